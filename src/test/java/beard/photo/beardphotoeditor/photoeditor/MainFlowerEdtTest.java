/*
 * Robolectric tests of the beard editor, driven through clicks, touches and activity results. Each
 * test starts from a 400x400 grey Utility_ex.bits and a MainFlowerEdt that has been set up and
 * given window focus. Items are the StickerViews children of fl_Editor in stacking order, so index
 * 0 is drawn lowest. Helpers read private state by reflection (mBitmap, matrix, mCurrentView,
 * mViews), so renaming those fields breaks these tests.
 */
package beard.photo.beardphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFlowerEdtTest {

    ActivityController<MainFlowerEdt> ctl;
    MainFlowerEdt act;
    FrameLayout fl;

    @Before
    public void start() {
        // Read by MainFlowerEdt during setup, so it must be set before the activity is built.
        Utility_ex.bits = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Utility_ex.bits.eraseColor(Color.GRAY);
        ctl = Robolectric.buildActivity(MainFlowerEdt.class).setup().windowFocusChanged(true);
        act = ctl.get();
        fl = act.findViewById(R.id.fl_Editor);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Skips other children of the frame, so indices count stickers only.
     */
    List<StickerViews> items() {
        List<StickerViews> list = new ArrayList<>();
        for (int i = 0; i < fl.getChildCount(); i++) {
            if (fl.getChildAt(i) instanceof StickerViews) list.add((StickerViews) fl.getChildAt(i));
        }
        return list;
    }

    // taps button, picks item 0 (after tab, if any) on the list it opens, hands the result back
    Bitmap pick(int button, int tab) throws Exception {
        // The new item is expected at index before, that is, appended on top.
        int before = items().size();
        act.findViewById(button).performClick();
        // The button starts its list for a result. The test builds that list activity from the
        // same intent and later hands its result back with receiveResult.
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        if (tab != 0) list.findViewById(tab).performClick();
        // Lets the grid fill before its first child is read.
        idle();
        GridView grid = list.findViewById(R.id.tattooGrid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(act).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        assertEquals(before + 1, items().size());
        return ReflectionHelpers.getField(items().get(before), "mBitmap");
    }

    Bitmap asset(String name) throws Exception {
        return BitmapFactory.decodeStream(act.getAssets().open(name));
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * One move only, so the whole offset is applied in a single step. With equal start and end it
     * acts as a tap. The final idle runs any updates the touches posted.
     */
    static void drag(View v, float x, float y, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    // the item's corners on the screen: left-top, right-top, right-bottom, left-bottom
    static float[] corners(StickerViews v) {
        Bitmap b = ReflectionHelpers.getField(v, "mBitmap");
        float[] p = {0, 0, b.getWidth(), 0, b.getWidth(), b.getHeight(), 0, b.getHeight()};
        ((Matrix) ReflectionHelpers.getField(v, "matrix")).mapPoints(p);
        return p;
    }

    static int drawnPixel(View v, int x, int y) {
        // Renders the view alone at its own size, so its alpha and matrix apply and the frame's
        // other children do not.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    StickerViews current() {
        return ReflectionHelpers.getField(act, "mCurrentView");
    }

    void tapColour(int index) {
        HorizontalListView strip = act.findViewById(R.id.color_list);
        View cell = strip.getChildAt(index);
        // Touches go to the strip, not the cell, so the strip's own tap handling picks the item
        // under x.
        touch(strip, MotionEvent.ACTION_DOWN, cell.getLeft() + 10, 10);
        touch(strip, MotionEvent.ACTION_UP, cell.getLeft() + 10, 10);
        idle();
    }

    @Test
    public void beardButtonPickAddsThatBeard() throws Exception {
        assertTrue(pick(R.id.btntatto, 0).sameAs(asset("beard sticker/" + act.getAssets().list("beard sticker")[0])));
        // A beard pick also adds its bitmap to BitArray.
        assertEquals(1, act.BitArray.size());
    }

    @Test
    public void styleListPickAddsThatCategorysBeard() throws Exception {
        // Tab s2 switches the list to the Classic folder.
        assertTrue(pick(R.id.i11, R.id.s2).sameAs(asset("Classic/" + act.getAssets().list("Classic")[0])));
        assertEquals(1, act.BitArray.size());
    }

    @Test
    public void thumbnailsAddTheirBeards() {
        int[] thumbs = {R.id.i22, R.id.i33, R.id.i44, R.id.i55, R.id.i66};
        for (int id : thumbs) act.findViewById(id).performClick();
        assertEquals(5, items().size());
        // The fifth thumbnail's entry in BitArray is decoded from p5.
        assertTrue(act.BitArray.get(4).sameAs(BitmapFactory.decodeResource(act.getResources(), R.drawable.p5)));
    }

    @Test
    public void stickerButtonPickAddsThatSticker() throws Exception {
        assertTrue(pick(R.id.btntext, 0).sameAs(asset("sticker/" + act.getAssets().list("sticker")[0])));
        // A sticker pick leaves BitArray empty, unlike a beard pick.
        assertEquals(0, act.BitArray.size());
    }

    @Test
    public void touchesMoveScaleTurnSelectAndDeleteTheItemUnderThem() {
        act.findViewById(R.id.i22).performClick();
        act.findViewById(R.id.i33).performClick();
        idle();
        StickerViews low = items().get(0), top = items().get(1);
        float cx = fl.getWidth() / 2f, cy = fl.getHeight() / 2f;
        drag(fl, cx, cy, cx + 100, cy);       // the centre hits the top item and moves it
        // Tolerance is 1 px. Both items were first centred, so only the top one moved.
        assertEquals(cx + 100, (corners(top)[0] + corners(top)[4]) / 2, 1);
        assertEquals(cx, (corners(low)[0] + corners(low)[4]) / 2, 1);
        drag(fl, cx - 50, cy, cx - 50, cy);   // where only the lower one is, it gets it
        assertSame(low, current());
        act.findViewById(R.id.btnTrans).performClick();
        // Sets up a tap on no item: it is declined by every sticker and reaches the editor, which
        // hides the slider.
        drag(fl, 5, 5, 5, 5);                 // a touch on no item reaches the editor
        assertEquals(View.GONE, act.findViewById(R.id.sliderview).getVisibility());

        // Edit mode is set directly so the corner icons can be hit.
        low.setInEdit(true);
        float[] c = corners(low);
        float side = c[2] - c[0];
        drag(fl, c[4], c[5], c[4] + 10, c[5] + 40);   // the resize corner scales and turns it
        c = corners(low);
        // A length change of the top edge shows scaling, and a nonzero rise of that edge shows
        // rotation.
        assertNotEquals(side, (float) Math.hypot(c[2] - c[0], c[3] - c[1]), 1);
        assertNotEquals(0, c[3] - c[1], 1);

        drag(fl, c[0], c[1], c[0], c[1]);     // the delete corner removes it from the lists
        assertEquals(1, items().size());
        assertEquals(1, act.BitArray.size());
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(act, "mViews")).size());
        // BitArray keeps only the entry of the remaining top item.
        assertTrue(act.BitArray.get(0).sameAs(BitmapFactory.decodeResource(act.getResources(), R.drawable.p2)));
        assertSame(top, current());           // and the top item left is selected
    }

    @Test
    public void colourTapTintsTheSelectedBeard() {
        act.findViewById(R.id.i22).performClick();
        act.findViewById(R.id.i33).performClick();
        idle();
        StickerViews low = items().get(0);
        float cx = fl.getWidth() / 2f, cy = fl.getHeight() / 2f;
        // Moves the top beard aside so that cx - 50 lies on the lower one.
        drag(fl, cx, cy, cx + 120, cy);
        drag(fl, cx - 50, cy, cx - 50, cy);   // select the lower beard
        int before = drawnPixel(low, (int) cx, (int) cy);
        act.findViewById(R.id.Btncolor).performClick();
        idle();
        // The colour strip holds 25 swatches. Swatch 1 is expected to be #e91e63.
        assertEquals(25, ((HorizontalListView) act.findViewById(R.id.color_list)).getChildCount());
        tapColour(1);
        int tint = Color.parseColor("#e91e63"), after = drawnPixel(low, (int) cx, (int) cy);
        // Expected tint is multiplicative, plus 1, within 2. A red of 128 gives 128 * 233 / 255 =
        // 116, so the result should be about 117.
        assertEquals(Color.red(before) * Color.red(tint) / 255 + 1, Color.red(after), 2);
        assertEquals(Color.green(before) * Color.green(tint) / 255 + 1, Color.green(after), 2);
        assertEquals(Color.blue(before) * Color.blue(tint) / 255 + 1, Color.blue(after), 2);
        act.findViewById(R.id.btntatto).performClick();   // the beard strip comes back
        assertEquals(View.VISIBLE, act.findViewById(R.id.hairview).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.colorView).getVisibility());
    }

    @Test
    public void colourKeepsASoftEdgeSoft() {
        act.findViewById(R.id.i22).performClick();
        Bitmap soft = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        soft.eraseColor(Color.argb(128, 255, 255, 255));   // a half-transparent beard edge
        // Colouring works from the selected item's BitArray entry, so swapping it in here changes
        // what gets tinted.
        act.BitArray.set(0, soft);
        act.findViewById(R.id.Btncolor).performClick();
        idle();
        tapColour(1);
        int tinted = ((Bitmap) ReflectionHelpers.getField(current(), "mBitmap")).getPixel(4, 4);
        assertEquals(128, Color.alpha(tinted), 1);
        // White times the tint leaves the tint's own channels, plus 1, while alpha stays near 128.
        assertEquals(0xe9 + 1, Color.red(tinted), 2);
        assertEquals(0x1e + 1, Color.green(tinted), 2);
    }

    @Test
    public void screenIsKeptOnOnlyWhileTheEditorShows() {
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The latest wake lock must be held after setup, released on pause and held again on
        // resume.
        assertTrue(lock.isHeld());
        ctl.pause();
        assertFalse(lock.isHeld());
        ctl.resume();
        assertTrue(lock.isHeld());
    }

    @Test
    public void sliderSetsTheSelectedBeardsOpacity() {
        act.findViewById(R.id.i22).performClick();
        act.findViewById(R.id.btnTrans).performClick();
        idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.sliderview).getVisibility());
        StickerViews beard = items().get(0);
        ((SeekBar) act.findViewById(R.id.slider_view_seek_bar)).setProgress(40);
        // Progress 40 is expected to give alpha 102, which is 40% of 255, within 2.
        assertEquals(102, Color.alpha(drawnPixel(beard, fl.getWidth() / 2, fl.getHeight() / 2)), 2);
    }

    @Test
    public void galleryButtonOpensThePhotoPicker() {
        act.findViewById(R.id.BtnPickImage).performClick();
        assertEquals(PhotoDisplayViewImage.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveCapturesPhotoAndBeardAndOpensSaveScreen() {
        act.findViewById(R.id.i22).performClick();
        idle();
        act.findViewById(R.id.btnSave).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Bitmap shot = Utility_ex.bitmap;
        assertEquals(fl.getWidth(), shot.getWidth());
        // The 400x400 photo is expected to fill a square of the frame's height, centred
        // horizontally, so x is 5 px inside its left edge.
        assertEquals(Color.GRAY, shot.getPixel(fl.getWidth() / 2 - fl.getHeight() / 2 + 5, 5));
        // OR-ing in 0xff000000 ignores alpha and compares only the beard's colour at the centre.
        assertEquals(Color.rgb(215, 191, 163), shot.getPixel(fl.getWidth() / 2, fl.getHeight() / 2) | 0xff000000);
    }

    Dialog exitDialog() {
        // Each call presses back again and returns the newest dialog.
        act.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksToLeave() {
        Dialog d = exitDialog();
        d.findViewById(R.id.n11).performClick();
        assertFalse(d.isShowing());
        // "noo" starts an ACTION_VIEW intent, and "yess" returns home and finishes the editor.
        exitDialog().findViewById(R.id.noo).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());
        exitDialog().findViewById(R.id.yess).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
