/*
 * An ImageView subclass that adds a transparency setter, which passes a 0..255 alpha to
 * setImageAlpha, and a call that clears its background.
 */
package tech.flower.sticker.view;

import android.content.Context;
import android.widget.ImageView;

public class StickerImageView extends ImageView {

    public StickerImageView(Context context) {
        super(context);
    }

    public void setTransparency(int alpha) {
        setImageAlpha(alpha);
    }

    // its border is its background
    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
