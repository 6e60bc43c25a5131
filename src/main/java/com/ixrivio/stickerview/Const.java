/*
 * Shared values for the sticker screens: the sticker type codes passed as the stickerType extra,
 * the extension for saved files, and dp and screen-size helpers read from the system display
 * metrics.
 */
package com.ixrivio.stickerview;

import android.content.res.Resources;
import android.util.SparseArray;

import com.google.android.gms.vision.face.Face;

public class Const {

    public static final int STICKER_TYPE_HAIR = 1;
    public static final int STICKER_TYPE_ADDON = 2;
    public static final String fileExt = ".png";
    public static final int AdStickcnt = 3;
    public static SparseArray<Face> facesArray;

    /**
     * The cast truncates: 24 dp at density 2.625 gives 63, not 63.0.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
