/*
 * Wraps one TextView in a FrameLayout so a text on the photo can be restyled and given or cleared
 * a border background. It is placed with layout params, optionally with a rotation. Of
 * intializeview's arguments, only textSize is used.
 */
package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

// a text on the photo
public class DragTextView extends FrameLayout {

    private final TextView textView;

    public DragTextView(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        addView(textView);
    }

    // the icons are not drawn: nothing moves or resizes a text
    public void intializeview(int resize, int delete, int top, int border, int textSize) {
        // COMPLEX_UNIT_PX makes textSize a pixel size; getTextSize also returns pixels, so a value
        // read back can be passed in again unchanged.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void SetTextString(String text) {
        textView.setText(text);
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public float getTextSize() {
        return textView.getTextSize();
    }

    public void ShowBorderView(int border) {
        // border is a drawable resource id set as the text's background.
        textView.setBackgroundResource(border);
    }

    public void HideBorderView() {
        textView.setBackground(null);
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams params) {
        setLayoutParams(params);
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams params, float rotation) {
        setLayoutParams(params);
        // The rotation turns about the view's centre, the default pivot, and is applied after the
        // new params.
        setRotation(rotation);
    }
}
