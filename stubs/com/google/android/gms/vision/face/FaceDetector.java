/*
 * Stand-in for com.google.android.gms.vision.face.FaceDetector (Google Play services Mobile
 * Vision, not served here). The work is done by the framework's android.media.FaceDetector.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    private static final int MAX_FACES = 10;

    private FaceDetector() {
    }

    /**
     * Finds the faces in the frame's bitmap, keyed 0, 1, 2 ...; empty when none is found. The
     * framework reports a face by the point between its eyes and the eye distance d; the box
     * built from it is a plain proportional one: 2d wide and 3d tall, centred on that point
     * across, with the eyes d below its top.
     */
    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap source = frame.getBitmap();
        // The framework detector wants RGB_565 and an even width.
        int width = source.getWidth() & ~1;
        if (width == 0) {
            return faces;
        }
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, source.getHeight())
                .copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES)
                .findFaces(bitmap, found);
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            float d = found[i].eyesDistance();
            faces.put(i, new Face(new PointF(mid.x - d, mid.y - d), 2 * d, 3 * d));
        }
        return faces;
    }

    /** The framework detector holds nothing once findFaces returns: nothing to free. */
    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /** Tracking links faces across video frames; single stills have nothing to track. */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
