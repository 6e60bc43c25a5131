/*
 * Builds an Android editing screen that lays beard bitmaps, asset stickers and draggable text over
 * a photo chosen earlier, then hands a flattened snapshot to a save screen. The base image comes
 * from Utility_ex.bits. Each beard, whether decoded from one of five bundled drawables or returned
 * by a picker activity through onActivityResult, becomes a StickerViews child of flEditor. That
 * view is tracked in mViews, and its source bitmap sits at the same index in BitArray. The color
 * and opacity tools act on mCurrentView and recolor from the BitArray entry at that index, so both
 * lists must grow, shrink and reorder together. Text items live in a separate FrameLayout layer
 * that is added once flEditor is measured, and the TextManagerListener callbacks track which one
 * is selected.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import galmerix.media.MediaGalleryController;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * Activity that owns the editor surface and receives text-layer callbacks; most editing state is
 * held in instance fields, but selection and opacity data are shared with other screens through
 * static fields on Utils and Utility_ex.
 */
public class MainFlowerEdt extends Activity implements  TextManagerListener {
    protected static final int RESULT_LOAD_IMAGE = 0;
    /**
     * Request code whose OK result adds a new DragTextView built from Utils.savedtxt.
     */
    public static int RESULT_FROM_ADDTEXT = 222;
    /**
     * Request code whose OK result rewrites the selected text item's string, color and font from
     * the Utils fields.
     */
    public static int Result_from_edittxt = 333;
    ImageView iv,one,two,three,four,five,six;
    private File mFileTemp;
    File to;
    Bitmap image;
    Bitmap icon;
    public Bitmap clrbit;
    public Bitmap bit,bit1;
    static int rotate;
    int counter;
    Drawable d = null;
    Animation Anim;
    /**
     * Set by decodeUri: true when the decoded image is at least as tall as it is wide, so a square
     * image also counts as portrait.
     */
    static boolean portrait;
    ImageButton pci,BtnTattoo,color,addtext,trns;
    /**
     * Set to true when the gallery button is pressed; it is never reset to false here.
     */
    public boolean gallery_pressed = false;
    boolean isPhotosave = false;
    HorizontalListView color_list;
    LinearLayout Include_sliderview;
    AbsoluteLayout absolute;
    ImageView color_ok;
    StickerViews stickerView;
    /**
     * Request code for both beard picker activities; an OK result is read from
     * Utils.SelectedTattooName rather than from the returned Intent.
     */
    final int TATTOO_CODE=5656;
    /**
     * Request code for the sticker picker; an OK result is read from Utils.stickerPath.
     */
    final int STICKER_CODE=6565;

    SeekBar slider_view_seek_bar;
    String applicationname;
    /**
     * Beard sticker currently in edit mode; the color list and the opacity slider both apply to
     * this view.
     */
    private StickerViews  mCurrentView;
    /**
     * Asset sticker currently in edit mode, tracked separately from beards so selecting one kind
     * does not deselect the other.
     */
    StickerViews  mstickerView;
    /**
     * Beard views in stacking order; index i here must match index i in BitArray, because
     * recoloring and deletion look up the source bitmap by this index.
     */
    private ArrayList<View> mViews= new ArrayList<View>();
    /**
     * Asset stickers added through addSticker; they have no entries in BitArray, so they are kept
     * out of mViews.
     */
    private ArrayList<View> mStickerViews= new ArrayList<View>();
    /**
     * Receives mCurrentView after each beard is added, which at that moment is the new beard.
     */
    ArrayList<StickerViews>  stickerList=new ArrayList<StickerViews>();
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int RESULT_FROM_GALLERY = 98;
    public static final int RESULT_FROM_CAMERA = 99;
    /**
     * Original, uncolored bitmaps kept parallel to mViews, so each recolor starts from the source
     * and not from an earlier tint.
     */
    public ArrayList<Bitmap> BitArray=null;
    public ArrayList<Bitmap> BitmapArray=null;
    String[] StickerFolder;
    /**
     * Applies progress as transparency to the StickerImageView at Utils.view_id - 1 and stores it
     * at the same index of Utils.seekbar_progress, so view_id is read as a one-based index;
     * exceptions from the lookup are caught and printed.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
            try{
                // An empty shared list means there is nothing to adjust.
                if(Utils.Stricker_list.size() > 0){
                    Utils.Stricker_list.get(Utils.view_id-1).setTransparency(progress);

                    // seekbar_progress is kept index-aligned with Stricker_list so the slider
                    // position can be restored per sticker.
                    Utils.seekbar_progress.set(Utils.view_id - 1, progress);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            Log.d("main", "progress:"+progress);
        }
    };
    PowerManager.WakeLock mWakeLock;
    View mainview,slider_my_view,colorv,haiev;
    FrameLayout flEditor;
    FrameLayout flTextManager;
    /**
     * Screen size in pixels, with 44 taken off the height; decodeUri uses these as the target
     * bounds when it picks a sample size.
     */
    int h, w;
    /**
     * Measured size of flEditor, captured once in the pre-draw listener and used to size the text
     * layer.
     */
    int drawScreenWidth,drawScreenHeight;
    Bitmap croppedImage;

