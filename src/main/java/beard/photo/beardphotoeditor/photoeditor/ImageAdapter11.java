/*
 * Fills a grid with square image cells, each a third of the screen wide, by loading the drawable
 * ids in mThumbIds through Glide.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageAdapter11 extends BaseAdapter {
    private Context mContext;
    /**
     * The item source; getCount returns its length, so the grid shows one cell per id, and none
     * while the array is empty.
     */
    public Integer[] mThumbIds = {
    };
    int width;
    int height;
    public ImageAdapter11(Context c) {

        mContext = c;
        // Integer division gives the cell side: a screen 1080 pixels wide gives 360-pixel cells,
        // and the height is set equal to the width.
        width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        height = width;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call, and override makes Glide decode the image at the
        // cell size.
        ImageView imageView = new ImageView(mContext);

        Glide.with(mContext).load(mThumbIds[position]).centerCrop().fitCenter().override(width,height).into(imageView);

        return imageView;
    }
}
