/*
 * Holds app-wide mutable state as public static fields that activities and adapters read and write
 * directly. Examples are the chosen sticker path and pick counter, the selected colour cell, the
 * font list and lists of sticker views. It also has two helpers. addarray fills the font path
 * list. setTypeface applies a font named by a custom XML attribute and caches each loaded Typeface
 * by name for later views.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

public class Utils {

    public static final String TEMP_FILE_NAME = "temp.jpg";
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";
    public static ArrayList<String> imgList, UrlList;
    /**
     * counter is incremented once per sticker picked in StickerviewAct.
     */
    public static int se, ii = 0, selected, counter;
    public static boolean gallery, camera;
    public static String imgPath, cam, cameraa;
    public static int pos;

    public static Bitmap bitImg;
    public static Float den;
    public static Bitmap bm, bm1;
    public static Drawable drawbl;
    public static Uri selectedImageUri, selectedPh;
    public static int[] buckedid;
    public static String[] buckname;
    public static String[] imgUrls;
    public static String buckname1;
    public static int[] imgPo;
    public static int image;
    public static int albumPosition;
    public static int positiomn1;
    public static ArrayList<String> urllist;
    public static int noofImage, totalimg;
    /**
     * Keyed by the font name read from the AnyTextView attribute. An entry is added only after a
     * successful load, so failed names are retried on later calls.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
    public static int allPhotosCount = 0;
    /**
     * StickerviewAct sets this to "sticker/" plus the chosen asset file name.
     */
    public static String SelectedTattooName = "";
    public static ArrayList<StickerImageView> Stricker_list = new ArrayList<StickerImageView>();
    public static int view_id = 0, positions = 0;
    public static ArrayList<Integer> seekbar_progress = new ArrayList<Integer>();
    public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<>();
    public static String fontFileName = "";
    public static int total = 1;
    public static int selectedCategory = 1;
    public static String selectedSpike = "";
    public static String selectedClassic = "";
    public static String selectedColor = "";
    public static String selectedCurly = "";
    public static String selectedSideFace = "";
    public static String selectedShort = "";

    public static ArrayList<Uri> uri = new ArrayList<Uri>();
    public static ArrayList<String> path = new ArrayList<String>();
    public static boolean isMaxSelect = false, isMinSelect = false, isMultiSelect = false;
    public static int i = 0, uriCount = 0;
    /**
     * color_adapter draws its border only on the cell whose position equals this value. A value
     * past the palette's last index therefore highlights no cell.
     */
    public static int colorPosition = 100;
    public static int fono = 100;
    public static ArrayList<Drawable> d1 = null;
    /**
     * Set to the same string as SelectedTattooName when a sticker is picked.
     */
    public static String stickerPath = "";
    public static String[] url = null;
    public static String savedtxt = "";
    public static Boolean textadded = false;
    public static int fontcolorcode = Color.BLACK;
    public static String fontname = "default";
    public static ArrayList<String> fontarray = new ArrayList<String>();
    public static Boolean showd = false;


    /**
     * Appends twenty asset paths on every call, so a second call duplicates them. Indices 12 and
     * 18 are .otf files; the rest are .ttf.
     */
    public static void addarray() {

        fontarray.add("font/style1.ttf");
        fontarray.add("font/style2.ttf");
        fontarray.add("font/style3.ttf");
        fontarray.add("font/style4.ttf");
        fontarray.add("font/style5.ttf");
        fontarray.add("font/style6.ttf");
        fontarray.add("font/style7.ttf");
        fontarray.add("font/style8.ttf");
        fontarray.add("font/style9.ttf");
        fontarray.add("font/style10.ttf");
        fontarray.add("font/style11.ttf");
        fontarray.add("font/style12.ttf");
        fontarray.add("font/style13.otf");
        fontarray.add("font/style14.ttf");
        fontarray.add("font/style15.ttf");
        fontarray.add("font/style16.ttf");
        fontarray.add("font/style17.ttf");
        fontarray.add("font/style18.ttf");
        fontarray.add("font/style19.otf");
        fontarray.add("font/style20.ttf");

    }


    public static void setTypeface(AttributeSet attrs, TextView textView) {
        // Skips font loading in the layout editor preview.
        if (textView.isInEditMode()) {
            return;
        }
        Context context = textView.getContext();
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.AnyTextView);

        // Index 0 is the first attribute declared in the AnyTextView styleable.
        String fontName = attributeArray.getString(0);

        if (typefaceCache.containsKey(fontName)) {
            Typeface typeface = typefaceCache.get(fontName);
            textView.setTypeface(typeface);
        } else {
            Typeface typeface = null;
            try {
                // The asset path is the folder named by the assets_fonts_folder string resource
                // joined directly to the font name. Any load failure leaves the view's current
                // typeface in place.
                typeface = Typeface.createFromAsset(textView.getContext()
                        .getAssets(), context.getString(R.string.assets_fonts_folder) + fontName);
            } catch (Exception e) {
                // The typed array is recycled on both exit paths, as the platform requires after
                // obtainStyledAttributes.
                attributeArray.recycle();
                return;
            }
            typefaceCache.put(fontName, typeface);
            textView.setTypeface(typeface);
        }
        attributeArray.recycle();
    }


}
