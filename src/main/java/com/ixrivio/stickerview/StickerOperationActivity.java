/*
 * Lets the user place hair or add-on stickers on the photo in Utility_ex.bits, size them to
 * detected faces, restyle the selected one and pass a capture of the result to SaveActivity. A
 * category list fills a Stickeradapter grid whose tap() callback either runs face detection or
 * reuses Const.facesArray. addMySticker and setMyStickerPosition then add one ImageSticker per
 * face to backgroundlayout. The sticker strip and the color list share imageSticker, currentPath
 * and sColor, which mark the selected sticker and drive highlights and scroll positions. Flip,
 * opacity and color act only on imageSticker, and native ads fill the exit dialog and the screen's
 * ad slot.
 */
package com.ixrivio.stickerview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import beard.photo.beardphotoeditor.photoeditor.AdRequestHandler_Fb;
import beard.photo.beardphotoeditor.photoeditor.MainActivity;
import beard.photo.beardphotoeditor.photoeditor.MainFlowerEdt;
import beard.photo.beardphotoeditor.photoeditor.PhotoDisplayViewImage;
import beard.photo.beardphotoeditor.photoeditor.R;
import beard.photo.beardphotoeditor.photoeditor.SaveActivity;
import beard.photo.beardphotoeditor.photoeditor.Utils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tech.crop.view.Utility_ex;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives clicks from the toolbar buttons registered in findView. Through Stickeradapter.Click it
 * also receives the tap() callback when a sticker is picked in the grid.
 */
public class StickerOperationActivity extends AppCompatActivity implements View.OnClickListener,Stickeradapter.Click {
    RecyclerView stickercategoryrecycleview,stickerrecycleview;
    ImageView gallery,stickHair,stickColor,stick_h_flip,stick_v_flip,stick_opacity,stickerDone,previewImage;
    TextView exit,done;
    /**
     * Palette for ColorAdapter, one cell per entry. The selected color is kept as a string in
     * sColor and matched with equals, so a value from ImageSticker.getsColor only highlights a
     * cell when it is written exactly as here, e.g. "#FF8000" and not "#ff8000".
     */
    String[] hairColors = new String[] { "#FFFFFF", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8",
            "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090",
            "#8E8E38", "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1",
            "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68", "#404040"};
    public ImageView mainImageView;
    String[] stickercategory;
    String[] stickercategoryimages;
    Stickercategoryadaper stickercategoryadaper;
    RecyclerView colorRecyclerView,recyclerView;
    RelativeLayout backgroundlayout,subLay,mainLay,relativeLayout,header;
    SingleLineAdapter singleLineAdapter;
    Preference preference;
    public Bitmap bitmap;
    float screenDensity;
    public ImageView hairadd;
    String myStickerPath;
    /**
     * Read from the "stickerType" extra. It picks the asset root in every adapter and path built
     * below: "hairstyles" for Const.STICKER_TYPE_HAIR and "symbol" for Const.STICKER_TYPE_ADDON.
     */
    int stickerType;
    private UnifiedNativeAd nativeAd,nativeAd11;
    InterstitialAd iad;
    LinearLayout bottomRecyclerLayout,stickerlayout,stickerOperationLayout;
    /**
     * Next view id for a new sticker. Each addMySticker call takes the current value and
     * increments it, so stickers get ids 1000, 1001, 1002 and so on.
     */
    int count=1000;
    Bundle extras;
    String currentPath;
    ColorAdapter colorAdapter;
    /**
     * Index into stickercategory of the category shown in the grid and the strip; it starts at the
     * first category.
     */
    int selectedCategory = 0;
    UnifiedNativeAdView adView_native,adView_native11;
    FrameLayout native_adcontainer,native_adcontainer11;
    int itemCount = 0;
    int frameWidth, frameHeight,newWidth,newHeight;
    AdView adView,adview11;
    public boolean adloaded11=true;
    public static float scaleFactor = 1.0f;
    public boolean adloaded=true;
    /**
     * Percentage applied to the photo's size by setNewMaster. It is an integer, so the fit is
     * rounded down to a whole percent.
     */
    int scalePercent;
    AlertDialog spotsDialog;
    /**
     * True when faces must be detected again before the next sticker is placed. tap() sets it when
     * the photo size differs from the size stored in preference, and the gallery button sets it
     * too.
     */
    boolean runFaceDetection;
    /**
     * Currently selected sticker, or null when none is selected. Flip, opacity and color actions
     * check it, and while it is set the strip replaces its bitmap instead of adding a new sticker.
     */
    ImageSticker imageSticker;
    public ImageSticker mCurrentView;
    LinearLayoutManager categoryLayoutManager;
    String fStickerPath;
    public boolean gallery_pressed = false;
    Animation zoom_in,animZoomIn;
    /**
     * Hex string of the selected color. It is compared against hairColors to highlight a cell and
     * to find the scroll position.
     */
    String sColor;
    MyCustomLayoutManager colorLayoutManager;
    MyCustomLayoutManager stripLayoutManager;
    LinearLayout opacitySeekbarLayout;
    String imagePath;

    /**
     * Configures the global ImageLoader: a LIFO queue so the most recently requested image loads
     * first, MD5-based disc cache names, and one cached size per image in memory. Each
     * Stickercategoryadaper constructor calls it.
     */
    public static void initImageLoader(Context context) {

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)      //enable memory caching
                .cacheOnDisc(true)        //enable disc caching
                .showImageOnLoading(android.R.drawable.stat_sys_download) // show image until loading complete
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert) // show image if uri to image is empty
                .showImageOnFail(android.R.drawable.stat_notify_error) // show image if loading fails
                .considerExifParams(true) //if image orientation in JPEG file is incorrect adjust it
                .bitmapConfig(Bitmap.Config.RGB_565) //format of stored images
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) // name images in disc cache
                .tasksProcessingOrder(QueueProcessingType.LIFO) // The last queued image will be the first to be processed
                .defaultDisplayImageOptions(null)
                .build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * Builds the exit dialog. Cancel only closes it, yes returns to MainActivity and finishes this
     * activity, and the third button opens a store page. The banner and any loaded native ad fill
     * the dialog's ad slots.
     */
    public void showdialog() {
        final Dialog dialog = new Dialog(StickerOperationActivity.this);

        dialog.setContentView(R.layout.addialog);
        ImageView noButton = (ImageView) dialog.findViewById(R.id.noo);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.n11);

        ImageView yesButton = (ImageView) dialog.findViewById(R.id.yess);
        adview11 = dialog.findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder().build();
                adview11.loadAd(adRequest);
        native_adcontainer = (FrameLayout) dialog.findViewById(R.id.native_container);
        native_adcontainer.removeAllViews();
        if (adloaded) {
            if (adView_native != null) {
                // A view can have only one parent, so the native ad view is detached from the
                // previous dialog before being added here. Without this, reopening the dialog
                // would make addView throw.
                if (adView_native.getParent() != null) {
                    ((ViewGroup) adView_native.getParent()).removeView(adView_native);
                }
                native_adcontainer.addView(adView_native);
            }
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(StickerOperationActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no activity accepts the view intent with these flags, the same target is
                // opened again with a plain intent.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }


            }
        });

        dialog.show();
    }
    /**
     * Requests the native ad for the exit dialog. On success the previous ad is destroyed and the
     * new one is inflated into adView_native for showdialog to attach. On failure adloaded turns
     * false, so showdialog leaves the slot empty.
     */
    public void shownative_ad() {
        AdLoader.Builder builder = new AdLoader.Builder(StickerOperationActivity.this, getResources().getString(R.string.admob_native_id));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Only one native ad is held at a time; the old one is released before the field
                // is overwritten.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                adView_native = (UnifiedNativeAdView) StickerOperationActivity.this.getLayoutInflater()
                        .inflate(R.layout.dialog11, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView_native);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded = false;
            }
        })
                .build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Registers each asset view on the ad view and then fills it from the ad. An optional asset
     * that is null has its view hidden.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
// Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binds the ad only after its asset views are registered and filled, so the ad is tied to
        // the views set above.
        adView.setNativeAd(nativeAd);
        nativeAd.getVideoController();

    }

    /**
     * Initializes the Mobile Ads SDK and loads a second native ad. That ad goes straight into the
     * activity's own native_container, replacing whatever the container held.
     */
    public void shownative_ad11() {
        MobileAds.initialize(StickerOperationActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (nativeAd11 != null) {
                    nativeAd11.destroy();
                }
                nativeAd11 = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.native_container);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.nativeview11, null);
                populateUnifiedNativeAdView11(unifiedNativeAd, adView);
                frameLayout.removeAllViews();

                // adloaded11 only turns false on a failed load. A successful load is therefore
                // shown unless an earlier request on this activity failed.
                if (adloaded11) {
                    frameLayout.addView(adView);
                }

            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded11 = false;
            }
        })
                .build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Smaller variant of populateUnifiedNativeAdView for the nativeview11 layout. It registers
     * only the headline, call to action, icon, advertiser and media views.
     */
    private void populateUnifiedNativeAdView11(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
// Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
    /**
     * Order matters here. findView must run before adjustResultSize, which resizes
     * backgroundlayout, and screenDensity and preference must be set before adjustResultSize and
     * startAnimationScroll read them. Utility_ex.bits must already hold the photo, because its
     * size is read right away.
     */
    @SuppressLint({"ClickableViewAccessibility", "StaticFieldLeak", "WrongConstant"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_sticker_operation);
        shownative_ad();
        shownative_ad11();
        screenDensity = getResources().getDisplayMetrics().density;
        preference = new Preference(this);
        extras = getIntent().getExtras();

        // Without extras, stickerType keeps its default of 0.
        if (extras != null) {
            stickerType = extras.getInt("stickerType");
        }
        findView();
        bitmap=Utility_ex.bits;

        adjustResultSize();
        Log.d("loggingMyStkerPosition", "height: "+bitmap.getHeight()+" width: "+bitmap.getWidth());

        mainImageView.setImageBitmap(bitmap);
        // The category names come from the "hairstyles" or "symbol" asset folder. A listing
        // failure is only logged and leaves stickercategory null.
        if (stickerType == Const.STICKER_TYPE_HAIR) {
            try {
                stickercategory = getAssets().list("hairstyles");
                stickercategoryimages = getAssets().list("hairstyleCategory");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                stickercategory = getAssets().list("symbol");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Slows smooth scrolls of the category list to SPEED / densityDpi ms per pixel, i.e. 300
        // ms per inch. At 480 dpi that is 0.625 ms per pixel, so the first-run hint scroll can be
        // seen.
        categoryLayoutManager = new LinearLayoutManager(StickerOperationActivity.this, LinearLayoutManager.HORIZONTAL,false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(StickerOperationActivity.this) {
                    private static final float SPEED = 300f;

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

        };

        relativeLayout.setVisibility(View.GONE);
        stickercategoryrecycleview.setLayoutManager(categoryLayoutManager);
        stickercategoryadaper = new Stickercategoryadaper(getApplicationContext(), stickercategory);
        stickercategoryrecycleview.setAdapter(stickercategoryadaper);
        // Counts the files of the selected category off the main thread while a loading dialog
        // shows, and builds the grid adapter only once the count is known. If listing fails,
        // itemCount keeps its previous value.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StickerOperationActivity.this);
            }

            @SuppressLint("WrongThread")
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    if (stickerType == Const.STICKER_TYPE_ADDON) {
                        // The folder is "symbol/<category>" for add-ons and
                        // "hairstyles/<category>" for hair; the grid needs only the number of
                        // files.
                        itemCount = getAssets().list("symbol/" + stickercategory[selectedCategory]).length;
                    } else if (stickerType == Const.STICKER_TYPE_HAIR) {
                        itemCount = getAssets().list("hairstyles/" + stickercategory[selectedCategory]).length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                CDialog.hideLoading();
                stickerrecycleview.setAdapter(new Stickeradapter(StickerOperationActivity.this,stickercategory[selectedCategory],itemCount,stickerType));
            }
        }.execute();

        if (stickerType == Const.STICKER_TYPE_ADDON) {
            // To start auto scroll for add-on sticker category
            startAnimationScroll("stick_anim");
        } else {
            // To start auto scroll for hair sticker category
            startAnimationScroll("hair_anim");
        }

        colorAdapter = new ColorAdapter();
        colorRecyclerView.setAdapter(colorAdapter);
        colorRecyclerView.setVisibility(View.GONE);
        opacitySeekbarLayout.setVisibility(View.GONE);
        // On press, every sticker's controls are hidden. On release, the top-most child of
        // backgroundlayout (the last one added) is selected again if it is an ImageSticker; any
        // cast or lookup failure is only logged. Returning false leaves the event unconsumed.
        previewImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        disableall();
                        break;
                    case MotionEvent.ACTION_UP:

                        try {
                            imageSticker = (ImageSticker) backgroundlayout.getChildAt(backgroundlayout.getChildCount() - 1);
                            imageSticker.visiball();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });

    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Each toolbar case first swaps the four icons so that only the tapped one shows its
        // pressed image.
        int id = v.getId();
        switch (id) {
            case R.id.gallery11:
                gallery.setImageResource(R.drawable.gallery_presed);
                stickHair.setImageResource(R.drawable.beard);
                stickColor.setImageResource(R.drawable.color);
                stick_opacity.setImageResource(R.drawable.opacity);
                // Choosing a new photo clears the cached faces and forces detection, so the next
                // sticker is placed from the faces of the new photo.
                runFaceDetection=true;
                Const.facesArray = null;
                gallery_pressed = true;
                Intent intent = new Intent(StickerOperationActivity.this, PhotoDisplayViewImage.class);
                startActivity(intent);
                Utils.gallery = true;
                Utils.camera = false;
                break;
            case R.id.stickHair:
                gallery.setImageResource(R.drawable.gallery);
                stickHair.setImageResource(R.drawable.beard_presed);
                stickColor.setImageResource(R.drawable.color);
                stick_opacity.setImageResource(R.drawable.opacity);
                stickerlayout.setVisibility(View.VISIBLE);
                colorDefault();
                opacitySeekbarLayout.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.i11:
                stickerlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.flipHorizontal:
                gallery.setImageResource(R.drawable.gallery);
                stickHair.setImageResource(R.drawable.beard);
                stickColor.setImageResource(R.drawable.color);
                stick_opacity.setImageResource(R.drawable.opacity);
                // Flips act only on the selected sticker; with none selected, a toast asks the
                // user to add one.
                if (imageSticker != null) {
                    imageSticker.flipHorizontally();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flipVertical:
                gallery.setImageResource(R.drawable.gallery);
                stickHair.setImageResource(R.drawable.beard);
                stickColor.setImageResource(R.drawable.color);
                stick_opacity.setImageResource(R.drawable.opacity);
                if (imageSticker != null) {
                    imageSticker.flipVertically();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stickOpacity:
                gallery.setImageResource(R.drawable.gallery);
                stickHair.setImageResource(R.drawable.beard);
                stickColor.setImageResource(R.drawable.color);
                stick_opacity.setImageResource(R.drawable.opacity_presed);
                // Rebuilds the opacity panel from scratch each time, as SeekOpacity does: an icon
                // plus a 0..255 SeekBar. It also hides the color list and the strip.
                if (imageSticker != null) {
                    colorRecyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    opacitySeekbarLayout.removeAllViews();
                    opacitySeekbarLayout.invalidate();
                    opacitySeekbarLayout.bringToFront();
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) opacitySeekbarLayout.getLayoutParams();
                    relativeParams.setMargins(Const.dpToPx(15), 0, Const.dpToPx(15), 0);
                    opacitySeekbarLayout.setLayoutParams(relativeParams);

                    LinearLayout outerLayout = new LinearLayout(this);
                    outerLayout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    outerLayout.setLayoutParams(params);
                    outerLayout.setGravity(Gravity.CENTER);

                    ImageView iconImageView = new ImageView(this);
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconImageView.setImageResource(R.drawable.st_opacity);
                    iconImageView.setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.SRC_IN);
                    imgParams.rightMargin = Const.dpToPx(20);
                    iconImageView.setLayoutParams(imgParams);

                    outerLayout.addView(iconImageView);

                    SeekBar seekBar = new SeekBar(this);
                    LinearLayout.LayoutParams sbParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.MULTIPLY);
                    seekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.SRC_IN);

                    float op=imageSticker.getOpacity();
                    Log.d("stickerOpacity", "op: " + op);
                    seekBar.setLayoutParams(sbParams);
                    seekBar.setMax(255);
                    // Opacity is a float in 0..1 scaled to the SeekBar's 0..255 range and back.
                    // For example, 0.5 shows as 127, and dragging to 200 sets 200/255 ≈ 0.78.
                    seekBar.setProgress((int) (op * 255));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            imageSticker.setOpacity(progress / 255f);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    outerLayout.addView(seekBar);
                    opacitySeekbarLayout.addView(outerLayout);
                    opacitySeekbarLayout.setVisibility(View.VISIBLE);
                    colorDefault();
                    opacitySeekbarLayout.invalidate();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stickColor:
                gallery.setImageResource(R.drawable.gallery);
                stickHair.setImageResource(R.drawable.beard);
                stickColor.setImageResource(R.drawable.color_presed);
                stick_opacity.setImageResource(R.drawable.opacity);
                if (imageSticker != null) {
                    // Shows the color list scrolled to the current sColor. The strip and opacity
                    // panel are hidden so only one editing panel is visible.
                    colorRecyclerView.setAdapter(colorAdapter);
                    relativeLayout.setVisibility(View.GONE);
                    opacitySeekbarLayout.setVisibility(View.GONE);
                    colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                    colorRecyclerView.setVisibility(View.VISIBLE);
                    colorDefault();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.done:
                // Sticker controls are hidden first so they are not drawn into the capture. The
                // capture goes to Utility_ex.bitmap for SaveActivity to read.
                disableall();
                backgroundlayout.invalidate();
                Utility_ex.bitmap = getScreenShot(backgroundlayout);
                Utils.colorPosition = 100;
                Utils.fono = 100;
                Intent saveIntent = new Intent(StickerOperationActivity.this, SaveActivity.class);
                startActivity(saveIntent);
                break;
            case R.id.exit:
                // Closes the sticker picker if it is open; otherwise shows the exit dialog.
                if (stickerlayout.getVisibility() == View.VISIBLE) {
                    stickerlayout.setVisibility(View.GONE);
                } else {
                    exitAct();
                }
                break;

        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Same rule as the exit button.
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);
        } else {
            exitAct();
        }
    }

    /**
     * Called when a sticker is picked in the grid. The photo's height and width are compared with
     * the values stored in preference: if equal, the cached faces are reused; if not, detection is
     * forced and the new size is stored. A 1000×2000 photo after an earlier 1000×2000 one reuses
     * Const.facesArray, while a 1200×1600 one reruns detection.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void tap(final String myStickerPath) {
        if ((preference.getInteger("myImageHeight") == bitmap.getHeight()) && (preference.getInteger("myImageWidth") == bitmap.getWidth())) {
            runFaceDetection = false;
        } else {
            runFaceDetection = true;
            preference.setInteger("myImageHeight", bitmap.getHeight());
            preference.setInteger("myImageWidth", bitmap.getWidth());
        }
        this.myStickerPath = myStickerPath;
        // Stays empty if stickerType is neither type or the asset listing fails, which gives a
        // strip with no items.
        String[] stickerFiles = new String[0];
        try {
            if (stickerType == Const.STICKER_TYPE_ADDON) {
                stickerFiles = getAssets().list("symbol/" + stickercategory[selectedCategory]);

            }
            if (stickerType == Const.STICKER_TYPE_HAIR) {
                stickerFiles = getAssets().list("hairstyles/" + stickercategory[selectedCategory]);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        singleLineAdapter = new SingleLineAdapter(stickercategory[selectedCategory], stickerFiles);
        recyclerView.setAdapter(singleLineAdapter);

        relativeLayout.setVisibility(View.VISIBLE);
        // The second path segment is the category folder. Tattoo, abs, chest and arms stickers are
        // added once and unpositioned, while all others go through face placement. The path must
        // contain at least one '/' or the index-1 lookup throws.
        if(!(myStickerPath.split("/")[1].equals(getString(R.string.assets_tattoo))) && !(myStickerPath.split("/")[1].equals(getString(R.string.assets_abs))) && !(myStickerPath.split("/")[1].equals(getString(R.string.assets_chest))) && !(myStickerPath.split("/")[1].equals(getString(R.string.assets_arms)))){
            stickerlayout.setVisibility(View.GONE);
            // Detection runs when forced or when no faces are cached; otherwise the cached faces
            // place the sticker at once.
            if(runFaceDetection || Const.facesArray == null){
                runFaceDetectionAsync(myStickerPath);
            }else{
                addStickersDirectly(myStickerPath);
            }
        }else{
            addMySticker(myStickerPath);
        }
        currentPath = myStickerPath;
        // Scrolls the strip to the picked sticker and redraws it so the border moves to that cell.
        recyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
        singleLineAdapter.notifyDataSetChanged();
    }

    /**
     * Horizontal strip of every sticker in one category. It appears after a pick so the user can
     * swap the selected sticker for another from the same folder.
     */
    public class SingleLineAdapter extends RecyclerView.Adapter<SingleLineAdapter.ViewHolderClass> {
        String[] path;
        String foldername;

        SingleLineAdapter(String foldername, String[] path) {
            this.path = path;
            this.foldername = foldername;
        }

        @NonNull
        @Override
        public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolderClass(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_line_adapter_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolderClass holder, final int position) {

            // Rebuilds the same asset path that tap() and the grid use, so it can be compared with
            // currentPath.
            String stickerPath;
            if (stickerType == Const.STICKER_TYPE_HAIR) {
                stickerPath = "hairstyles/" + foldername + "/" + path[position];
            } else {
                stickerPath = "symbol/" + foldername + "/" + path[position];
            }

            Log.d("rrrrrrrrrr", path[position] + "");
            Glide.with(getApplicationContext())
                    .load(Uri.parse("file:///android_asset/" + stickerPath))
                    .into(holder.hairStyleImage);

            if (stickerType == Const.STICKER_TYPE_HAIR) {
                fStickerPath = "hairstyles/" + foldername + "/" + path[0];
            } else {
                fStickerPath = "symbol/" + foldername + "/" + path[0];
            }

            // Only the cell whose path equals currentPath gets the border; while currentPath is
            // null no cell's background is changed.
            if (currentPath != null) {
                if (currentPath.equals(stickerPath)) {
                    holder.card.setBackgroundResource(R.drawable.borderxml);
                } else {
                    holder.card.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            final String finalstickerPath = stickerPath;
            holder.hairStyleImage.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // Keeps a neighbour in view. Tapping the first or second visible cell scrolls
                    // one back, and tapping the last or second-last scrolls one forward. With
                    // cells 3..7 visible, tapping 4 scrolls to 3 and tapping 6 scrolls to 7;
                    // tapping cell 0 does not scroll.
                    int firstVisibleItemPosition = stripLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = stripLayoutManager.findLastVisibleItemPosition();
                    Log.d("smoothScrolllllll", "index : " + firstVisibleItemPosition + ",last: " +lastVisibleItemPosition);
                    if (position == firstVisibleItemPosition || position == firstVisibleItemPosition + 1) {
                        if (position != 0) {
                            recyclerView.smoothScrollToPosition(position - 1);
                        }
                    } else if (position == lastVisibleItemPosition || position == lastVisibleItemPosition - 1) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }

                    notifyDataSetChanged();
                    // With a sticker selected, its bitmap and path are replaced in place. Its
                    // position, size and transforms stay, and only the image changes.
                    if (imageSticker != null) {
                        Bitmap bitmap = MainFlowerEdt.getbitmapfromsticker(getApplicationContext(), finalstickerPath);
                        Log.d("aaaaaabbbbbbcccc", "bitmap: " + bitmap);
                        imageSticker.setPath(finalstickerPath);
                        imageSticker.changeStickerBitmap(bitmap);
                        imageSticker.invalidate();
                        myStickerPath = finalstickerPath;
                        currentPath = finalstickerPath;
                        sColor = imageSticker.getsColor();
                        notifyDataSetChanged();
                    } else {
                        // Without a selection, the tapped path is placed as a new sticker, through
                        // detection or the cached faces, as in tap().
                        if (runFaceDetection || Const.facesArray == null) {
                            runFaceDetectionAsync(finalstickerPath);
                        } else {
                            addStickersDirectly(finalstickerPath);
                        }
                        final ImageSticker imageSticker = new ImageSticker(getApplicationContext(), MainFlowerEdt.getbitmapfromsticker(getApplicationContext(), finalstickerPath));
                        colorRecyclerView.setAdapter(colorAdapter);
                        Log.d("qqqqqqqqq", "nn" + finalstickerPath.split("/")[1]);
                        imageSticker.setPath(finalstickerPath);
                        currentPath = finalstickerPath;
                        sColor = imageSticker.getsColor();
                        colorAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                        myStickerPath = finalstickerPath;

                        // The color button is shown only for stickers under the hairstyle root
                        // folder or in the beard or mustache categories.
                        if(!(myStickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) || myStickerPath.split("/")[1].equals(getString(R.string.assets_beard)) || myStickerPath.split("/")[1].equals(getString(R.string.assets_mustache)))){
                            stickColor.setVisibility(View.GONE);
                        }else{
                            stickColor.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        backgroundlayout.bringToFront();
                        imageSticker.setId(count++);
                        setCurrentEdit(imageSticker);
                        backgroundlayout.invalidate();
                        backgroundlayout.requestLayout();
                        backgroundlayout.postInvalidate();
                        stickerlayout.setVisibility(View.GONE);
                        stickerOperations(imageSticker);
                        imageSticker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                disableall();
                                imageSticker.visiball();
                                bottomRecyclerLayout.setVisibility(View.VISIBLE);
                                currentPath = imageSticker.getPath();
                                sColor = imageSticker.getsColor();
                                colorAdapter.notifyDataSetChanged();
                                myStickerPath = currentPath;
                                notifyDataSetChanged();

                                if(!(finalstickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) || finalstickerPath.split("/")[1].equals(getString(R.string.assets_beard)) || finalstickerPath.split("/")[1].equals(getString(R.string.assets_mustache)))){
                                    stickColor.setVisibility(View.GONE);
                                }else{
                                    stickColor.setVisibility(View.VISIBLE);
                                }

                                StickerOperationActivity.this.imageSticker = imageSticker;
                                colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                                if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                                    SeekOpacity(imageSticker);
                                }
                                recyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                            }
                        });
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return path.length;
        }

        /**
         * Returns the index of currentPath in this strip, or 0 when it is null or absent. For
         * example, currentPath "hairstyles/A/3.png" with files 1.png, 2.png and 3.png gives 2.
         */
        public int getHairstyleAdapterPosition() {
            int selectedPosition = 0;
            if (currentPath == null) {
                return 0;
            } else {
                for (int i = 0; i < path.length; i++) {
                    if (stickerType == Const.STICKER_TYPE_ADDON) {
                        if (currentPath.equals("symbol/" + foldername + "/" + path[i])) {
                            selectedPosition = i;
                        }
                    } else {
                        if (currentPath.equals("hairstyles/" + foldername + "/" + path[i])) {
                            selectedPosition = i;
                        }
                    }
                }
            }
            return selectedPosition;
        }

        class ViewHolderClass extends RecyclerView.ViewHolder {
            ImageView hairStyleImage;

            LinearLayout card;

            public ViewHolderClass(View itemView) {
                super(itemView);
                hairStyleImage = itemView.findViewById(R.id.hair_styleImage);
                card = itemView.findViewById(R.id.card);
            }
        }
    }

    /**
     * Builds the opacity panel for the given sticker: an icon plus a SeekBar on the 0..255 scale
     * whose changes go straight to that sticker. It is called when a sticker is selected while the
     * panel is open, so the bar reflects the newly selected sticker.
     */
    @SuppressLint("WrongConstant")
    public void SeekOpacity(final ImageSticker imageSticker) {
        opacitySeekbarLayout.removeAllViews();
        opacitySeekbarLayout.invalidate();
        opacitySeekbarLayout.bringToFront();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) opacitySeekbarLayout.getLayoutParams();
        relativeParams.setMargins(Const.dpToPx(15), 0, Const.dpToPx(15), 0);
        opacitySeekbarLayout.setLayoutParams(relativeParams);

        LinearLayout outerLayout = new LinearLayout(this);
        outerLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        outerLayout.setLayoutParams(params);
        outerLayout.setGravity(Gravity.CENTER);

        ImageView iconImageView = new ImageView(this);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconImageView.setImageResource(R.drawable.st_opacity);
        iconImageView.setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.SRC_IN);
        imgParams.rightMargin = Const.dpToPx(20);
        iconImageView.setLayoutParams(imgParams);

        outerLayout.addView(iconImageView);

        SeekBar seekBar = new SeekBar(this);
        LinearLayout.LayoutParams sbParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.MULTIPLY);
        seekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.selected), PorterDuff.Mode.SRC_IN);

        float op = imageSticker.getOpacity();
        Log.d("stickerOpacity", "op: " + op);
        seekBar.setLayoutParams(sbParams);
        seekBar.setMax(255);
        seekBar.setProgress((int) (op * 255));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imageSticker.setOpacity(progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        outerLayout.addView(seekBar);
        opacitySeekbarLayout.addView(outerLayout);
        opacitySeekbarLayout.setVisibility(View.VISIBLE);
        colorDefault();
        opacitySeekbarLayout.invalidate();
    }

    /**
     * Color list for the selected sticker. Each cell shows the sample drawable tinted with one
     * hairColors entry, and a tap applies that color to imageSticker.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolderClass> {
        @NonNull
        @Override
        public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolderClass(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_adapter_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolderClass holder, final int position) {
            // Decodes and tints the sample drawable on every bind, so each cell gets its own
            // bitmap.
            changeBitmapColor(holder.colorTV, Color.parseColor(hairColors[position]));
            if (sColor != null) {
                if (sColor.equals(hairColors[position])) {
                    holder.card.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
                } else {
                    holder.card.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            holder.colorTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same neighbour-scrolling rule as the sticker strip.
                    int firstVisibleItemPosition = colorLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = colorLayoutManager.findLastVisibleItemPosition();
                    if (position == firstVisibleItemPosition || position == firstVisibleItemPosition + 1) {
                        if (position != 0) {
                            colorRecyclerView.smoothScrollToPosition(position - 1);
                        }
                    } else if (position == lastVisibleItemPosition || position == lastVisibleItemPosition - 1) {
                        colorRecyclerView.smoothScrollToPosition(position + 1);
                    }
                    sColor = hairColors[position];
                    notifyDataSetChanged();
                    // imageSticker is expected to be non-null here. The list is shown only from
                    // the color button with a sticker selected, and it is hidden when a sticker is
                    // deleted.
                    imageSticker.applyColorFilter(hairColors[position]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return hairColors.length;
        }

        /**
         * Index of sColor in hairColors, or 0 when sColor is null or not found; for example,
         * "#FF8000" gives 1.
         */
        public int getColorAdapterPosition() {
            int selectedColor = 0;
            if (sColor == null) {
                return 0;
            } else {
                for (int i = 0; i < hairColors.length; i++) {
                    if (sColor.equals(hairColors[i])) {
                        selectedColor = i;
                    }
                }
            }
            return selectedColor;
        }

        class ViewHolderClass extends RecyclerView.ViewHolder {
            ImageView colorTV;
            LinearLayout card;

            public ViewHolderClass(View itemView) {
                super(itemView);
                colorTV = itemView.findViewById(R.id.color_tv);
                card = itemView.findViewById(R.id.card);
            }
        }
    }

    /**
     * Looks up and wires all views. It must run before any method that touches backgroundlayout,
     * the recycler views or the toolbar icons.
     */
    private void findView() {
        stickerlayout = (LinearLayout) findViewById(R.id.stickerlayout);
        hairadd = (ImageView) findViewById(R.id.i11);
        hairadd.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.rel);
        stickercategoryrecycleview = (RecyclerView) findViewById(R.id.stickercategoryrecycleview);
        stickerrecycleview = (RecyclerView) findViewById(R.id.stickerrecycleview);
        // Sticker picker grid with three columns.
        stickerrecycleview.setLayoutManager(new GridLayoutManager(this, 3));

        stickerOperationLayout = (LinearLayout) findViewById(R.id.stickerOperationLayout);
        opacitySeekbarLayout = (LinearLayout) findViewById(R.id.opacity_seekbar_layout);

        stick_h_flip = (ImageView) findViewById(R.id.flipHorizontal);
        stick_v_flip = (ImageView) findViewById(R.id.flipVertical);
        stick_opacity = (ImageView) findViewById(R.id.stickOpacity);
        stickColor = (ImageView) findViewById(R.id.stickColor);
        colorRecyclerView = (RecyclerView) findViewById(R.id.colorRecyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mainImageView = (ImageView) findViewById(R.id.mainimgeviw);
        backgroundlayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);
        bottomRecyclerLayout = (LinearLayout) findViewById(R.id.bottomstickerlayout);
        exit = (TextView) findViewById(R.id.exit);
        done = (TextView) findViewById(R.id.done);
        gallery = (ImageView) findViewById(R.id.gallery11);
        gallery.setOnClickListener(this);
        mainLay = (RelativeLayout) findViewById(R.id.mainLay);
        header = (RelativeLayout) findViewById(R.id.header);
        stickHair = (ImageView) findViewById(R.id.stickHair);
        previewImage = (ImageView) findViewById(R.id.preViewImage);
        stickHair.setOnClickListener(this);
        stick_h_flip.setOnClickListener(this);
        stick_v_flip.setOnClickListener(this);
        stick_opacity.setOnClickListener(this);
        stickColor.setOnClickListener(this);
        exit.setOnClickListener(this);
        done.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        // Each horizontal list needs its own layout manager, because one instance can serve only
        // one RecyclerView. The strip's clicks read visible positions from
        // stripLayoutManager, and the color list's from colorLayoutManager.
        colorLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        stripLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        colorRecyclerView.setLayoutManager(colorLayoutManager);
        recyclerView.setLayoutManager(stripLayoutManager);

        // Progress dialog shown while faces are detected.
        spotsDialog = new SpotsDialog.Builder().setContext(this).build();
    }


    /**
     * Calls disableAll on every ImageSticker child of backgroundlayout and skips other child
     * views. It is used before another sticker is selected and before capturing.
     */
    public void disableall() {
        for (int i = 0; i < backgroundlayout.getChildCount(); i++)
        if (backgroundlayout.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) backgroundlayout.getChildAt(i)).disableAll();
            }
    }

    /**
     * Scales the photo size by scalePercent with integer math, e.g. 2000 × 76 / 100 = 1520.
     */
    public void setNewMaster() {
        newHeight = frameHeight * scalePercent / 100;
        newWidth = frameWidth * scalePercent / 100;
    }

    /**
     * Fits backgroundlayout to the photo's aspect ratio inside the screen, leaving 64 dp top and
     * bottom and 10 dp on each side. It scales to the available height first, then by width if the
     * result is too wide. With density 3 on a 1080×1920 screen the room is 1020×1536. A 1000×2000
     * photo gets scalePercent 76 and becomes 760×1520. A 2000×1000 photo first gets 153, which is
     * 3060 wide and too wide, then 51 and 1020×510. A photo height or width of 0 divides by zero.
     */
    public void adjustResultSize() {
        frameWidth = bitmap.getWidth();
        frameHeight = bitmap.getHeight();
        int newH = (int)(Const.getScreenHeight() - 64f*2*screenDensity);
        int newW = (int)(Const.getScreenWidth() - 10f*2*screenDensity);
        scalePercent = newH * 100 / frameHeight;
        setNewMaster();
        if(newHeight> newH){
            scalePercent = newH * 100 / frameHeight;
            setNewMaster();
        }
        else if(newWidth > newW){
            scalePercent = newW * 100 / frameWidth;
            setNewMaster();
        }
        Log.d("framesize2",newWidth+"-"+newHeight);
        adjustFrameSize(newHeight,newWidth);
    }

    /**
     * Sizes backgroundlayout exactly and centres it in its parent. The stickers' layout
     * coordinates are later derived from this size.
     */
    public void adjustFrameSize(int height, int width) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundlayout.setLayoutParams(p);
    }

    /**
     * Hooks a sticker's delete callback. The callback clears the selection and panels, then
     * selects the top-most remaining child of backgroundlayout if that child is an ImageSticker.
     */
    public void stickerOperations(ImageSticker sticker) {
        sticker.setOperationListener(new ImageSticker.OperationListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDeleteClick() {
                opacitySeekbarLayout.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                imageSticker = null;
                // These values match no asset path, which always has a "/", and no palette entry,
                // which always starts with "#". Both lists therefore drop their highlight until
                // another sticker is selected.
                currentPath = "aa";
                sColor = "11";
                singleLineAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                colorDefault();
                try {
                    // The last child is the most recently added view. If it is not an
                    // ImageSticker, or no child is left and getChildAt returns null, the cast or
                    // call throws and the catch below runs.
                    imageSticker = (ImageSticker) backgroundlayout.getChildAt(backgroundlayout.getChildCount() - 1);
                    imageSticker.visiball();
                    currentPath = imageSticker.getPath();
                    sColor = imageSticker.getsColor();
                    myStickerPath = currentPath;
                    singleLineAdapter.notifyDataSetChanged();
                    colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                    recyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                    colorAdapter.notifyDataSetChanged();
                    if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                        SeekOpacity(imageSticker);
                    }
                } catch (Exception e) {
                    // With nothing to select, the strip returns to its first item.
                    e.printStackTrace();
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    public void setCurrentEdit(ImageSticker imageSticker) {
        mCurrentView = imageSticker;
    }

    public void colorDefault() {
    }

    /**
     * Draws a view into a new ARGB bitmap of the view's current size. The view's background, or
     * white when it has none, is painted first.
     */
    @NonNull
    private Bitmap getBitmapFromView(@NonNull View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Captures the layout by drawing it onto a bitmap of its measured size. The layout's
     * background is made transparent first, so only what its children draw appears and the rest
     * stays transparent. Returns null if the bitmap cannot be created, e.g. when the layout is
     * unmeasured and its size is 0.
     */
    public Bitmap getScreenShot(RelativeLayout view) {
        Bitmap bitmap = null;
        try {
            view.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Returns a rotated copy. createBitmap grows the result to the rotated bounds, so a 100×50
     * bitmap rotated 90 degrees comes back 50×100; filtering smooths the result.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as PNG into the app-private "Images" directory on a background thread,
     * then returns the file path as the "myResult22" result and finishes. The name is "snap_sop"
     * plus the current time in milliseconds plus Const.fileExt, so two saves in the same
     * millisecond share a name.
     */
    @SuppressLint("StaticFieldLeak")
    public String saveImageToInternalStorage(Context context,final Bitmap bitmapToSave) {
        File file;

        String timeStamp = "sop"+System.currentTimeMillis();
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the directory if it is missing; the directory belongs to this app only.
        File dir = cw.getDir("Images", Context.MODE_PRIVATE);
        file = new File(dir, "snap_"+timeStamp + Const.fileExt);

        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StickerOperationActivity.this);
            }

            @Override
            public Void doInBackground(Void... voids) {
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file);

                    // Use the compress method on the 'Bitmap' object to write image to
                    // the output stream
                    bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Log.d("V1_Original : ", " : "+file.getAbsolutePath());
                    // Flush and close the output stream
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                CDialog.hideLoading();
                Intent intent = new Intent();
                intent.putExtra("myResult22", file.getAbsolutePath());

                if (stickerType == Const.STICKER_TYPE_HAIR) {

                    setResult(RESULT_OK, intent);
                }
                if (stickerType == Const.STICKER_TYPE_ADDON) {

                    setResult(RESULT_OK, intent);
                }
                Log.d("V1_Original : ", " : "+file.getAbsolutePath());

                finish();
                showStickAd();
            }
        }.execute();

        // The path is returned at once, before the background write has run. The file is complete
        // only by the time onPostExecute finishes the activity.
        return file.getAbsolutePath();
    }
    /**
     * Tints a copy of the sample drawable with a LightingColorFilter whose multiply color is the
     * given color, so each channel is scaled by that channel of the color. #FFFFFF leaves the
     * sample unchanged, and #FF8000 keeps red, roughly halves green and drops blue. The add value
     * of 1 raises blue by one step.
     */
    public void changeBitmapColor(ImageView view, int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hair_samp);
        Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(mutableBitmap, 0, 0, paint);
        view.setImageBitmap(mutableBitmap);
    }
    public void exitAct() {
        showdialog();
    }
    /**
     * Counts sticker saves in preference under "adStickCnt". When the count equals
     * Const.AdStickcnt, the interstitial is shown if loaded and the count resets to 0; otherwise
     * the count grows by 1. Starting from 0 with Const.AdStickcnt of 3, the fourth call shows the
     * ad.
     */
    public void showStickAd() {
        // show ad after a particular count of sticker adds
        if (preference.getInteger("adStickCnt") == Const.AdStickcnt) {
            if (iad.isLoaded()) {
                iad.show();
            }
            preference.setInteger("adStickCnt", 0);
        } else {
            preference.setInteger("adStickCnt", preference.getInteger("adStickCnt") + 1);
        }
    }
    /**
     * Runs once for each key stored in preference. After the first layout, the category list
     * smooth-scrolls to its last item; when that item becomes visible, the list jumps back to the
     * first item after 500 ms, which shows the user the list can scroll.
     */
    private void startAnimationScroll(final String keyName) {
        if (!preference.getBoolean(keyName)) {
            stickercategoryrecycleview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // scroll to the last category once, after the first layout
                            if (!preference.getBoolean(keyName)) {
                                // The flag is stored before the scroll ends, so the hint is not
                                // repeated even if the activity closes mid-scroll.
                                stickercategoryrecycleview.smoothScrollToPosition(stickercategory.length - 1);
                                preference.setBoolean(keyName, true);
                            }
                            // The layout listener removes itself, so later layouts do not trigger
                            // another scroll.
                            stickercategoryrecycleview.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });

            stickercategoryrecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // clearOnScrollListeners drops every scroll listener on this list, including
                    // this one, so the jump back happens only once.
                    if (categoryLayoutManager.findLastVisibleItemPosition() == categoryLayoutManager.getItemCount() - 1) {
                        stickercategoryrecycleview.clearOnScrollListeners();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stickercategoryrecycleview.scrollToPosition(0);
                            }
                        }, 500);
                    }
                }
            });

        }
    }
    /**
     * Creates a sticker from the asset at stickerPath, adds it on top of backgroundlayout, selects
     * it, and hooks its click and delete handling. The new sticker keeps its default size and
     * place; setMyStickerPosition resizes it afterwards.
     */
    @SuppressLint("WrongConstant")
    public ImageSticker addMySticker(String stickerPath) {
        final ImageSticker imageSticker = new ImageSticker(getApplicationContext(), MainFlowerEdt.getbitmapfromsticker(getApplicationContext(), stickerPath));
        Log.d("qqqqqqqqq", "nn" + stickerPath.split("/")[1]);
        imageSticker.setPath(stickerPath);
        sColor = imageSticker.getsColor();
        if(stickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) || stickerPath.split("/")[1].equals(getString(R.string.assets_beard)) || stickerPath.split("/")[1].equals(getString(R.string.assets_mustache))){
            stickColor.setVisibility(View.VISIBLE);
        }else{
            stickColor.setVisibility(View.GONE);
        }
        colorDefault();
        backgroundlayout.addView(imageSticker);
        backgroundlayout.bringToFront();
        // Gives each sticker a distinct view id taken from count.
        imageSticker.setId(count++);
        setCurrentEdit(imageSticker);
        backgroundlayout.invalidate();
        backgroundlayout.requestLayout();
        backgroundlayout.postInvalidate();
        StickerOperationActivity.this.imageSticker = imageSticker;
        stickerlayout.setVisibility(View.GONE);
        // Tapping a sticker selects it. Other stickers' controls are hidden, the strip and color
        // list scroll to its path and color, and an open opacity panel is rebuilt for it.
        imageSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableall();
                imageSticker.visiball();
                bottomRecyclerLayout.setVisibility(View.VISIBLE);
                currentPath = imageSticker.getPath();
                myStickerPath = currentPath;
                sColor = imageSticker.getsColor();
                colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());

                if(!(stickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) || stickerPath.split("/")[1].equals(getString(R.string.assets_beard)) || stickerPath.split("/")[1].equals(getString(R.string.assets_mustache)))){
                    stickColor.setVisibility(View.GONE);
                }else{
                    stickColor.setVisibility(View.VISIBLE);
                }
                StickerOperationActivity.this.imageSticker = imageSticker;
                recyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                singleLineAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                    SeekOpacity(imageSticker);
                }
            }

        });
        // Registers delete handling, so removing this sticker reselects the top-most remaining
        // one.
        stickerOperations(imageSticker);
        return imageSticker;
    }
    /**
     * Places the sticker on every cached face. With no faces cached, it shows the R.string.nf
     * toast and adds a single unpositioned sticker.
     */
    @SuppressLint("WrongConstant")
    private void addStickersDirectly(String stickerPath) {
        if(Const.facesArray != null && (Const.facesArray.size() > 0)){
            stickerPostFunction(stickerPath);
        }else{
            Toast.makeText(getApplicationContext(),R.string.nf,Toast.LENGTH_SHORT).show();
            addMySticker(stickerPath);
        }
    }
    /**
     * Detects faces in the current photo on a background thread while spotsDialog is shown. The
     * detector and frame are built in onPreExecute on the main thread, with tracking off because a
     * single still image is scanned.
     */
    @SuppressLint("StaticFieldLeak")
    private void runFaceDetectionAsync(final String stickerPath) {

        new AsyncTask<Void, Void, SparseArray<Face>>() {

            FaceDetector faceDetector;
            Frame frame;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                faceDetector = new FaceDetector.Builder(getApplicationContext())
                        .setTrackingEnabled(false)
                        .build();
                frame = new Frame.Builder().setBitmap(bitmap).build();
                spotsDialog.setMessage(getString(R.string.df));
                spotsDialog.show();
            }

            @Override
            public SparseArray<Face> doInBackground(Void... voids) {
                return faceDetector.detect(frame);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPostExecute(SparseArray<Face> faceSparseArray) {
                super.onPostExecute(faceSparseArray);
                faceDetector.release();
                spotsDialog.dismiss();
                disableall();
                // Found faces are cached in Const.facesArray so later picks on the same photo skip
                // detection. When none are found, the cache is cleared and one unpositioned
                // sticker is added instead.
                if (faceSparseArray != null && faceSparseArray.size() > 0) {
                    Const.facesArray = faceSparseArray.clone();
                    stickerPostFunction(stickerPath);
                } else {
                    Const.facesArray = null;
                    Toast.makeText(getApplicationContext(),R.string.nf,Toast.LENGTH_SHORT).show();
                    addMySticker(stickerPath);
                }
            }
        }.execute();
    }
    /**
     * Adds one sticker per cached face. The canvas over a copy of Utility_ex.bits only supplies
     * the photo's pixel size, which setMyStickerPosition uses to map face coordinates onto
     * backgroundlayout.
     */
    public void stickerPostFunction(final String stickerPath){
        Bitmap bitmap = Utility_ex.bits;

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // A Canvas needs a mutable bitmap, hence the mutable copy; ARGB_8888 is used when the
        // photo's config is null.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas cv = new Canvas(bitmap);

        int n = Const.facesArray.size();

        for (int i = 0; i < n; ++i) {
          setMyStickerPosition(Const.facesArray.valueAt(i),stickerPath,cv);
        }
    }
    /**
     * Sizes and places a new sticker for one face. The sticker's width is a fraction of the face
     * width, and its height keeps the asset's aspect ratio. Both, and the face position, are then
     * scaled from photo pixels to backgroundlayout pixels by layout size / photo size. The first
     * setPosition argument is the vertical offset and the second the horizontal one.
     */
    private void setMyStickerPosition(Face face,String stickerPath,Canvas cv) {
        disableall();
        ImageSticker imageSticker = addMySticker(stickerPath);
        Bitmap myBitmap = MainFlowerEdt.getbitmapfromsticker(getApplicationContext(), stickerPath);

        // Half the face size, used for the per-category offsets below.
        float halfFaceWidth = face.getWidth() / 2;
        float halfFaceHeight = face.getHeight() / 2;

        float x = face.getPosition().x;
        float y = face.getPosition().y;

        // Hair and hat stickers span the full face width and sit a sixth of the face height above
        // the face's top. Example: face at (200, 300), 400×400, photo 1000×2000, layout 760×1520,
        // asset 500×250. That gives a size of 400×200 photo px, or 304×152 layout px. The top is
        // (300 − 66.7) × 0.76 ≈ 177, and the left is 200 × 0.76 = 152.
        if(stickerType == Const.STICKER_TYPE_HAIR || stickerPath.split("/")[1].equals(getString(R.string.assets_hats))) {
            imageSticker.layoutParams.width = (int) (face.getWidth());
            imageSticker.layoutParams.height = (int) (face.getWidth() * myBitmap.getHeight() / myBitmap.getWidth());
            imageSticker.layGroup.setLayoutParams(imageSticker.layoutParams);
            // Multiplying by the layout size before dividing by the photo size keeps the integer
            // result within one pixel.
            int stickerHeight = (backgroundlayout.getHeight()) * imageSticker.layoutParams.height/cv.getHeight();
            int stickerWidth =  (backgroundlayout.getWidth()) * imageSticker.layoutParams.width/cv.getWidth();
            int stickerTop = (int) ((y - halfFaceHeight/ 3f)* backgroundlayout.getHeight()/cv.getHeight());
            int stickerLeft = (int) (x * backgroundlayout.getWidth()/cv.getWidth());
            imageSticker.changeStickerBitmap(myBitmap);
            imageSticker.setPosition(stickerTop,stickerLeft,stickerHeight,stickerWidth);


        }else if(stickerType == Const.STICKER_TYPE_ADDON){
            // Beard stickers are two thirds of the face width. They start a sixth of the face
            // width in from the face's left and 9/16 of the face height below its top. With the
            // face above, the top is (300 + 225) × 0.76 = 399 and the left is (200 + 66.7) × 0.76
            // ≈ 202.
            if(stickerPath.split("/")[1].equals(getString(R.string.assets_beard)) ){
                imageSticker.layoutParams.width = (int) (face.getWidth() * 2f/3f);
                imageSticker.layoutParams.height = (int)((face.getWidth()/3f *2f) * myBitmap.getHeight())/myBitmap.getWidth();
                imageSticker.layGroup.setLayoutParams(imageSticker.layoutParams);
                int stickerHeight = (backgroundlayout.getHeight()) * imageSticker.layoutParams.height/cv.getHeight();
                int stickerWidth =  (backgroundlayout.getWidth()) * imageSticker.layoutParams.width/cv.getWidth();
                int stickerTop = (int) (((y + halfFaceHeight*9f/8f)* backgroundlayout.getHeight()/cv.getHeight()));
                int stickerLeft = (int) (((x + halfFaceWidth/3f)* backgroundlayout.getWidth()/cv.getWidth()));
                imageSticker.changeStickerBitmap(myBitmap);
                imageSticker.setPosition(stickerTop,stickerLeft,stickerHeight,stickerWidth);

            }else if(stickerPath.split("/")[1].equals(getString(R.string.assets_mustache))){
                // Mustache stickers are a third of the face width. They start a third of the width
                // in from the face's left and 5/8 of the height below its top. The width is cast
                // before dividing, so a 400 px face gives 133, while the height uses the unrounded
                // 133.3.
                imageSticker.layoutParams.width = (int)face.getWidth()/3;
                imageSticker.layoutParams.height = (int)((face.getWidth()/3f) * myBitmap.getHeight())/myBitmap.getWidth();
                imageSticker.layGroup.setLayoutParams(imageSticker.layoutParams);
                int stickerHeight = (backgroundlayout.getHeight()) * imageSticker.layoutParams.height/cv.getHeight();
                int stickerWidth =  (backgroundlayout.getWidth()) * imageSticker.layoutParams.width/cv.getWidth();
                int stickerTop = (int) (((y + halfFaceHeight*5f/4f)* backgroundlayout.getHeight()/cv.getHeight()));
                int stickerLeft = (int) (((x + halfFaceWidth/1.5f)* backgroundlayout.getWidth()/cv.getWidth()));
                imageSticker.changeStickerBitmap(myBitmap);
                imageSticker.setPosition(stickerTop,stickerLeft,stickerHeight,stickerWidth);

            }else if(stickerPath.split("/")[1].equals(getString(R.string.assets_goggles))){
                // Goggles are two thirds of the face width. They start a sixth of the width in
                // from the face's left and a quarter of the height below its top.
                imageSticker.layoutParams.width = (int) (face.getWidth() * 2f/3f);
                imageSticker.layoutParams.height = (int)((face.getWidth()/3f *2f) * myBitmap.getHeight())/myBitmap.getWidth();
                imageSticker.layGroup.setLayoutParams(imageSticker.layoutParams);
                int stickerTop = (int) (((y + halfFaceHeight/2f)* backgroundlayout.getHeight()/cv.getHeight()));
                int stickerLeft = (int) (((x + halfFaceWidth/3f)* backgroundlayout.getWidth()/cv.getWidth()));
                int stickerHeight = (backgroundlayout.getHeight()) * imageSticker.layoutParams.height/cv.getHeight();
                int stickerWidth =  (backgroundlayout.getWidth()) * imageSticker.layoutParams.width/cv.getWidth();
                imageSticker.changeStickerBitmap(myBitmap);
                imageSticker.setPosition(stickerTop,stickerLeft,stickerHeight,stickerWidth);

            }
            // This is a separate if, not part of the chain above, so tie stickers are sized here.
            // They have the same width as beard and goggles, and start 7/6 of the face height below
            // the face's top.
            if(stickerPath.split("/")[1].equals(getString(R.string.assets_tie)) ){
                imageSticker.layoutParams.width = (int) (face.getWidth() * 2f/3f);
                imageSticker.layoutParams.height = (int)((face.getWidth()/3f *2f) * myBitmap.getHeight())/myBitmap.getWidth();
                imageSticker.layGroup.setLayoutParams(imageSticker.layoutParams);
                int stickerTop = (int) ((y + face.getHeight() + halfFaceHeight/3f) * backgroundlayout.getHeight()/cv.getHeight());
                int stickerLeft = (int) (((x + halfFaceWidth/3f)* backgroundlayout.getWidth()/cv.getWidth()));
                int stickerHeight = (backgroundlayout.getHeight()) * imageSticker.layoutParams.height/cv.getHeight();
                int stickerWidth =  (backgroundlayout.getWidth()) * imageSticker.layoutParams.width/cv.getWidth();
                imageSticker.changeStickerBitmap(myBitmap);
                imageSticker.setPosition(stickerTop,stickerLeft,stickerHeight,stickerWidth);

            }
        }
    }
    /**
     * Category tabs above the sticker grid. Tapping a tab makes it current and reloads the grid
     * for that folder; taps on odd positions also show an interstitial.
     */
    public class Stickercategoryadaper extends RecyclerView.Adapter<Stickercategoryadaper.MyViewHolder> {
        String[] cat;
        Context context;
        int cellWidth;
        AdRequestHandler_Fb adhandler_fb;
        int row_index;
        int itemCount = 0;
        public Stickercategoryadaper(Context applicationContext, String[] categories) {
            this.cat = categories;
            this.context = applicationContext;
            // Requests an interstitial through AdRequestHandler_Fb when the adapter is built,
            // before any tab is tapped.
            adhandler_fb = new AdRequestHandler_Fb(context, StickerOperationActivity.this);
            adhandler_fb.requestIntrestial_handler(context);
            StickerOperationActivity.initImageLoader(context);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            RelativeLayout mainLyt;

            public MyViewHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.lang);
                // cellWidth is the screen width split evenly over the categories, but never below
                // 60 dp. For example, 1080 px over 5 categories gives 216, while over 20 it gives
                // 54, which is raised to 60 dp (180 px at density 3).
                int tempWidth = Const.getScreenWidth() / cat.length;
                int minWidth = Const.dpToPx(60);
                cellWidth = tempWidth > minWidth ? tempWidth : minWidth;

            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercategory, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            Log.e("array11", "assets://hairstyleCategory/" + cat[position] + "/unselected");

            String name = cat[position];
            holder.text.setText(name);

            // row_index starts at 0, so the first tab is drawn as selected, matching the start
            // value of selectedCategory.
            if (row_index == position) {
                holder.text.setTextColor(Color.parseColor("#2f2f2f"));

            } else {
                holder.text.setTextColor(Color.parseColor("#bbbbbb"));

            }

            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index = position;
                    // Interstitials show only on taps at odd positions: 1, 3, 5 and so on.
                    if((row_index%2)!=0) {
                        adhandler_fb.showInterstitial();
                    }
                    notifyDataSetChanged();
                    selectedCategory = position;
                    if (stickerType == Const.STICKER_TYPE_HAIR || stickerType == Const.STICKER_TYPE_ADDON) {
                        try {
                            // This itemCount is the adapter's own field, which hides the
                            // activity's field of the same name.
                            itemCount = getAssets().list((stickerType == Const.STICKER_TYPE_HAIR ? "hairstyles/" : "symbol/") + cat[selectedCategory]).length;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    stickerrecycleview.setAdapter(new Stickeradapter(StickerOperationActivity.this,stickercategory[selectedCategory],itemCount,stickerType));
                }
            });
        }

        @Override
        public int getItemCount() {
            return cat.length;
        }
    }
    /**
     * Horizontal layout manager with fast smooth scrolls, used by the sticker strip and the color
     * list.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {

        private static final float MILLISECONDS_PER_INCH = 10f;
        private Context mContext;

        MyCustomLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Gives the scroller the direction toward the target from this layout manager.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                    // 10 ms per inch: at 480 dpi a pixel takes about 0.02 ms, so a neighbour
                    // scroll finishes almost at once.
                    return MILLISECONDS_PER_INCH /displayMetrics.densityDpi;
                }

            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
