package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<String> fileNames = new ArrayList<>();
    int width, height;
    File listFile[];
    String applicationname;


    final int THUMBSIZE = 110;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public StickerAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.fileNames = arrayList;
        initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A third of the screen width in pixels, with integer division, so a 1080-pixel screen
        // gives 360-pixel cells. Height copies it, so cells are square.
        width = context.getResources().getDisplayMetrics().widthPixels / 3;
        height = width;
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public String getItem(int position) {
        return fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        // A new cell is inflated only when the grid offers no recycled view. A recycled view
        // already carries its ViewHolder in its tag, which skips the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with no parent, so the AbsListView.LayoutParams set on the next line fix
            // the cell size.
            convertView = inflater.inflate(R.layout.custome_flower_act, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.imageview = (ImageView) convertView.findViewById(R.id.grid_item);
            holder.imageview.setAdjustViewBounds(true);
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        final ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage("assets://sticker/" + fileNames.get(position), holder.imageview);
        return convertView;
    }

    class ViewHolder {
        ImageView imageview;
    }

    /**
     * Replaces the loader's global configuration. Every adapter built with the list constructor
     * calls this before any image is displayed.
     */
    public static void initImageLoader(Context context) {

        // Caches each image in memory and on disk. Shows platform icons while loading, for an
        // empty URI and on failure. Decodes to RGB_565, which takes two bytes per pixel instead of
        // four, and scales images to exactly the target view size.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();


        // Loader threads run two steps below normal priority. LIFO order loads the newest requests
        // first, which are the cells just scrolled into view. Only one decoded size per image is
        // kept in memory, and disk cache files are named by MD5 hash.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(displayImageOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

}
