/*
 * Robolectric tests of StickerOperationActivity, started with a "stickerType" extra for hair or
 * add-on stickers over a red 1000x2000 photo in Utility_ex.bits. setUp runs AsyncTasks inline and
 * clears Const.facesArray. cacheFaces fills that array and the stored image size with known faces,
 * and tap() then places stickers relative to each face, scaled by 0.17 into the 170x340 layout.
 * Helpers count the ImageSticker children of backgroundlayout and read their RelativeLayout
 * params; asserted pixel values are these products rounded down. ShadowAssetDirs makes asset
 * listings return folder names, as on a device, so category tabs match the folders.
 */
package com.ixrivio.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import beard.photo.beardphotoeditor.photoeditor.MainActivity;
import beard.photo.beardphotoeditor.photoeditor.PhotoDisplayViewImage;
import beard.photo.beardphotoeditor.photoeditor.R;
import beard.photo.beardphotoeditor.photoeditor.SaveActivity;

import com.google.android.gms.vision.face.Face;
import com.tech.crop.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetDirs.class)
public class StickerOperationActivityTest {

    /**
     * Activity under test, set by start() and scrollOnStart(); cacheFaces and symbol read it, so
     * they can only be called after one of those.
     */
    StickerOperationActivity a;

    @Before
    public void setUp() {
        // doInBackground then runs at once on the calling thread; idle() delivers the result
        // posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts each test with no faces, so placement relative to a face only happens after
        // cacheFaces.
        Const.facesArray = null;
        // a 1000x2000 photo fills a 170x340 layout on the default 320x470 screen (scalePercent 17)
        Utility_ex.bits = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        // Red lets doneCapturesPhotoForSaveActivity check that the capture holds the photo.
        Utility_ex.bits.eraseColor(Color.RED);
    }

