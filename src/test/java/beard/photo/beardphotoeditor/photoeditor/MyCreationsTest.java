/*
 * Robolectric tests of My creations and the single-image viewer. openMiddle writes creation files
 * into SaveActivity.creationsFolder, opens the gallery from home, taps grid position 1, and builds
 * ViewImage from the started intent. The gallery lists newest first, and Utility_ex.position
 * carries the tapped index into the viewer's pager.
 */
package beard.photo.beardphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /** made.length creations, oldest first; opens My creations from home and taps the second newest. */
    static ViewImage openMiddle(File[] made) throws Exception {
        File dir = SaveActivity.creationsFolder(RuntimeEnvironment.getApplication());
        // The second argument grows with i, so later files count as newer. With three files the
        // gallery shows made[2], made[1], made[0], and position 1 is made[1].
        for (int i = 0; i < made.length; i++) made[i] = StartAndPickTest.png(new File(dir, "IMG_" + i + ".png"), 1000000L * (i + 1));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.my_creations).performClick();
        MyGalleryAct gallery = Robolectric.buildActivity(MyGalleryAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(made[made.length - 1], MyGalleryAct.listFile[0]);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // The item view is built from the adapter rather than read from laid-out children.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, Utility_ex.position);
        ViewImage view = Robolectric.buildActivity(ViewImage.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) view.findViewById(R.id.displayimage)).getCurrentItem());
        return view;
    }

    @Test
    public void tappedCreationOpensAndSharesThatFile() throws Exception {
        File[] made = new File[3];
        ViewImage view = openMiddle(made);
        view.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // The share intent is wrapped in a chooser. The ACTION_SEND intent sits in its
        // EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(made[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void onlyTheShownPageAndItsNeighboursAreLoaded() throws Exception {
        ViewImage view = openMiddle(new File[4]);
        // Polls up to 300 times, 10 ms apart, running posted tasks each time until page 1 has a
        // drawable.
        for (int i = 0; i < 300 && view.images.get(1).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, view.images.get(1).getDrawable().getIntrinsicWidth());
        // With page 1 shown, pages 0 and 2 are its neighbours, so page 3 stays empty.
        assertNull(view.images.get(3).getDrawable());
    }

    @Test
    public void deleteOnlyAfterYesThenBackToMyCreations() throws Exception {
        File[] made = new File[3];
        ViewImage view = openMiddle(made);
        view.findViewById(R.id.delete_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "No" closes the dialog and keeps the file.
        dialog.findViewById(R.id.noo).performClick();
        assertTrue(made[1].exists());
        assertFalse(dialog.isShowing());

        view.findViewById(R.id.delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        assertFalse(made[1].exists());
        assertTrue(made[0].exists() && made[2].exists());
        // After "yes", the viewer starts the gallery again, which relists the folder and now finds
        // two files.
        Intent back = shadowOf(view).getNextStartedActivity();
        assertEquals(MyGalleryAct.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(MyGalleryAct.class, back).setup();
        assertEquals(2, MyGalleryAct.listFile.length);
    }
}
