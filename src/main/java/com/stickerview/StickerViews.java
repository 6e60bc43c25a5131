/*
 * Draws one bitmap through a matrix and lets touches move, scale, turn or delete it. The matrix
 * maps bitmap coordinates to view coordinates. onDraw, the hit tests and the gesture code all read
 * it, and only onSizeChanged and ACTION_MOVE change it. ACTION_DOWN picks a mode from where the
 * touch lands, ACTION_MOVE applies the change since the previous event, and ACTION_UP or
 * ACTION_CANCEL ends the gesture. The listener hears about delete taps and about each drag or
 * resize that starts.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import beard.photo.beardphotoeditor.photoeditor.R;

public class StickerViews extends View {

    /**
     * Gesture mode: set on ACTION_DOWN, read on ACTION_MOVE, and reset to NONE on ACTION_UP or
     * ACTION_CANCEL.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private Bitmap mBitmap;
    /**
     * Decoded once in the constructor. Their sizes also set the touch area of each corner icon.
     */
    private final Bitmap deleteBitmap, resizeBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Holds the alpha from setALPHA and is used only for the sticker bitmap. The corner icons are
     * drawn with a null paint, so they stay opaque.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true, onDraw adds the border and corner icons, and touches on those icons are taken.
     */
    private boolean isInEdit;
    private int mode = NONE;
    /**
     * Position of the previous event, stored after every handled action, so each move applies only
     * the change since the last one.
     */
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerViews(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    // keeps place, size and angle
    public void setcolor(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setALPHA(float alpha) {
        // Maps 0..1 to 0..255 by truncating, so 0.4 gives 102.
        paint.setAlpha((int) (alpha * 255));
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs only on the first layout, and only if a bitmap is already set. A 1080x1920 view
        // with a 400x400 bitmap gets scale min(1.35, 2.4) = 1.35, a 540 px square, and offset
        // (270, 690). A bitmap set later keeps whatever matrix is current.
        if (oldw == 0 && mBitmap != null) {
            // first layout: centred, half the view at most
            float scale = Math.min(w / 2f / mBitmap.getWidth(), h / 2f / mBitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
        }
    }

    // corners of the bitmap on the view: left-top, right-top, right-bottom, left-bottom
    private float[] corners() {
        // Returns a new array on each call, so callers may keep or change it.
        float[] pts = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, paint);
        if (isInEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last edge back to the first corner: i = 6 draws from corner
                // 3 to corner 0.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            // Each icon is centred on a corner: delete on the left-top corner (c[0], c[1]), resize
            // on the right-bottom corner (c[4], c[5]).
            canvas.drawBitmap(deleteBitmap, c[0] - deleteBitmap.getWidth() / 2f, c[1] - deleteBitmap.getHeight() / 2f, null);
            canvas.drawBitmap(resizeBitmap, c[4] - resizeBitmap.getWidth() / 2f, c[5] - resizeBitmap.getHeight() / 2f, null);
        }
    }

    private static boolean onIcon(Bitmap icon, float cx, float cy, float x, float y) {
        // A box the size of the icon around the corner point. It stays axis-aligned even when the
        // sticker is rotated.
        return Math.abs(x - cx) <= icon.getWidth() / 2f && Math.abs(y - cy) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse gives bitmap coordinates, so the test also
        // holds for a rotated or scaled sticker.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] < mBitmap.getWidth() && p[1] < mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // With no bitmap, the event is left to the parent or to views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked before resize. It consumes the touch without starting a
                // gesture, so the mode and the last position stay as they were.
                if (isInEdit && onIcon(deleteBitmap, c[0], c[1], x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && onIcon(resizeBitmap, c[4], c[5], x, y)) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // A touch outside the sticker is declined on ACTION_DOWN, so this view gets no
                    // further events from that gesture.
                    return false;
                }
                if (operationListener != null) {
                    // On every drag or resize start, onEdit is called before onTop.
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] mid = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    matrix.mapPoints(mid);
                    // The scale is the ratio of the touch's distances from the sticker centre, and
                    // the angle is the change in its direction. With the centre at (100, 100),
                    // moving from (150, 100) to (100, 200) doubles the size and turns it 90
                    // degrees.
                    float scale = (float) (Math.hypot(x - mid[0], y - mid[1]) / Math.hypot(lastX - mid[0], lastY - mid[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - mid[1], x - mid[0]) - Math.atan2(lastY - mid[1], lastX - mid[0]));
                    // Both transforms pivot on the current centre, so the centre stays where it
                    // is.
                    matrix.postScale(scale, scale, mid[0], mid[1]);
                    matrix.postRotate(degrees, mid[0], mid[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true after a hit keeps ACTION_MOVE and ACTION_UP coming to this view.
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }
}
