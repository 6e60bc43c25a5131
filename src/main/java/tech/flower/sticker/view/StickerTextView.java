/*
 * A TextView subclass whose only addition is a call that clears its background.
 */
package tech.flower.sticker.view;

import android.content.Context;
import android.widget.TextView;

public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
    }

    // its border is its background
    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