    int screenWidth;
    int screenHeight;

    Uri mImageUri;
    /**
     * Request code for the crop screen; an OK result carries a file path under
     * CroperView.IMAGE_PATH.
     */
    private int REQ_CROP_IMAGE = 786;

    color_adapter adpt;
    /**
     * Twenty-five colors; the position tapped in color_list indexes this array, and imgarr holds
     * the matching 25 thumbnails.
     */
    String[] colorcode = { "#f44336", "#e91e63", "#363f45", "#9b23af",
            "#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f",
            "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747",
            "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56",
            "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88" };

    /**
     * Last opacity slider value on a 0..100 scale; zero counts as unset, so a new beard then
     * starts at 100.
     */
    int alpha;
    Point p;
    Context context;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAd nativeAd11;
    FrameLayout native_adcontainer,native_adcontainer11;

    AdRequestHandler_Fb adhandler_fb;
    String intrestialid;

    UnifiedNativeAdView adView_native,adView_native11;

    /**
     * Source of text items restored by setTextPreviewInfo once the text layer exists.
     */
    IEditImageInfo iEditInfo = new IEditImageInfo();

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws,
        // so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_ediitor);

        // Looks up R.id.native_container in the activity layout when the ad arrives, so it has to
        // run after setContentView.
        shownative_ad11();
        loadMedia();
        context = MainFlowerEdt.this;

        // Preloads the native ad that showdialog places in the exit dialog, so it is usually ready
        // before Back is pressed.
        shownative_ad();
        // The interstitial requested here is shown when the user saves.
        adhandler_fb = new AdRequestHandler_Fb(context,this);
        adhandler_fb.requestIntrestial_handler(context);

        TextView txt1=(TextView)findViewById(R.id.main_editor_txt);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        txt1.setTypeface(font1);

        // Both lists must exist before any preset click or picker result adds a bitmap.
        BitmapArray = new ArrayList<Bitmap>();
        BitArray = new ArrayList<Bitmap>();

        // Static handle to the running editor, replaced by each new instance.
        act = this;
        applicationname = this.getResources().getString(R.string.app_name);
        mainview = findViewById(R.id.main);

        slider_my_view = findViewById(R.id.sliderview);
        flEditor = (FrameLayout) findViewById(R.id.fl_Editor);

        colorv = findViewById(R.id.colorView);
        haiev = findViewById(R.id.hairview);
        color_list = (HorizontalListView) findViewById(R.id.color_list);

        colorv.setVisibility(View.GONE);

        one=(ImageView)findViewById(R.id.i11);
        two=(ImageView)findViewById(R.id.i22);
        three=(ImageView)findViewById(R.id.i33);
        four=(ImageView)findViewById(R.id.i44);
        five=(ImageView)findViewById(R.id.i55);
        six=(ImageView)findViewById(R.id.i66);

        // Binds iv and the toolbar; it must run before imagesetPreview uses iv and before the
        // thumbnail listeners read iv's size.
        FindViewByID();


        // A tap on empty editor space drops every selection: image sticker borders, the text
        // border and both kinds of StickerViews edit mode.
        flEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAll();