    private StickerOperationActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOperationActivity.class)
                .putExtra("stickerType", type);
        a = Robolectric.buildActivity(StickerOperationActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Idles first so the list has laid out and bound its holders; a position not laid out gives
     * null and the call on it throws.
     */
    private static View item(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** n known 400x400 faces on the 1000x2000 photo, the first at (200, 300), cached as tap() expects. */
    private void cacheFaces(int n) throws Exception {
        // Face has no public constructor, so it is reached by reflection with its position, width
        // and height.
        Constructor<Face> c = Face.class.getDeclaredConstructor(PointF.class, float.class, float.class);
        c.setAccessible(true);
        Const.facesArray = new SparseArray<>();
        for (int i = 0; i < n; i++) {
            // Faces step 500 px to the right: face 0 at (200, 300), face 1 at (700, 300), which
            // becomes left 700 * 0.17 = 119 before any offset.
            Const.facesArray.put(i, c.newInstance(new PointF(200 + 500 * i, 300), 400f, 400f));
        }
        // The stored size matches the 1000x2000 photo set in setUp, which the 0.17 scale in the
        // expected boxes relies on.
        new Preference(a).setInteger("myImageHeight", 2000);
        new Preference(a).setInteger("myImageWidth", 1000);
    }

    private String symbol(int category) {
        return "symbol/" + a.getString(category) + "/0.png";
    }

    /**
     * Only ImageSticker children are counted; child 0 of backgroundlayout is not one, so tests
     * index stickers from 1.
     */
    private int stickers() {
        int n = 0;
        for (int i = 0; i < a.backgroundlayout.getChildCount(); i++) {
            if (a.backgroundlayout.getChildAt(i) instanceof ImageSticker) n++;
        }
        return n;
    }

    private static RelativeLayout.LayoutParams box(ImageSticker s) {
        return (RelativeLayout.LayoutParams) s.layGroup.getLayoutParams();
    }

    /**
     * Exact int comparison: for hair, (300 - 66.7) * 0.17 = 39.7 is expected as 39, so placement
     * rounds down.
     */
    private static void assertBox(ImageSticker s, int top, int left, int width) {
        assertEquals(top, box(s).topMargin);
        assertEquals(left, box(s).leftMargin);
        assertEquals(width, box(s).width);
    }

    @Test
    public void categoryTabFillsGridWithItsFiles() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        // With ShadowAssetDirs the "symbol" listing holds one name per category folder, matching
        // the tab count.
        assertEquals(a.getAssets().list("symbol").length, a.stickercategoryrecycleview.getAdapter().getItemCount());
        item(a.stickercategoryrecycleview, 1).findViewById(R.id.lang).performClick();
        int files = a.getAssets().list("symbol/" + a.stickercategory[1]).length;
        assertTrue(files > 0);
        assertEquals(files, a.stickerrecycleview.getAdapter().getItemCount());
    }

    @Test
    public void gridPickWithoutFaceAddsOneStickerAndSaysSo() {
        start(Const.STICKER_TYPE_HAIR);
        // No faces are cached, so the pick says so in a toast and still adds one sticker from
        // category 0.
        item(a.stickerrecycleview, 0).performClick();
        idle();
        assertEquals(a.getString(R.string.nf), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stickers());
        assertEquals("hairstyles/" + a.stickercategory[0] + "/0.png", a.imageSticker.getPath());
        assertEquals(View.VISIBLE, a.stickColor.getVisibility());
    }

    @Test
    public void hairSitsOverTheFace() throws Exception {
        start(Const.STICKER_TYPE_HAIR);
        cacheFaces(1);
        a.tap("hairstyles/" + a.stickercategory[0] + "/0.png");
        idle();
        // top (300 - 200/3) * 0.17, left 200 * 0.17, width 400 * 0.17
        assertBox(a.imageSticker, 39, 34, 68);
        assertEquals(View.VISIBLE, a.stickColor.getVisibility());
    }

    @Test
    public void beardAndMustachePlacedOnEachFace() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        cacheFaces(2);
        // One beard per face gives two stickers, children 1 and 2; the second face's left is (700
        // + 66.7) * 0.17 = 130.
        a.tap(symbol(R.string.assets_beard));
        assertEquals(2, stickers());
        // beard: top (300 + 225) * 0.17, left (200 + 66.7) * 0.17, width 266 * 0.17
        assertBox((ImageSticker) a.backgroundlayout.getChildAt(1), 89, 45, 45);
        assertBox((ImageSticker) a.backgroundlayout.getChildAt(2), 89, 130, 45);
        a.tap(symbol(R.string.assets_mustache));
        // mustache: top (300 + 250) * 0.17, left (200 + 133.3) * 0.17, width 133 * 0.17
        assertBox((ImageSticker) a.backgroundlayout.getChildAt(3), 93, 56, 22);
        assertEquals(View.VISIBLE, a.stickColor.getVisibility());
    }

    @Test
    public void tieHangsBelowTheFace() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        cacheFaces(2);
        // Faces are 500 px apart, so the second tie's left is 45 + 500 * 0.17 = 130.
        a.tap(symbol(R.string.assets_tie));
        idle();
        // top (300 + 400 + 66.7) * 0.17
        assertBox((ImageSticker) a.backgroundlayout.getChildAt(1), 130, 45, 45);
        // the second face's tie runs past the photo's right edge and keeps its size
        assertBox(a.imageSticker, 130, 130, 45);
        // 130 + 45 = 175 passes the 170-wide layout, yet layout keeps the measured size equal to
        // the params.
        assertEquals(45, a.imageSticker.layGroup.getWidth());
        assertEquals(box(a.imageSticker).height, a.imageSticker.layGroup.getHeight());
    }

    @Test
    public void tattooAddsOneUnplacedStickerWithoutColour() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        cacheFaces(2);
        // Tattoos ignore faces: one centred sticker half the layout wide, even with two faces
        // cached.
        a.tap(symbol(R.string.assets_tattoo));
        idle();
        assertEquals(1, stickers());
        assertEquals(RelativeLayout.TRUE, box(a.imageSticker).getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(a.backgroundlayout.getWidth() / 2, a.imageSticker.layGroup.getWidth());
        assertEquals(View.GONE, a.stickColor.getVisibility());
        a.tap(symbol(R.string.assets_goggles));
        assertEquals(View.GONE, a.stickColor.getVisibility());
    }

    @Test
    public void stripSwapsTheSelectedStickersImage() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        // No faces are cached, so this sticker is added without face placement and becomes the
        // selected one.
        a.tap("symbol/" + a.stickercategory[0] + "/0.png");
        ImageSticker s = a.imageSticker;
        // The strip lists files of the current category; with a sticker selected, a pick swaps
        // that sticker's image instead of adding one.
        item(a.recyclerView, 1).findViewById(R.id.hair_styleImage).performClick();
        assertEquals(1, stickers());
        assertSame(s, a.imageSticker);
        assertEquals("symbol/" + a.stickercategory[0] + "/1.png", s.getPath());
    }

    @Test
    public void stripPickWithNothingSelectedSelectsTheAddedSticker() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        cacheFaces(1);
        a.tap("symbol/" + a.stickercategory[0] + "/0.png");
        // Deleting the only sticker leaves nothing selected, so the next strip pick must add a
        // sticker.
        a.imageSticker.delete.performClick();
        assertNull(a.imageSticker);
        item(a.recyclerView, 1).findViewById(R.id.hair_styleImage).performClick();
        assertEquals(1, stickers());
        assertSame(a.backgroundlayout, a.imageSticker.getParent());
    }

    @Test
    public void flipsTurnTheSelectedSticker() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        a.tap(symbol(R.string.assets_tattoo));
        // Each flip negates the image's scale on one axis, from 1 to -1.
        a.findViewById(R.id.flipHorizontal).performClick();
        a.findViewById(R.id.flipVertical).performClick();
        assertEquals(-1f, a.imageSticker.image.getScaleX(), 0f);
        assertEquals(-1f, a.imageSticker.image.getScaleY(), 0f);
    }

    @Test
    public void opacitySliderSetsTheStickersOpacity() {
        start(Const.STICKER_TYPE_ADDON);
        a.tap(symbol(R.string.assets_tattoo));
        a.findViewById(R.id.stickOpacity).performClick();
        // The slider is the second child of the first row inside opacitySeekbarLayout.
        SeekBar bar = (SeekBar) ((LinearLayout) a.opacitySeekbarLayout.getChildAt(0)).getChildAt(1);
        assertEquals(255, bar.getProgress());
        // Progress is scaled to a fraction of 255: 51 / 255 = 0.2.
        bar.setProgress(51);
        assertEquals(0.2f, a.imageSticker.getOpacity(), 0.001f);
    }

    @Test
    public void colourCellTintsTheSelectedSticker() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        cacheFaces(1);
        a.tap(symbol(R.string.assets_beard));
        a.findViewById(R.id.stickColor).performClick();
        assertEquals(View.VISIBLE, a.colorRecyclerView.getVisibility());
        // Colour cell 1 stores its colour on the selected sticker as a hex string.
        item(a.colorRecyclerView, 1).findViewById(R.id.color_tv).performClick();
        assertEquals("#FF8000", a.imageSticker.getsColor());
    }

    @Test
    public void deleteSelectsTheTopStickerLeft() throws Exception {
        start(Const.STICKER_TYPE_ADDON);
        a.tap(symbol(R.string.assets_tattoo));
        a.tap(symbol(R.string.assets_abs));
        ImageSticker second = a.imageSticker;
        a.tap(symbol(R.string.assets_chest));
        // Deleting the selected top sticker selects the one under it and shows that sticker's
        // delete button.
        a.imageSticker.delete.performClick();
        assertEquals(2, stickers());
        assertSame(second, a.imageSticker);
        assertEquals(View.VISIBLE, second.delete.getVisibility());
    }

    @Test
    public void doneCapturesPhotoForSaveActivity() {
        start(Const.STICKER_TYPE_HAIR);
        // Cleared so the assertions below prove that done wrote a new capture.
        Utility_ex.bitmap = null;
        a.findViewById(R.id.done).performClick();
        // The capture has the layout's size, 170x340, and its centre (85, 170) shows the red photo
        // because no sticker was added.
        assertEquals(170, Utility_ex.bitmap.getWidth());
        assertEquals(340, Utility_ex.bitmap.getHeight());
        assertEquals(Color.RED, Utility_ex.bitmap.getPixel(85, 170));
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogYesGoesHome() {
        start(Const.STICKER_TYPE_HAIR);
        // The first exit click only hides the sticker panel; the second opens the confirm dialog.
        a.findViewById(R.id.exit).performClick();
        assertEquals(View.GONE, a.stickerlayout.getVisibility());
        a.findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void galleryButtonPicksAnotherPhotoAndForgetsFaces() throws Exception {
        start(Const.STICKER_TYPE_HAIR);
        cacheFaces(1);
        // Picking another photo drops the cached faces, which belong to the old photo.
        a.findViewById(R.id.gallery11).performClick();
        assertNull(Const.facesArray);
        assertEquals(PhotoDisplayViewImage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunCategoryScrollHappensOnce() {
        // The first launch scrolls the tabs, returns them to position 0 and saves "stick_anim";
        // the saved flag stops the second launch from scrolling.
        assertTrue(scrollOnStart() > 0);
        assertEquals(0, a.categoryLayoutManager.findFirstVisibleItemPosition());
        assertTrue(new Preference(a).getBoolean("stick_anim"));
        assertEquals(0, scrollOnStart());
    }

    /**
     * Sum of horizontal scroll distances, reset by each scrollOnStart call.
     */
    int scrolled;

    /** Starts an add-on editor as setup() does, counting how far the category tabs scroll. */
    private int scrollOnStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOperationActivity.class)
                .putExtra("stickerType", Const.STICKER_TYPE_ADDON);
        // Only create() runs here, so the listener is attached before start and resume can begin
        // the scroll.
        ActivityController<StickerOperationActivity> c = Robolectric.buildActivity(StickerOperationActivity.class, intent).create();
        a = c.get();
        scrolled = 0;
        a.stickercategoryrecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrolled += Math.abs(dx);
            }
        });
        c.start().postCreate(null).resume().visible();
        // Two seconds of main-looper time lets delayed and animated scroll steps finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return scrolled;
    }
}
