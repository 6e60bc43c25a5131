/*
 * Scans MediaStore images on a background thread and groups them into albums by bucket id. The
 * result goes into the static albumsSorted list: a created "All Photos" album sits at index
 * 0, the first album found under DCIM/Camera at index 1, and the other albums follow in the order
 * they are first met. When the scan ends, even after an error, a Runnable posted through
 * AndroidUtilites calls the single registered NotificationCenter, so readers should take the list
 * only after didMediaLoaded. The list, the listener and Utils.allPhotosCount are static and
 * shared by every instance.
 */
package galmerix.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import beard.photo.beardphotoeditor.photoeditor.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaGalleryController {

    /**
     * There is one listener slot. addListener replaces any earlier listener, and while the slot is
     * null the finished scan notifies nobody.
     */
    static NotificationCenter listener = null;

    public static void addListener(NotificationCenter listener) {
        MediaGalleryController.listener = listener;
    }

    public static void removeListener() {
        MediaGalleryController.listener = null;
    }


    /**
     * Cleared at the start of each scan and refilled row by row from the background thread.
     */
    public static    ArrayList<AlbumEntry> albumsSorted  = new ArrayList<AlbumEntry>();
    public static  PhotoEntry selectedPhotos;
    Context context;

    public void loadGalleryPhotosAlbums(final Context context) {
        this.context = context;

        Thread thread = new Thread(new Runnable() {
            @SuppressLint({"NewApi", "ShowToast"})
            @Override
            public void run() {
                Cursor cursor = null;

                    // Maps bucket id to its album so each bucket gets one AlbumEntry. The map is
                    // local to a single scan.
                    HashMap<Integer, AlbumEntry> albumsMap = new HashMap<Integer, AlbumEntry>();
                    AlbumEntry allPhotosAlbum = null;
                    Integer cameraAlbumId = null;
                    // The trailing slash makes the startsWith check match only paths inside the
                    // Camera folder or its subfolders.
                    String cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
                    albumsSorted.clear();
                    Utils.allPhotosCount = 0;

                    System.out.println("1111111111111111111");
                    try {
                        albumsMap.clear();
                        // Rows come newest first, so each album's cover, which is the first photo
                        // seen for it, is its newest photo.
                        cursor = MediaStore.Images.Media.query(ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                        if (cursor != null) {
                            int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                            int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                            while (cursor.moveToNext()) {
                                int imageId = cursor.getInt(imageIdColumn);
                                int bucketId = cursor.getInt(bucketIdColumn);
                                String bucketName = cursor.getString(bucketNameColumn);
                                String path = cursor.getString(dataColumn);


                                long dateTaken = cursor.getLong(dateColumn);

                                // Rows without a file path are skipped completely, so they are not
                                // added to any album and are not counted in Utils.allPhotosCount.
                                if (path == null || path.length() == 0) {
                                    continue;
                                }
                                // The URI is the external images content URI with the image _ID
                                // appended. Its string form becomes thumbPath, which both adapters
                                // load.
                                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageId(cursor));
                                PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, 0, false, uri+"");
                                // The first row with a path creates the "All Photos" album with
                                // bucket id 0 and that photo as its cover. Every later photo is
                                // also added to this album.
                                if (allPhotosAlbum == null) {
                                    allPhotosAlbum = new AlbumEntry(0, "All Photos", photoEntry, false, 11111);

                                    albumsSorted.add(0, allPhotosAlbum);
                                }
                                if (allPhotosAlbum != null) {

                                    allPhotosAlbum.addPhoto(photoEntry);
                                }
                                // Each photo is added to both "All Photos" and its own bucket's
                                // album, so "All Photos" holds every photo counted.
                                AlbumEntry albumEntry = albumsMap.get(bucketId);
                                if (albumEntry == null) {
                                    albumEntry = new AlbumEntry(bucketId, bucketName, photoEntry, false, 11111);
                                    albumsMap.put(bucketId, albumEntry);
                                    // Only the first new bucket whose first photo lies under the
                                    // camera folder goes to index 1. "All Photos" is already at
                                    // index 0 at that point, so add(1, ...) is always in range.
                                    if (cameraAlbumId == null && cameraFolder != null && path != null && path.startsWith(cameraFolder)) {
                                        albumsSorted.add(1, albumEntry);
                                        cameraAlbumId = bucketId;
                                    } else {
                                        albumsSorted.add(albumEntry);
                                    }
                                }
                                albumEntry.addPhoto(photoEntry);
                                // Incremented for each photo and reset at the start of each scan.
                                Utils.allPhotosCount+=1;
                            }

                        }
                    } catch (Throwable e) {
                        Log.e("tmessages", "" + e);
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                            }
                        }
                    }

                    try {
                        // The listener is read when the posted Runnable runs, not when it is
                        // posted, so removeListener called in between drops the notification.
                        AndroidUtilites.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.didMediaLoaded();
                                }
                            }

                            });

                    } catch (Exception ignored) {

                    }

            }
        });


        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

    }

    /**
     * Reads _ID again by column name and returns it as a string for the URI path segment.
     */
    private static String getImageId(Cursor cur) {
        return "" + cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
    }


    private static final String[] projectionPhotos = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION

    };




    /**
     * One album. photos keeps insertion order, which is newest first from the scan, and
     * photosByIds indexes the same entries by image id. photoCount is a count that callers set, such
     * as AlbumListAdapter through setPhotoCount.
     */
    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public int photoCount;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();
        public HashMap<Integer, PhotoEntry> photosByIds = new HashMap<Integer, PhotoEntry>();
        public boolean isVideo = false;


        public AlbumEntry() {
        }

        public AlbumEntry(int id, String name, PhotoEntry cover, boolean isVideo, int count) {
            bucketId = id;
            bucketName = name;
            coverPhoto = cover;
            this.isVideo = isVideo;
            photoCount = count;
        }


        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        /**
         * If the same image id is added twice, the list holds both entries and the map keeps the
         * later one.
         */
        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
            photosByIds.put(photoEntry.imageId, photoEntry);
        }
    }




    /**
     * One image row. isSelected is toggled by PhotoListAdapter's checkbox and read back when a
     * cell is rebound.
     */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String path;
        public int orientation;
        public boolean isVideo;
        public String thumbPath;
        private boolean isSelected = false;



        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo, String thumbPath) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.isVideo = isVideo;
            this.thumbPath = thumbPath;
        }
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }


}
