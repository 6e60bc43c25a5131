/*
 * Supplies a strip of colour swatches from drawable resource ids. Each call to getView builds a
 * new 140-by-140-pixel RelativeLayout, ignoring any recycled view, and centres a 100-pixel icon
 * inside it. The cell at Utils.colorPosition gets a border background; all other cells get white.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class color_adapter extends BaseAdapter {
    int[] img;
    Context context;
    LayoutInflater inflater;
    ImageView icon, icon1;
    RelativeLayout fl;

    public color_adapter(Context context, int[] img) {
        this.context = context;
        this.img = img;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return img.length;
    }


    @Override
    public Object getItem(int i) {
        // Returns the drawable resource id, boxed as an Integer.
        return img[i];

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        fl = new RelativeLayout(context);
        fl.setLayoutParams(new RelativeLayout.LayoutParams(140, 140));
        // Extra right padding, 20 pixels against 5 elsewhere, leaves a gap between neighbouring
        // swatches. All sizes here are raw pixels, not dp.
        fl.setPadding(5, 5, 20, 5);
        icon = new ImageView(context);
        icon1 = new ImageView(context);
        if (Utils.colorPosition == position)
            fl.setBackgroundResource(R.drawable.borderxml);
        else
            fl.setBackgroundColor(context.getResources().getColor(R.color.white));
        icon.setImageResource(img[position]);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(params);
        fl.addView(icon);

        return fl;

    }


}
