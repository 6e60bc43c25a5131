/*
 * Fills a grid with square cells, and each cell shows one image file that the Universal Image
 * Loader singleton loads from the app's assets. The two-argument constructor sets up and starts
 * that singleton and sizes each cell to a third of the screen width. getView then inflates a new
 * cell or reuses an old one, and it picks the asset folder from the static Utils.selectedCategory,
 * so that value must be set before the grid draws. The list of file names passed in is kept by
 * reference, not copied.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class FlowerAdpt11  extends BaseAdapter {
    Context context;
    String applicationname;
    LayoutInflater inflater;
    ArrayList<String> imageNames = new ArrayList<String>();
    ArrayList<String> cachedNames = new ArrayList<String>();

    File[] listFile;

    int width, height;

    /**
     * Sets only the context, so inflater stays null and imageNames stays empty. getCount then
     * reports zero and the grid asks for no cells.
     */
    public FlowerAdpt11(Context context) {
        this.context = context;
    }

    public FlowerAdpt11(Context baseContext, ArrayList<String> imgList) {
        this.context = baseContext;
        this.imageNames = imgList;

        // Starts the shared loader before any cell is requested, so the displayImage calls in
        // getView find a configured instance.
        initImageLoader(baseContext);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // Integer division gives the cell size: a 1080 px wide screen gives 360x360 cells, and
        // 1081 px also gives 360.
        width = dm.widthPixels / 3;
        height = width;
    }

    @Override
    public int getCount() {
        return imageNames.size();
    }

    @Override
    public String getItem(int pos) {
        return imageNames.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids match items only while the name list keeps its
        // order.
        return pos;
    }

    /**
     * Caches the cell's ImageView in the view's tag, so a reused cell does not need another
     * findViewById.
     */
    class ViewHolder {
        ImageView imageview;

    }

    final int THUMBSIZE = 110;

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder vh;
        // A null view means the grid has no cell to reuse, so one is inflated, sized and tagged
        // once. Reused cells skip this block.
        if (view == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.custome_flower_act, null);
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));

            vh.imageview = (ImageView) view.findViewById(R.id.grid_item);

            vh.imageview.setAdjustViewBounds(true);
            vh.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            vh.imageview.setLayoutParams(new LinearLayout.LayoutParams(width,
                    width));

            view.setTag(vh);

        }

        // Reads the holder the same way for new and reused cells.
        vh = (ViewHolder) view.getTag();

        if (Utils.selectedCategory==1) {
            ImageLoader.getInstance().displayImage("assets://Spike" + "/" + imageNames.get(pos), vh.imageview);
        }
        if (Utils.selectedCategory==2) {
            ImageLoader.getInstance().displayImage("assets://Classic" + "/" + imageNames.get(pos), vh.imageview);
        }
        if (Utils.selectedCategory==3) {
            ImageLoader.getInstance().displayImage("assets://Color" + "/" + imageNames.get(pos), vh.imageview);
        }
        if (Utils.selectedCategory==4) {
            ImageLoader.getInstance().displayImage("assets://Curly" + "/" + imageNames.get(pos), vh.imageview);
        }
        if (Utils.selectedCategory==5) {
            ImageLoader.getInstance().displayImage("assets://Side Face" + "/" + imageNames.get(pos), vh.imageview);
        }
        if (Utils.selectedCategory==6) {
            ImageLoader.getInstance().displayImage("assets://Short" + "/" + imageNames.get(pos), vh.imageview);
        }
        return view;
    }


    public static void initImageLoader(Context context) {
        // These options are built but not passed to the configuration below
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Loader threads run at priority 5 - 2 = 3. LIFO order serves the newest requests first.
        // The memory cache holds one size per image, and disk cache files are named by the MD5 of
        // the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null)
                .build();
        // Configures the process-wide singleton, which every FlowerAdpt11 instance and getView
        // call share.
        ImageLoader.getInstance().init(config);
    }

}