                if (selectview !=null) {
                    selectview.HideBorderView();
                }
                if(mstickerView !=null){
                    mstickerView.setInEdit(false);
                }
                if(mCurrentView !=null){
                    mCurrentView.setInEdit(false);
                }

            }
        });

        // The shared static lists outlive this activity, so they are emptied to keep entries from
        // an earlier editor from carrying over.
        Utils.Stricker_list.clear();
        Utils.seekbar_progress.clear();


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        w = metrics.widthPixels;
        // For a 1080x1920 display this gives w = 1080 and h = 1876.
        h = metrics.heightPixels - 44;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is not reference counted, so one release in onPause undoes any number of
        // acquire calls from here and from onResume.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        // Prefers the external storage root for the temp photo and falls back to app-private
        // storage when no external media is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);

        } else {
            mFileTemp =  new File(this.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Utils.positions counts the beards added in this session and starts from zero here.
        Utils.positions=0;

        imagesetPreview();

        // The first thumbnail opens a picker; its choice comes back as a TATTOO_CODE result and is
        // added in onActivityResult.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resizes flEditor to iv's current size so beards are positioned over the same
                // area the photo occupies.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);


                Intent intent = new Intent(getApplicationContext(),FlowerViewAct11.class);
                startActivityForResult(intent, TATTOO_CODE);

            }
        });

        // Thumbnails two to six each add a bundled drawable directly as a beard; mViews and
        // BitArray grow together, and Utils.seekbar_progress gets a matching entry.
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                bit=BitmapFactory.decodeResource(getResources(), R.drawable.p1);
                // addStickerView appends to mViews first, so adding to BitArray right after keeps
                // both at the same index.
                addStickerView(bit);

                BitArray.add(bit);

                Utils.positions++;

                // 255 is full opacity on the 0..255 scale that seekbar_progress stores.
                Utils.seekbar_progress.add(255);

                // view_id 0 means no StickerImageView is selected.
                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();

                // Only the field is cleared; the bitmap stays reachable through BitArray and the
                // sticker view.
                bit=null;
                Utils.SelectedTattooName="";
            }
        });

        // Same steps as the second thumbnail, with drawable p2.
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                bit=BitmapFactory.decodeResource(getResources(), R.drawable.p2);
                addStickerView(bit);

                BitArray.add(bit);

                Utils.positions++;

                Utils.seekbar_progress.add(255);

                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();

                bit=null;
                Utils.SelectedTattooName="";
            }
        });


        // Same steps as the second thumbnail, with drawable p3.
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                bit=BitmapFactory.decodeResource(getResources(), R.drawable.p3);
                addStickerView(bit);

                BitArray.add(bit);

                Utils.positions++;

                Utils.seekbar_progress.add(255);

                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();

                bit=null;
                Utils.SelectedTattooName="";
            }
        });


        // Same steps as the second thumbnail, with drawable p4.
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                bit=BitmapFactory.decodeResource(getResources(), R.drawable.p4);
                addStickerView(bit);

                BitArray.add(bit);

                Utils.positions++;

                Utils.seekbar_progress.add(255);

                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();

                bit=null;
                Utils.SelectedTattooName="";
            }
        });


        // Same steps as the second thumbnail, with drawable p5.
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                bit=BitmapFactory.decodeResource(getResources(), R.drawable.p5);
                addStickerView(bit);

                BitArray.add(bit);

                Utils.positions++;

                Utils.seekbar_progress.add(255);

                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();

                bit=null;
                Utils.SelectedTattooName="";
            }
        });

        // Waits for the first pre-draw pass, when flEditor has been measured, to size the text
        // layer to it.
        flEditor.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @SuppressLint("NewApi")
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes it run once; left in place, every
                        // frame would add another text layer.
                        MainFlowerEdt.this
                                .flEditor
                                .getViewTreeObserver()
                                .removeOnPreDrawListener(
                                        this);

                        drawScreenWidth = flEditor.getWidth();
                        drawScreenHeight = flEditor.getHeight();

                        absolute = new AbsoluteLayout(getApplicationContext());

                        @SuppressWarnings("deprecation")
                        LinearLayout linearView = new LinearLayout(MainFlowerEdt.this.getApplicationContext());
                        linearView.setLayoutParams(new FrameLayout.
                                LayoutParams(MainFlowerEdt.this.screenWidth, MainFlowerEdt.this.screenWidth));
                        linearView.setGravity(Gravity.CENTER);

                        linearView.setX(0);
                        linearView.setY(0);

                        // text layer sized to the measured editor area
                        addTextManagerView(drawScreenWidth, drawScreenHeight);

                        // Needs flTextManager, so it must come after addTextManagerView.
                        setTextPreviewInfo();

                        // Returning true lets the pending draw pass go ahead.
                        return true;
                    }
                });


        try {

            // Lists the files of this assets folder; if listing fails the exception is swallowed
            // and StickerFolder stays null.
            StickerFolder=getAssets().list("beard sticker");

        } catch (IOException e) {

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, gained or lost; setOnClickListener replaces the previous
        // handler, so the button keeps a single listener.
        ImageButton initButton=(ImageButton)findViewById(R.id.btntatto);

        final PopupWindow popup = new PopupWindow(this);
        popup.setBackgroundDrawable(new BitmapDrawable());

            initButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toolbar convention: the tapped tool shows its pressed icon and the others are
                // reset to their normal icons.
                pci.setImageResource(R.drawable.gallery);
                BtnTattoo.setImageResource(R.drawable.beard_presed);
                color.setImageResource(R.drawable.color);
                trns.setImageResource(R.drawable.opacity);
                addtext.setImageResource(R.drawable.sticker_unpresed);
                // Shows the beard panel and hides the color and opacity panels.
                haiev.setVisibility(View.VISIBLE);
                colorv.setVisibility(View.GONE);
                slider_my_view.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                // The result comes back as TATTOO_CODE, the same path as the first thumbnail's
                // picker.
                Intent intent = new Intent(getApplicationContext(), FlowerViewAct.class);
                startActivityForResult(intent, TATTOO_CODE);
                popup.dismiss();

            }
        });
    }

    /**
     * Back opens the exit dialog instead of finishing at once.
     */
    @Override
    public void onBackPressed() {

        showdialog();
    }

    /**
     * Opens an asset by its path relative to the assets root and decodes it; returns null when the
     * asset cannot be opened.
     */
    public static Bitmap getbitmapfromsticker(Context mCtx, String path)  {

        AssetManager assetManager = mCtx.getAssets();

        InputStream inputStream = null;

        try {

            inputStream = assetManager.open(path);

            return BitmapFactory.decodeStream(inputStream);

        } catch (final IOException e) {

            e.printStackTrace();

        }

        return null;
    }

    /**
     * Binds the photo view and toolbar and wires their click handlers; the save, opacity and color
     * handlers read flEditor and the beard lists when clicked.
     */
    private void FindViewByID() {

        iv = (ImageView) findViewById(R.id.imageView1);
        TextView btnBack;
        TextView btnSave;

        btnBack = (TextView) findViewById(R.id.btnBack);
        btnSave = (TextView) findViewById(R.id.btnSave);

        BtnTattoo=(ImageButton)findViewById(R.id.btntatto);
        color=(ImageButton)findViewById(R.id.Btncolor);
        trns=(ImageButton)findViewById(R.id.btnTrans);
        pci = (ImageButton) findViewById(R.id.BtnPickImage);

        slider_view_seek_bar = (SeekBar) findViewById(R.id.slider_view_seek_bar);


        addtext=(ImageButton)findViewById(R.id.btntext);
        // This button opens the sticker picker; an OK result reaches addSticker through
        // STICKER_CODE.
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pci.setImageResource(R.drawable.gallery);
                BtnTattoo.setImageResource(R.drawable.beard);
                color.setImageResource(R.drawable.color);
                trns.setImageResource(R.drawable.opacity);
                addtext.setImageResource(R.drawable.sticker_presed);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);

                Intent intent = new Intent(getApplicationContext(), StickerviewAct.class);
                startActivityForResult(intent, STICKER_CODE);
            }
        });

        Include_sliderview = (LinearLayout) findViewById(R.id.sliderview);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hides every selection border and edit handle before capturing, so they do not appear in
        // the saved image.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adhandler_fb.showInterstitial();


                if (selectview !=null) {
                    selectview.HideBorderView();
                }
                if(mstickerView !=null){
                    mstickerView.setInEdit(false);
                }
                if(mCurrentView !=null){
                    mCurrentView.setInEdit(false);
                }
                // Captures everything drawn inside flEditor as one bitmap and passes it to
                // SaveActivity through the static Utility_ex.bitmap.
                flEditor.setDrawingCacheEnabled(true);
                Bitmap backBt = Bitmap.createBitmap(flEditor.getDrawingCache());
                flEditor.setDrawingCacheEnabled(false);	Utility_ex.bitmap = backBt;
                // 100 lies outside the 25 color positions, so it matches no swatch index.
                Utils.colorPosition = 100;
                Utils.fono = 100;
                Intent newIntent = new Intent(MainFlowerEdt.this,
                        SaveActivity.class);
                startActivity(newIntent);
            }

        });

        // The opacity slider appears only when at least one beard exists and flEditor holds more
        // than one child; the text layer already counts as one.
        trns.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                pci.setImageResource(R.drawable.gallery);
                BtnTattoo.setImageResource(R.drawable.beard);
                color.setImageResource(R.drawable.color);
                trns.setImageResource(R.drawable.opacity_presed);
                addtext.setImageResource(R.drawable.sticker_unpresed);

                if (mViews.size()>0&&flEditor.getChildCount()>1){
                    slider_my_view.setVisibility(View.VISIBLE);
                    colorv.setVisibility(View.GONE);
                    haiev.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(), "Please Select Beard!", Toast.LENGTH_LONG).show();
                }

            }

        });

        // Opens the photo browser with startActivity, so no result returns to onActivityResult
        // from here.
        pci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pci.setImageResource(R.drawable.gallery_presed);
                BtnTattoo.setImageResource(R.drawable.beard);
                color.setImageResource(R.drawable.color);
                trns.setImageResource(R.drawable.opacity);
                addtext.setImageResource(R.drawable.sticker_unpresed);
                gallery_pressed = true;

                Intent newIntent = new Intent(MainFlowerEdt.this,
                        PhotoDisplayViewImage.class);
                startActivity(newIntent);

                Utils.gallery = true;
            }
        });

        // Shows the color panel and rebuilds its adapter from the 25 thumbnails, with
        // colorPosition reset to 100.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pci.setImageResource(R.drawable.gallery);
                BtnTattoo.setImageResource(R.drawable.beard);
                color.setImageResource(R.drawable.color_presed);
                trns.setImageResource(R.drawable.opacity);
                addtext.setImageResource(R.drawable.sticker_unpresed);
                Utils.colorPosition = 100;
                Utils.fono = 100;

                colorv.setVisibility(View.VISIBLE);
                slider_my_view.setVisibility(View.GONE);
                haiev.setVisibility(View.GONE);
                adpt = new color_adapter(getApplicationContext(), imgarr);
                color_list.setAdapter(adpt);


            }
        });
        // position indexes colorcode; for example position 5 gives "#2095f2", which tints the
        // selected beard through changeImageColor.
        color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Utils.colorPosition = position;
                adpt.notifyDataSetChanged();
                if (mViews.size()>0&&flEditor.getChildCount()>1){
                    if (mCurrentView != null) {
                        Utils.pos = position;
                        int colorCode = Color.parseColor(colorcode[Utils.pos]);
                        // The beard's index in mViews locates its uncolored source in BitArray, so
                        // choosing blue then red gives red, not a blend of the two.
                        int indexOf = mViews.indexOf(mCurrentView);
                        Utils.bm = BitArray.get(indexOf);
                        clrbit = changeImageColor(Utils.bm, colorCode);
                        mCurrentView.setcolor(clrbit);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Beard!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Please Select Beard from Beard Style List!", Toast.LENGTH_LONG).show();
                }
            }

        });

        BitmapFactory
                .decodeResource(this.getResources(),
                        R.drawable.ic_launcher);


    }

    /**
     * Returns the bitmap a BitmapDrawable already holds; any other drawable is drawn into a new
     * ARGB_8888 bitmap sized to its intrinsic width and height.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shows Utility_ex.bits in iv and builds mImageUri from the temp file path.
     */
    public void imagesetPreview() {

        WindowManager w = getWindowManager();
        Display d1 = w.getDefaultDisplay();
        @SuppressWarnings("unused")
        int width = d1.getWidth();
        @SuppressWarnings("unused")
        int height = d1.getHeight();

        // Keeps the image chosen on the previous screen in croppedImage.
        croppedImage = MainActivity.selectedImage;

        iv.setImageBitmap(Utility_ex.bits);
        MainActivity.isFirstActivity = false;

        // CENTER_INSIDE scales the photo down to fit whole inside iv and never enlarges it.
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());

    }

    public static MainFlowerEdt act;
    AdView adview11;

    /**
     * Exit dialog: the yes button returns to MainActivity and finishes this screen, the no button
     * opens an external store page, and the cancel button only dismisses.
     */
    public void showdialog()
    {

        // custom dialog
        final Dialog dialog = new Dialog(MainFlowerEdt.this);
        dialog.setContentView(R.layout.addialog);

        final ImageView no,cancel,yes;

        no = (ImageView) dialog.findViewById(R.id.noo);
        yes = (ImageView) dialog.findViewById(R.id.yess);
        cancel = (ImageView) dialog.findViewById(R.id.n11);


        adview11 = (AdView) dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview11.loadAd(adRequest);


        native_adcontainer = (FrameLayout) dialog.findViewById(R.id.native_container);
        // The container is emptied each time because the dialog is rebuilt on every Back press.
        native_adcontainer.removeAllViews();

        // adloaded starts true and becomes false only on a load failure; adView_native stays null
        // until an ad arrives, hence the second check.
        if (adloaded) {

            if (adView_native != null) {

                // A view can have only one parent, and adding it again would throw, so it is
                // detached from the previous dialog's container first.
                if(adView_native.getParent() != null) {
                    ((ViewGroup)adView_native.getParent()).removeView(adView_native);
                }
                native_adcontainer.addView(adView_native);

            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MainFlowerEdt.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");

                Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);

                // These flags open the page in its own task without leaving it in this app's back
                // stack.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no activity accepts the flagged intent, it retries with a plain view intent.
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }



            }

        });

        dialog.show();
    }
    /**
     * Loads the dialog's native ad, destroys any earlier one, inflates dialog11 and fills it in;
     * showdialog attaches the resulting adView_native.
     */
    public void shownative_ad()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                adView_native = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.dialog11, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView_native);
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Once set false it stays false, so later dialogs show no native ad.
                adloaded = false;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean adloaded = true;

    /**
     * Binds each asset view of the dialog layout to the ad, hiding views whose asset the ad lacks.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Map the UnifiedNativeAdView's interactive views to the native ad's interactive assets.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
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
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();

    }

    /**
     * Hides the opacity slider panel.
     */
    public void Strip_2_close() {
        Include_sliderview.setVisibility(View.GONE);
    }

    /**
     * Hides image and text sticker borders, clears the image sticker selection and closes the
     * opacity panel.
     */
    private void closeAll() {
        HideAllBorder();
        Utils.view_id = 0;
        Strip_2_close();
    }

    @SuppressWarnings("deprecation")
    private void SelectTattoo() {
        openOptionsMenu();
    }

    /**
     * Dispatches on the request code; branches are tested in order and at most one runs, with the
     * super call at the end.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A gallery pick is resolved to a file path through the DATA column; path and Uri go into
        // Utility_ex for the crop screen.
        if (requestCode == RESULT_FROM_GALLERY
                && resultCode == Activity.RESULT_OK && data != null) {
            Uri mImageUri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(mImageUri,
                    filePathColumn, null, null, null);

            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            final String imgDecodableString = cursor.getString(columnIndex);

            Utility_ex.pth = imgDecodableString;

            Utility_ex.image=mImageUri;

            cursor.close();

            Intent it = new Intent(this, CroperView.class);
            it.putExtra("isFromMain", true);
            it.putExtra("camera", "gallery");

            startActivity(it);
            // The crop screen replaces this editor rather than returning to it.
            finish();

        } else if (resultCode == Activity.RESULT_OK
                && requestCode == REQ_CROP_IMAGE) {

            String path = data.getStringExtra(CroperView.IMAGE_PATH);
            // A missing path returns early, which also skips the super call at the end.
            if (path == null) {

                return;
            } else {

                // Copying to RGB_565 drops alpha and uses two bytes per pixel instead of four.
                image =  BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, false);
                iv.setImageBitmap(image);
            }
        }
        else if (resultCode == Activity.RESULT_OK
                && requestCode == TATTOO_CODE) {


            if (Utils.SelectedTattooName!=null&&Utils.SelectedTattooName.length()>0){
                if (Utils.SelectedTattooName.startsWith("assets://")) {

                    try {
                        d = Drawable.createFromStream(getAssets().open(Utils.SelectedTattooName.replace("assets://","")),null);
                        Bitmap bitmap=convertDrawableToBitmap(d);
                        addStickerView(bitmap);
                        BitArray.add(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {

                    bit = getBitmapFromURL(Utils.SelectedTattooName);
                    if (bit != null) {
                        addStickerView(bit);
                        BitArray.add(bit);
                    }
                }

                // Counts the addition and records full opacity for it, as the preset thumbnails
                // do.
                Utils.positions++;

                Utils.seekbar_progress.add(255);

                Utils.view_id=0;
                Strip_2_close();
                HideAllBorder();
                // Clearing the name makes a later OK result with no new pick add nothing, because
                // of the length check above.
                Utils.SelectedTattooName="";
            }


        }
        else if (resultCode == Activity.RESULT_OK
                && requestCode == STICKER_CODE) {

            addSticker();
        }

        else if (resultCode == Activity.RESULT_OK
                && requestCode == RESULT_FROM_ADDTEXT) {

            // The text comes from the shared Utils.savedtxt and not from the returned Intent.
            add_text(Utils.savedtxt);
            Utils.textadded =true;
        }

        else if (requestCode == 2020  && resultCode==RESULT_OK && data !=null) {
            String resultPath = data.getStringExtra("myResult22");

            Bitmap bt = BitmapFactory.decodeFile(resultPath);

            iv.setImageBitmap(bt);
        }

        else if (resultCode == Activity.RESULT_OK
                && requestCode == Result_from_edittxt) {
            Utils.textadded =true;
            String myResult_balloon = Utils.savedtxt;


            // Edits apply only when a text item is selected; otherwise the returned values are
            // ignored.
            if (selectview != null) {
                selectview
                        .SetTextString(myResult_balloon);
                selectview.SetTextColor(Utils.fontcolorcode);

                // "default" means keep the current typeface; any other value is an asset font
                // path.
                if (!Utils.fontname.equals("default")) {
                    Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname);
                    selectview.SetTextFontStyle(type);
                }
                if(selectview.getTextString().equals("")){

                }else{

                }
            }


        }


        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Creates an asset sticker from Utils.stickerPath, adds it over the whole editor and puts it
     * in edit mode; it joins mStickerViews, not mViews.
     */
    private void addSticker() {

        final StickerViews stickerView = new StickerViews(this);
        try {

            if (Utils.stickerPath != null) {
                InputStream in = getAssets().open(Utils.stickerPath);
                Drawable d = Drawable.createFromStream(in, null);
                in.close();
                Bitmap mb = convertDrawableToBitmap(d);
                stickerView.setBitmap(mb);
                // Clearing the path after loading keeps the same sticker from being loaded twice.
                Utils.stickerPath = "";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from the list and from the view tree.
                mStickerViews.remove(stickerView);
                flEditor.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews mstickerView) {
                // Moves edit mode from the previous sticker to the one touched.
                MainFlowerEdt.this.mstickerView.setInEdit(false);
                MainFlowerEdt.this.mstickerView = mstickerView;
                MainFlowerEdt.this.mstickerView.setInEdit(true);
            }


            @Override
            public void onTop(StickerViews stickerView1) {
                // Moves the touched sticker to the end of mStickerViews unless it is already last;
                // flEditor's child order is not changed here.
                int position = mStickerViews.indexOf(stickerView1);
                if (position == mStickerViews.size() - 1) {
                    return;
                }
                StickerViews stickerView = (StickerViews) mStickerViews.remove(position);
                mStickerViews.add(mStickerViews.size(), stickerView);
            }
        });
        // Every sticker view fills the editor, and it draws and moves its bitmap inside that area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        flEditor.addView(stickerView,lp);
        mStickerViews.add(stickerView);
        setCurrentSticker(stickerView);
    }
    /**
     * Keeps at most one asset sticker in edit mode at a time.
     */
    private void setCurrentSticker(StickerViews mstickerView) {
        if (MainFlowerEdt.this.mstickerView != null) {
            MainFlowerEdt.this.mstickerView.setInEdit(false);
        }
        MainFlowerEdt.this.mstickerView = mstickerView;
        mstickerView.setInEdit(true);
    }

    /**
     * Adds a beard view over the whole editor, makes it current, and points the opacity slider at
     * it; the caller must append the source bitmap to BitArray right after so indices stay
     * aligned.
     */
    private void addStickerView(Bitmap bitmap) {

        final StickerViews stickerView = new StickerViews(this);
        stickerView.setBitmap(bitmap);

        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {


                // The index is read from mViews before that list changes, and the int overload
                // removes by position. For example, deleting B from [A, B, C] removes index 1 from
                // BitArray and then B, leaving both lists as [A, C].
                BitArray.remove(mViews.indexOf(stickerView));
                mViews.remove(stickerView);
                flEditor.removeView(stickerView);
                // After a delete, edit focus goes to the topmost remaining beard.
                if (mViews.size() > 0) setCurrentEdit((StickerViews) mViews.get(mViews.size() - 1));
            }

            @Override
            public void onEdit(StickerViews stickerView1) {
                // Moves edit mode from the current beard to the touched one.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView1;
                mCurrentView.setInEdit(true);
            }


            @Override
            public void onTop(StickerViews stickerView1) {
                // Moves the touched beard to the end of both lists, so [A, B, C] with A touched
                // becomes [B, C, A] in mViews and BitArray alike; one that is already last is left
                // alone.
                int position = mViews.indexOf(stickerView1);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerViews stickerView = (StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
                BitArray.add(BitArray.remove(position));
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        flEditor.addView(stickerView,lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

        // The slider works on 0..100 here; the last value is kept when non-zero, and otherwise the
        // slider starts at 100.
        slider_view_seek_bar.setMax(100);
        if(alpha > 0)
            slider_view_seek_bar.setProgress(alpha);
        else
            slider_view_seek_bar.setProgress(100);
        // The listener is replaced on each add and always acts on whatever mCurrentView is at
        // change time; progress 40 gives alpha 0.4.
        slider_view_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = progress;
                mCurrentView.setALPHA(progress / 100f);
            }
        });
        stickerList.add(mCurrentView);
    }
    /**
     * Keeps at most one beard in edit mode and makes it the target of the color and opacity tools.
     */
    private void setCurrentEdit(StickerViews mStickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = mStickerView;
        mStickerView.setInEdit(true);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270 for the rotate tags, and
     * 0 for normal, for mirrored values, when the tag is missing, or when the file cannot be read.
     */
    public static int getImageOrientation(String imagePath){
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotate;
    }

    /**
     * LightingColorFilter multiplies each RGB channel by the color's channel over 255 and adds 1
     * to blue only. A white pixel tinted with #2095f2 becomes (32, 149, 243), black stays almost
     * black, and alpha is unchanged, so transparent areas stay transparent.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private Bitmap changeImageColor(Bitmap sourceBitmap, int color) {




        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() - 1,
                sourceBitmap.getHeight() - 1, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, p);
        return resultBitmap;
    }

    /**
     * Downloads on the calling thread and scales to 400x400 without keeping the aspect ratio; any
     * IOException gives null.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(input), 400, 400, false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the whole source file into dst with one channel transfer and closes both streams
     * afterwards.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Reads only the image bounds first, then decodes with a power-of-two sample size. For an
     * 8000x6000 image with w = 1080 and h = 1876, the halves are 4000 and 3000; scale grows to 2
     * because both halves stay above target, then stops at 2 since 1500 is not above 1876, giving
     * a 4000x3000 bitmap.
     */
    private Bitmap decodeUri(String filePath) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();

        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        int width_tmp = w;
        int height_tmp = h;
        int scale = 1;
        int height = o.outHeight;
        int width = o.outWidth;
        if (height < width)
            portrait = false;
        else
            portrait = true;

        if (height > height_tmp || width > width_tmp) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

// Calculate the largest inSampleSize value that is a power of 2 and keeps both
// height and width larger than the requested height and width.
            while (halfHeight / scale > height_tmp
                    && halfWidth / scale > width_tmp) {
                scale *= 2;
            }
        }
