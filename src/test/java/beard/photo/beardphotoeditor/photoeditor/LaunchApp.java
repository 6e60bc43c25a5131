/*
 * Starts the app's launcher activity inside Robolectric and reports what it shows, as text and as
 * an image. launch resolves the activity class by asking the package manager for MAIN/LAUNCHER
 * activities in the app's package, so it follows the manifest. copyTree mirrors a host folder
 * under the device storage root, and dump walks the view tree depth-first.
 */
package beard.photo.beardphotoeditor.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import device.MediaStoreStub;

/**
 * The start command, not part of the suite (its name matches no surefire pattern):
 * mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dphotos=FOLDER]
 * Registers the media store stand-in, copies FOLDER (if given) onto the device's external storage,
 * starts the launcher activity named in the manifest, prints its view tree and writes
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The provider is created with authority "media", so content resolver calls to that
        // authority reach MediaStoreStub.
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(MediaStoreStub.class).create(media);
        // as on a device, DCIM lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // An empty default skips the copy.
        String photos = System.getProperty("photos", "");
        if (!photos.isEmpty()) copyTree(Paths.get(photos), Environment.getExternalStorageDirectory().toPath());

        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // Takes the first match and throws if the manifest declares no launcher activity.
        ResolveInfo ri = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        // setup drives the activity through create, start, resume and becoming visible, with the
        // launcher intent as its intent.
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        dump(root, "");
        // createBitmap throws if the decor view was laid out with zero width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // target is resolved against the working directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static void copyTree(Path from, Path storage) throws Exception {
        // The folder keeps its own name under storage. With from /x/Photos, the file
        // /x/Photos/DCIM/a.jpg goes to storage/Photos/DCIM/a.jpg.
        Path to = storage.resolve(from.getFileName());
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a directory before its contents, starting with from itself, which
            // relativizes to the empty path and maps to to. So directories exist before files are
            // copied into them. Existing files are overwritten.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.out.println("Photos copied to " + to);
    }

    private static void dump(View v, String indent) {
        String id = "";
        try {
            // Views without an id have a negative id and print none. An id with no resource entry
            // falls back to its number.
            if (v.getId() > 0) id = " id=" + v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = " id=" + v.getId();
        }
        // Any TextView subclass, such as a Button, also prints its text in quotes.
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
