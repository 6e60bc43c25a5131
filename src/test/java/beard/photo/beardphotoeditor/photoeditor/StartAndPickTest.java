/*
 * Robolectric tests drive the editor's entry screens: the home screen's buttons, the album list,
 * and the photo grid of one album. Each test builds an activity, clicks views, and reads the
 * intent the activity started through started(). The album list reads a content provider
 * registered under the "media" authority, so png() writes real image files with set modification
 * times for it to group by folder. The tests share static state in MainActivity.editor,
 * MediaGalleryController.albumsSorted and several Utils fields, so the grid test sets each of
 * these before it builds its activity.
 */
package beard.photo.beardphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.stickerview.Const;
import com.ixrivio.stickerview.StickerOperationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import device.MediaStoreStub;
import galmerix.media.MediaGalleryController;

@RunWith(RobolectricTestRunner.class)
public class StartAndPickTest {

    /**
     * Creates missing parent folders, then compresses a 40x30 ARGB bitmap at quality 100 into the
     * file as PNG.
     */
    static File png(File f, long modified) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs after try-with-resources has closed the stream, so the write itself cannot
        // overwrite the chosen time in milliseconds.
        f.setLastModified(modified);
        return f;
    }

    /**
     * Takes one recorded started intent off the shadow's list, so each call consumes one; if
     * nothing was started, getComponent is called on null and throws.
     */
    static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // setup() takes the activity through create, start, resume and visible, so the buttons
        // have their click listeners.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.hair_styles).performClick();
        // The hair button opens the photo picker at once; the editor to open after a photo is
        // picked is only kept in MainActivity.editor.
        assertEquals(PhotoDisplayViewImage.class.getName(), started(home));
        assertEquals(StickerOperationActivity.class.getName(), MainActivity.editor.getComponent().getClassName());
        assertEquals(Const.STICKER_TYPE_HAIR, MainActivity.editor.getIntExtra("stickerType", 0));
        home.findViewById(R.id.add_ons).performClick();
        assertEquals(Const.STICKER_TYPE_ADDON, MainActivity.editor.getIntExtra("stickerType", 0));
        home.findViewById(R.id.beard_editor).performClick();
        // The beard button only changes the waiting editor intent here; no started intent is taken
        // off for it.
        assertEquals(MainFlowerEdt.class.getName(), MainActivity.editor.getComponent().getClassName());
        home.findViewById(R.id.my_creations).performClick();
        assertEquals(MyGalleryAct.class.getName(), started(home));
    }

    /** The media store feeds MediaGalleryController; a tap on an album opens its photos. */
    @Test
    public void mediaStoreAlbumsAllPhotosFirstCameraSecond() throws Exception {
        // "media" is the MediaStore authority, so content resolver queries on MediaStore URIs
        // reach MediaStoreStub.
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreStub.class).create(info);
        File sd = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(sd.toPath()); // as on a device: DCIM lies in it
        // Two photos in Camera and one in Trips give the counts in rows below: 3 for All Photos, 2
        // and 1 for the folders.
        png(new File(sd, "DCIM/Camera/a.png"), 1000000);
        png(new File(sd, "DCIM/Camera/b.png"), 2000000);
        png(new File(sd, "Pictures/Trips/c.png"), 3000000);

        PhotoDisplayViewImage albums = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        RecyclerView list = albums.findViewById(R.id.recycler_album);
        // Rows appear only after work outside the main looper, so each round sleeps 10 ms for real
        // and then runs 20 ms of main-looper time; after 300 rounds it gives up, and the count
        // assertion reports the timeout.
        for (int i = 0; i < 300 && list.getChildCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        String[][] rows = {{"All Photos", "3"}, {"Camera", "2"}, {"Trips", "1"}};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.tv_bucketname)).getText().toString());
            assertEquals(rows[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.tv_imae)).getText().toString());
        }
        assertEquals(3, MediaGalleryController.albumsSorted.get(0).getPhotoCount());   // what a tap on All Photos passes on

        // Row 1 is Camera; the tap stores its index in Utils.albumPosition, opens the folder
        // screen and finishes the album list.
        list.getChildAt(1).performClick();
        assertEquals(FolderImageActivity.class.getName(), started(albums));
        assertEquals(1, Utils.albumPosition);
        assertTrue(albums.isFinishing());
    }

    @Test
    public void checkedPhotoInSingleModeOpensCroper() throws Exception {
        File photo = png(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png"), 1000000);
        // The album is built by hand instead of through the media store, with the file's path in
        // both path arguments.
        MediaGalleryController.PhotoEntry entry = new MediaGalleryController.PhotoEntry(1, 7, 0, photo.getPath(), 0, false, photo.getPath());
        MediaGalleryController.AlbumEntry album = new MediaGalleryController.AlbumEntry(1, "Camera", entry, false, 1);
        album.addPhoto(entry);
        // Static lists can keep the previous test's albums, so the list is cleared; albumPosition
        // 0 then points FolderImageActivity at this album.
        MediaGalleryController.albumsSorted.clear();
        MediaGalleryController.albumsSorted.add(album);
        Utils.albumPosition = 0;
        Utils.isMaxSelect = false;

        FolderImageActivity folder = Robolectric.buildActivity(FolderImageActivity.class).setup().get();
        RecyclerView grid = folder.findViewById(R.id.recycler_album);
        // Lets the grid lay out its first cell so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        CheckBox box = grid.getChildAt(0).findViewById(R.id.checkBox1);
        Utils.isMaxSelect = true;   // multi-select already at its limit of ten: the box does not stay checked
        Utils.uriCount = 10;
        box.performClick();
        assertFalse(box.isChecked());
        Utils.isMaxSelect = false;
        Utils.uriCount = 0;
        // With the limit cleared, the click goes down the single-pick path: CroperView opens with
        // this file as Utils.selectedImageUri.
        box.performClick();

        assertEquals(CroperView.class.getName(), started(folder));
        assertEquals(photo.getPath(), Utils.selectedImageUri.getPath());
        assertTrue(folder.isFinishing());
    }
}
