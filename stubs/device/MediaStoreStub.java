/*
 * Stand-in for the device's media store (the "media" content provider), for Robolectric runs
 * only; the app's manifest does not name it. Tests and the start command register it:
 *   Robolectric.buildContentProvider(MediaStoreStub.class).create("media");
 * It answers from the image files found under Environment.getExternalStorageDirectory(), read
 * anew on every call: one row a file, in the columns, selection and order the gallery code uses.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers media store queries from the image files under external storage, scanned anew on every
 * call, and unlike the device's store it serves only the images URI, one selection, one sort order
 * and reads.
 */
public class MediaStoreStub extends ContentProvider {

    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif"};
    private static final String[] ALL_COLUMNS = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION
    };
    private static final String BY_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID + " = ?";
    private static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!IMAGES.equals(uri)) {
            return null;
        }
        // The device's store takes any SQL selection and sort order; this stub throws on all but
        // bucket matching and newest first.
        if (selection != null && !selection.equals(BY_BUCKET_ID)) {
            throw new IllegalArgumentException("Unsupported selection: " + selection);
        }
        if (sortOrder != null && !sortOrder.equals(NEWEST_FIRST)) {
            throw new IllegalArgumentException("Unsupported sort order: " + sortOrder);
        }
        List<File> files = new ArrayList<>();
        for (File file : images()) {
            if (selection == null || value(file, MediaStore.Images.Media.BUCKET_ID).toString().equals(selectionArgs[0])) {
                files.add(file);
            }
        }
        if (sortOrder != null) {
            // A stable sort: files of the same time keep their path order.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Opens content://media/external/images/media/<_ID> for reading. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (File file : images()) {
            if (ContentUris.withAppendedId(IMAGES, id(file)).equals(uri)) {
                // The mode is ignored and the file always opens read only, where the device's
                // store also opens images for writing.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException("No image for " + uri);
    }

    private static Object value(File file, String column) {
        switch (column) {
            case MediaStore.Images.Media._ID:
                return id(file);
            case MediaStore.Images.Media.BUCKET_ID:
                return file.getParentFile().getAbsolutePath().hashCode();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.Media.DATE_TAKEN:
                return file.lastModified();
            case MediaStore.Images.Media.ORIENTATION:
                // Always 0 here, whereas the device's store reports each image's recorded
                // rotation.
                return 0;
            default:
                throw new IllegalArgumentException("Unsupported column: " + column);
        }
    }

    /**
     * Taken from the path, so a file keeps its _ID while other files come and go, and a content
     * URI handed out earlier still names the same file.
     */
    private static long id(File file) {
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    /** Every image file under external storage, in path order. */
    private static List<File> images() {
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), found);
        return found;
    }

    private static void walk(File dir, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, found);
            } else if (isImage(child.getName())) {
                found.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // The device's store gives the image's MIME type here; this stub gives null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The device's store accepts inserts, deletes and updates; this stub throws on each.
        throw new UnsupportedOperationException("The stand-in media store is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read only");
    }
}
