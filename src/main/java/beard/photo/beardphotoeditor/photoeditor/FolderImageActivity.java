/*
 * Shows the photos of one gallery album in a three-column grid, with ads around them. onCreate
 * sets up the Universal Image Loader first, because the PhotoListAdapter is handed that loader. It
 * then requests an interstitial through AdRequestHandler_Fb, loads an AdMob banner and a Facebook
 * banner, and fills the adapter from MediaGalleryController.albumsSorted at Utils.albumPosition.
 * Both the back label and the back key replace this screen with PhotoDisplayViewImage instead of
 * returning to the previous one.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import galmerix.media.ApplicationLoader;
import galmerix.media.MediaGalleryController;
import galmerix.media.PhotoListAdapter;

public class FolderImageActivity extends Activity {

    RecyclerView image;
    TextView Buckname;
    Context otherContext;

    PhotoListAdapter listAdapter;

    ImageView coverPho, grid;

    TextView backImageF, TotalaImg;

    public static TextView selectedIm;

    Context context;
    Activity activity;
    AdView adView;
    AdRequestHandler_Fb adhandler_fb;
    ImageLoader imageLoader;

    com.google.android.gms.ads.AdView adview;


    protected static Object fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder_image);
        initImageLoader();


        activity = FolderImageActivity.this;
        context = FolderImageActivity.this;

        // Constructed with this activity as both arguments; the interstitial request starts as
        // soon as the screen opens.
        adhandler_fb = new AdRequestHandler_Fb(context, FolderImageActivity.this);
        adhandler_fb.requestIntrestial_handler(context);

        adview = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        // The Facebook banner is 50 dp high, built in code with the placement id from string
        // resources, and placed into banner_container below.
        adView = new AdView(this, getApplicationContext().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);


        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to the AdMob banner when the Facebook banner fails
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        adView.loadAd();
        // Added after loadAd is called, so the container holds the banner view whether or not an
        // ad arrives.
        adContainer.addView(adView);


        image = findViewById(R.id.recycler_album);


        backImageF = findViewById(R.id.backImageF);
        backImageF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts PhotoDisplayViewImage as a new activity and closes this one, so this
                // screen is not left on the back stack.
                Intent intent = new Intent(FolderImageActivity.this, PhotoDisplayViewImage.class);
                startActivity(intent);
                finish();
            }
        });


        // A span count of 3 puts three photos in each row; the layout manager uses the
        // application-wide context from ApplicationLoader.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ApplicationLoader.applicationContext, 3);
        image.setLayoutManager(mLayoutManager);
        listAdapter = new PhotoListAdapter(this, activity, imageLoader);
        image.setAdapter(listAdapter);

        // Utils.albumPosition must already index an album in albumsSorted, otherwise get throws.
        listAdapter.addAll(MediaGalleryController.albumsSorted.get(Utils.albumPosition).photos);

    }


    @Override
    protected void onResume() {
        super.onResume();
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    private void initImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops alpha;
        // images fade in over 400 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector can
        // reclaim them at any time.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();
        // The loader is a process-wide singleton and must be initialised before the adapter in
        // onCreate receives it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }




    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PhotoDisplayViewImage.class));
        finish();
    }

    public void passImage() {

    }


}
