/*
 * Reuses FlowerAdpt11's grid cell and loads the item's name into its image through the shared
 * Universal Image Loader, whose singleton must be set up first, as PhotoDisplayViewImage does with
 * FlowerAdpt11.initImageLoader.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// FlowerAdpt11's grid cell, over full "assets://..." names
public class FlowerAdpt extends FlowerAdpt11 {

    public FlowerAdpt(Context baseContext, ArrayList<String> imgList) {
        super(baseContext, imgList);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The cast below needs the cell from super to carry a ViewHolder as its tag.
        view = super.getView(pos, view, parent);
        ImageLoader.getInstance().displayImage(getItem(pos), ((ViewHolder) view.getTag()).imageview);
        return view;
    }
}