// Decode with inSampleSize
        o = new BitmapFactory.Options();
        o.inSampleSize = scale;
        return BitmapFactory.decodeFile(filePath, o);
    }

    private MediaGalleryController galleryController;

    /**
     * Starts loading device photo albums into a new gallery controller.
     */
    void loadMedia() {
        galleryController = new MediaGalleryController();
        galleryController.loadGalleryPhotosAlbums(getApplicationContext());
    }

    @Override
    public void onDestroy() {

        // Releases the lock once more before teardown; because it is not reference counted, one
        // release is enough.
        mWakeLock.release();
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {

        // Releasing while paused lets the screen dim when the editor is not in front.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // Re-acquired on every resume, including the first one right after onCreate; this is
        // harmless because the lock is not counted.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        super.onResume();
    }

    /**
     * Resolves a content Uri to a file path through the DATA column, or returns null when the
     * query finds no row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    /**
     * Hides handles only on the shared image and text sticker lists; beards and asset stickers
     * leave edit mode through setInEdit instead.
     */
    private void HideAllBorder() {
        for (StickerImageView sticker : Utils.Stricker_list) {
            sticker.hideButtonAndBorder();
        }
        for (StickerTextView stickerTxt : Utils.Stricker_text_list) {
            stickerTxt.hideButtonAndBorder();
        }
    }

    /**
     * Swatch thumbnails for the color list, in the same order as colorcode.
     */
    int[] imgarr = { R.drawable.thumb_1, R.drawable.thumb_2,
            R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5,
            R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8,
            R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11,
            R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14,
            R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17,
            R.drawable.thumb_18, R.drawable.thumb_19, R.drawable.thumb_20,
            R.drawable.thumb_21, R.drawable.thumb_22, R.drawable.thumb_23,
            R.drawable.thumb_24, R.drawable.thumb_25 };

    /**
     * The text view that was just added becomes the selection.
     */
    @Override
    public void onAddViewListener(DragTextView selectview) {
        this.selectview = selectview;
    }

    /**
     * Treats the tapped view's grandparent as its DragTextView, selects it if it is not already
     * selected, shows its border, and hides every other item's border.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onTapListener(View v) {

        DragTextView dragtextview = (DragTextView) v.getParent().getParent() ;
        if (dragtextview != selectview) {
            selectview = dragtextview;
            selectview.ShowBorderView(R.drawable.border_textview);
            Runnable hideOtherBorders = new Runnable()
            {
                @Override
                public void run()
                {
                    // Every child of flTextManager is cast to DragTextView, which holds because
                    // add_text and setTextPreviewInfo only add DragTextViews.
                    int childCount = flTextManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {

                        DragTextView dragtextview = (DragTextView) flTextManager.getChildAt(i);
                        if (dragtextview != selectview) {
                            dragtextview.HideBorderView();
                        }

                    }

                }
            };

            // Runs at once on the current thread; the Runnable just groups the loop.
            hideOtherBorders.run();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSingleTapOnTextView() {

        if (selectview != null)
            selectview.ShowBorderView(R.drawable.border_textview);

    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    @Override
    public void onTextTopTapListener() {

    }

    /**
     * Removes the selected text item and resets the shared text flag and font color to black, the
     * default a new item will get.
     */
    @Override
    public void onTextDeleteTapListener() {


        if (selectview != null) {


            flTextManager.removeView(selectview);
            selectview = null;
            Utils.textadded =false;
            Utils.fontcolorcode =Color.BLACK;

        }

    }

    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams params) {

        if (selectview != null)
            selectview.setLayoutParmasExistView(params);

    }

    /**
     * Requires a selected item; returns false once its text size is 24 or more and true below
     * that, for example false at 30 and true at 12.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onSizeLessExceed(boolean isResize) {
        if (selectview.getTextSize() >= 24) {


            return false;
        }

        return true;
    }
    DragTextView selectview = null;
    ArrayList<DragTextView> dList = new ArrayList<DragTextView>();
    /**
     * Creates a text item with the shared font color and font and adds it to flTextManager, which
     * exists only after the pre-draw listener has run.
     */
    @SuppressWarnings("deprecation")
    public void add_text(String txt) {


        DragTextView tv = new DragTextView(this, txt);
        int resize = R.drawable.icon_resize;
        int delete = R.drawable.icon_delete;
        int freeze = R.drawable.icon_top_enable;


            tv.intializeview(resize, delete, freeze, R.drawable.border_textview,
                    this.dpToPx(24));
        tv.SetTextColor(Utils.fontcolorcode );

        if(!Utils.fontname.equals("default")) {
            Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(),  Utils.fontname );
            tv.SetTextFontStyle(type);
        }
        flTextManager.addView(tv);
        dList.add(tv);


        Utils.textadded =true;
    }
    /**
     * Rounds dp times density to the nearest pixel; at density 2.75, 24 dp gives 66 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Creates the text layer at the measured editor size and places it inside flEditor, so text
     * moves and saves with the beards.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addTextManagerView(int width, int height) {

        flTextManager = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, height);
        flTextManager.setLayoutParams(params);
        flEditor.addView(flTextManager);
    }

    /**
     * Rebuilds the text layer from iEditInfo.textarr; each item gets its saved text, color,
     * optional asset font and placement, with its border hidden.
     */
    private void setTextPreviewInfo() {

        if (flTextManager != null) {
            flTextManager.removeAllViews();

            if (iEditInfo.textarr != null) {

                int itemCount = iEditInfo.textarr.size();

                for (int i = 0; i < itemCount; i++) {
                    selectview = null;

                    DragTextView tv = new DragTextView(MainFlowerEdt.this,
                            "Some \nText Here...");

                    tv.intializeview(R.drawable.icon_resize,
                            R.drawable.icon_delete, R.drawable.icon_top_enable,
                            R.drawable.border_textview, dpToPx(24));

                    tv.SetTextString(iEditInfo.textarr.get(i).usertext);
                    tv.SetTextColor(iEditInfo.textarr.get(i).usercolor);

                    // An empty font path keeps the default typeface.
                    if (!iEditInfo.textarr.get(i).userfont.equals("")) {
                        tv.SetTextFontStyle(Typeface.createFromAsset(getAssets(), iEditInfo.textarr.get(i).userfont));
                    }

                    tv.setLayoutParmasExistView(
                            iEditInfo.textarr.get(i).params,
                            iEditInfo.textarr.get(i).paramsRotation);
                    flTextManager.addView(tv);

                    selectview = null;
                    tv.HideBorderView();

                }
            }
        }
    }
    /**
     * Initializes the Mobile Ads SDK and loads the native ad shown in the editor's own
     * native_container.
     */
    public void shownative_ad11()
    {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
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
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_container);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativeview11, null);
                populateUnifiedNativeAdView11(unifiedNativeAd, adView);
                // The container is emptied even when the ad will not be added.
                frameLayout.removeAllViews();

                // Once a load failure sets this flag false, a later arriving ad only clears the
                // container.
                if (adloaded11) {
                    frameLayout.addView(adView);
                }
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                adloaded11 = false;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean adloaded11 = true;

    /**
     * Fills the smaller editor ad layout, which binds only headline, call to action, icon and
     * advertiser, hiding each optional one that the ad lacks.
     */
    private void populateUnifiedNativeAdView11(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Map the UnifiedNativeAdView's interactive views to the native ad's interactive assets.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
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
}
