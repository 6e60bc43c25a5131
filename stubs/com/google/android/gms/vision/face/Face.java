/*
 * Stand-in for com.google.android.gms.vision.face.Face (Google Play services Mobile Vision, not
 * served here): the box of one found face, in pixels of the scanned image.
 */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {

    private final PointF position;
    private final float width;
    private final float height;

    Face(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    /** Top left corner of the face box. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
