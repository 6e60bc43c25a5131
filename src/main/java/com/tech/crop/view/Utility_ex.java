/*
 * Process-wide static slots that carry bitmaps, a position, a path and a URI between screens.
 */
package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

public class Utility_ex {

    public static Bitmap bits, bitmap;
    public static int position;
    public static String pth;
    public static Uri image;
}
