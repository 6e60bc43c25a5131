/*
 * Feeds the creations grid. Each cell is a square a third of the screen wide, showing the matching
 * file of MyGalleryAct.listFile, which Glide loads center-cropped at that size. The count and the
 * items read that static array, so it must be filled before the grid asks for them.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class CusromAdpt extends BaseAdapter {
    private Context mContext;
    int width;
    int height;
    public CusromAdpt(Context c) {

        mContext = c;
        // Example: a 1080 px wide screen gives 360 px cells, three per row.
        width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        height = width;
    }

    public int getCount() {
        return MyGalleryAct.listFile.length;
    }

    public Object getItem(int position) {
        return MyGalleryAct.listFile[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new ImageView; convertView is not reused.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new GridView.LayoutParams(width, height));

        Glide.with(mContext).load(MyGalleryAct.listFile[position]).centerCrop().override(width,height).into(imageView);

        return imageView;
    }
}
