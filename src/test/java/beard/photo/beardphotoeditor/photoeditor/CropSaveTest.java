/*
 * Robolectric tests of two handoffs between screens. The first saves a photo, crops it, and checks
 * that the crop screen starts the editor intent preset in MainActivity.editor. The second checks
 * that the editor's save leads to SaveActivity writing a file. Activities pass data through static
 * fields (Utils.selectedImageUri, MainActivity.editor, Utility_ex.bits and Utility_ex.bitmap), so
 * each test sets these before building the activity that reads them.
 */
package beard.photo.beardphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixrivio.stickerview.Const;
import com.ixrivio.stickerview.StickerOperationActivity;
import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropSaveTest {

    /**
     * Sends a single-pointer event, with equal down and event times, through dispatchTouchEvent so
     * the view's own touch handling runs.
     */
    static void touch(CroperView.CropFrame v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The crop has the frame's size and content, and opens the editor chosen at home. */
    @Test
    public void doneCropsToTheFrameAndOpensTheChosenEditor() throws Exception {
        Bitmap big = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        // Colour changes with position, so a wrong crop offset shows up as a different pixel.
        for (int x = 0; x < 1200; x++) for (int y = 0; y < 800; y++) big.setPixel(x, y, Color.rgb(x / 5, y / 4, 0));
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI is parsed from a plain file path, with no scheme.
        Utils.selectedImageUri = Uri.parse(f.getPath());
        // The crop screen is expected to start this exact intent and keep its stickerType extra.
        MainActivity.editor = new Intent().setClassName("beard.photo.beardphotoeditor.photoeditor",
                StickerOperationActivity.class.getName()).putExtra("stickerType", Const.STICKER_TYPE_HAIR);

        CroperView croper = Robolectric.buildActivity(CroperView.class).setup().get();
        // Runs tasks posted to the main looper during setup before the crop fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap photo = croper.photo;
        assertTrue(photo.getWidth() <= croper.getResources().getDisplayMetrics().widthPixels);
        CroperView.CropFrame view = croper.cropFrame;
        RectF frame = view.frame;
        // drag the frame 10 px right, then its bottom right corner 30 px up and left
        float cx = frame.centerX(), cy = frame.centerY();
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx + 10, cy);
        touch(view, MotionEvent.ACTION_UP, cx + 10, cy);
        // Read after the first drag, so the second drag grabs the corner where it now is.
        float r = frame.right, b = frame.bottom;
        touch(view, MotionEvent.ACTION_DOWN, r, b);
        touch(view, MotionEvent.ACTION_MOVE, r - 30, b - 30);
        touch(view, MotionEvent.ACTION_UP, r - 30, b - 30);

        // s converts view pixels to photo pixels. If the photo is 720 wide and shown 360 wide, s =
        // 2, and a frame left of 100 with shown.left 20 gives left = 160.
        float s = photo.getWidth() / view.shown.width();
        int left = Math.round((frame.left - view.shown.left) * s), top = Math.round((frame.top - view.shown.top) * s);
        croper.findViewById(R.id.crop_done).performClick();

        Bitmap crop = Utility_ex.bits;
        // Each edge is scaled and rounded on its own before subtracting, so the expected size
        // matches pixel edges rather than a rounded width.
        assertEquals(Math.round(frame.right * s - view.shown.left * s) - left, crop.getWidth());
        assertEquals(Math.round(frame.bottom * s - view.shown.top * s) - top, crop.getHeight());
        // Shows that the corner drag actually shrank the crop below the full photo.
        assertTrue(crop.getWidth() < photo.getWidth() * 3 / 4);
        assertEquals(photo.getPixel(left, top), crop.getPixel(0, 0));
        assertEquals(crop, MainActivity.selectedImage);
        Intent next = shadowOf(croper).getNextStartedActivity();
        assertEquals(StickerOperationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Const.STICKER_TYPE_HAIR, next.getIntExtra("stickerType", 0));
        assertTrue(croper.isFinishing());
    }

    /** The beard editor's save opens SaveActivity, which writes the capture into the creations folder. */
    @Test
    public void saveWritesTheCaptureIntoCreations() {
        Utility_ex.bits = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        Utility_ex.bits.eraseColor(Color.RED);
        MainFlowerEdt editor = Robolectric.buildActivity(MainFlowerEdt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnSave).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        // Creations go into an app_name folder under the app's external Pictures directory.
        File folder = new File(save.getExternalFilesDir(Environment.DIRECTORY_PICTURES), save.getString(R.string.app_name));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(Const.fileExt));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // Compared against Utility_ex.bitmap, the capture made on save, not against the red input.
        assertEquals(Utility_ex.bitmap.getWidth(), saved.getWidth());
        assertEquals(Utility_ex.bitmap.getPixel(5, 5), saved.getPixel(5, 5));

        save.findViewById(R.id.my_creations).performClick();
        assertEquals(MyGalleryAct.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
