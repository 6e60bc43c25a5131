/*
 * Plain records of the texts on an image: words, colour, font name, layout params and rotation,
 * enough to rebuild each DragTextView.
 */
package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class IEditImageInfo {

    public ArrayList<TextInfo> textarr = new ArrayList<TextInfo>();

    public static class TextInfo {
        public String usertext;
        public int usercolor;
        public String userfont;
        public FrameLayout.LayoutParams params;
        public float paramsRotation;
    }
}
