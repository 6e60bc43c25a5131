/*
 * Lets the user crop the picked photo before editing it. onCreate decodes the file named by
 * Utils.selectedImageUri at a size that fits the screen, rotates it by the angle
 * MainFlowerEdt.getImageOrientation reports, and lays a CropFrame over it. Pressing done cuts the
 * framed region out of that bitmap, stores it in Utility_ex.bits and MainActivity.selectedImage,
 * and starts a copy of MainActivity.editor. That intent must therefore be set before this screen
 * opens.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixrivio.stickerview.StickerOperationActivity;
import com.tech.crop.view.Utility_ex;

public class CroperView extends Activity {

    public static final String IMAGE_PATH = "image-path";

    Bitmap photo;
    CropFrame cropFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_croper);

        // Utils.selectedImageUri must be set before launch; getPath takes the path part of the
        // URI, which decodeFile then reads as a file path.
        String path = Utils.selectedImageUri.getPath();
        photo = decodeToScreen(path);
        // decodeFile gives null when the file can't be decoded, so the screen closes before any
        // view is built.
        if (photo == null) {
            Toast.makeText(this, "Can't open this photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Rotation happens after decoding, so CropFrame shows the upright bitmap and the crop
        // rectangle is measured in its pixels.
        int angle = MainFlowerEdt.getImageOrientation(path);
        if (angle != 0) {
            photo = StickerOperationActivity.RotateBitmap(photo, angle);
        }

        cropFrame = new CropFrame(this, photo);
        ((FrameLayout) findViewById(R.id.crop_area)).addView(cropFrame);

        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cropRect is already in the photo's pixels and clipped to its bounds, so
                // createBitmap gets coordinates inside the bitmap.
                Rect r = cropFrame.cropRect();
                Bitmap crop = Bitmap.createBitmap(photo, r.left, r.top, r.width(), r.height());
                Utility_ex.bits = crop;
                MainActivity.selectedImage = crop;
                // new Intent(Intent) copies the stored intent, including the stickerType extra
                // when MainActivity added one.
                startActivity(new Intent(MainActivity.editor));
                // Finishing here means back from the editor skips the crop screen.
                finish();
            }
        });
    }

    /**
     * The first decode reads only the dimensions. The loop then doubles the sample size until both
     * sides fit the screen. Example: a 4000x3000 photo on a 1080x1920 screen gives 1 → 2 (2000 >
     * 1080) → 4 (1000x750 fits), so about 1000x750 pixels are decoded.
     */
    private Bitmap decodeToScreen(String path) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > dm.widthPixels
                || options.outHeight / options.inSampleSize > dm.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shows the photo fitted into the view under a frame. A drag inside the frame moves it, a drag
     * that starts on an edge or corner moves that edge or corner; the frame stays on the photo.
     */
    static class CropFrame extends View {
        Bitmap photo;
        /**
         * shown is where the scaled photo sits in view coordinates; frame is the crop frame in the
         * same coordinates, and every touch step keeps it inside shown.
         */
        RectF shown = new RectF(), frame = new RectF();
        Paint paint = new Paint();
        /**
         * grab is how close a touch must be to catch an edge; min is the smallest side the frame
         * may shrink to; lastX and lastY hold the previous touch point.
         */
        float lastX, lastY, grab, min;
        /**
         * Which edges the current drag moves, or move for the whole frame; each ACTION_DOWN resets
         * all five.
         */
        boolean left, top, right, bottom, move;

        CropFrame(Context context, Bitmap photo) {
            super(context);
            this.photo = photo;
            // At density 2 this gives grab 48 px, min 96 px and a 6 px stroke.
            grab = 24 * context.getResources().getDisplayMetrics().density;
            min = 2 * grab;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(grab / 8);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The smaller ratio fits the whole photo. Example: a 1080x1500 view and a 1000x750
            // photo give ratios 1.08 and 2; s is 1.08, so shown is 1080x810, offset 345 px down.
            float s = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight());
            shown.set(0, 0, photo.getWidth() * s, photo.getHeight() * s);
            shown.offset((w - shown.width()) / 2, (h - shown.height()) / 2);
            frame.set(shown);
            // The frame starts over the middle three quarters of each side; any resize of the view
            // resets it.
            frame.inset(shown.width() / 8, shown.height() / 8);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A null source rectangle scales the whole bitmap into shown.
            canvas.drawBitmap(photo, null, shown, null);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // reach grows the frame by grab on every side, so an edge can be caught from just
                // outside it.
                RectF reach = new RectF(frame);
                reach.inset(-grab, -grab);
                boolean in = reach.contains(x, y);
                left = in && Math.abs(x - frame.left) < grab;
                // A corner sets one horizontal and one vertical flag. Should both edges of an axis
                // be in reach, left wins over right and top over bottom.
                right = in && !left && Math.abs(x - frame.right) < grab;
                top = in && Math.abs(y - frame.top) < grab;
                bottom = in && !top && Math.abs(y - frame.bottom) < grab;
                // Moving the whole frame needs a down inside reach that is near no edge; a down
                // outside reach clears every flag, so that drag changes nothing.
                move = in && !(left || right || top || bottom);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // lastX and lastY are updated on every event, including the down, so the first
                // move is measured from the touch point.
                float dx = x - lastX, dy = y - lastY;
                if (move) {
                    // Clamps the step so the frame can't leave shown. Example: frame.left 100,
                    // shown.left 0 and a drag of -150 give max(-100, …) = -100.
                    dx = Math.max(shown.left - frame.left, Math.min(shown.right - frame.right, dx));
                    dy = Math.max(shown.top - frame.top, Math.min(shown.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                }
                // Each edge stops at the photo's border and at min from the opposite edge.
                // Example: right at 500 and min 96 keep left at or below 404. When move is set no
                // edge flag is, so these lines don't act on a whole-frame drag.
                if (left) frame.left = Math.max(shown.left, Math.min(frame.right - min, frame.left + dx));
                if (right) frame.right = Math.min(shown.right, Math.max(frame.left + min, frame.right + dx));
                if (top) frame.top = Math.max(shown.top, Math.min(frame.bottom - min, frame.top + dy));
                if (bottom) frame.bottom = Math.min(shown.bottom, Math.max(frame.top + min, frame.bottom + dy));
                // Redraws the new frame.
                invalidate();
            }
            lastX = x;
            lastY = y;
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * The frame in the photo's pixels.
         */
        Rect cropRect() {
            // One factor serves both axes because shown keeps the photo's aspect ratio. Example: a
            // 1000 px wide photo shown 1080 px wide gives s ≈ 0.926.
            float s = photo.getWidth() / shown.width();
            Rect r = new Rect(Math.round((frame.left - shown.left) * s), Math.round((frame.top - shown.top) * s),
                    Math.round((frame.right - shown.left) * s), Math.round((frame.bottom - shown.top) * s));
            // Clips rounding overshoot back to the bitmap; intersect changes r in place only when
            // the two overlap.
            r.intersect(0, 0, photo.getWidth(), photo.getHeight());
            return r;
        }
    }
}
