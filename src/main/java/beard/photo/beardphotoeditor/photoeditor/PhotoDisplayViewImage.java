/*
 * Album picker. onCreate sets up the image loader and a vertical album list, registers itself with
 * MediaGalleryController and starts loading the gallery albums. When loading finishes,
 * didMediaLoaded adds the sorted albums to the adapter. Picking an album stores its position and
 * moves on to FolderImageActivity, and onDestroy unregisters the listener.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import galmerix.media.AlbumListAdapter;
import galmerix.media.MediaGalleryController;
import galmerix.media.NotificationCenter;

public class PhotoDisplayViewImage extends Activity implements NotificationCenter {

    RecyclerView albums;
    AlbumListAdapter albumListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder_image);
        // The loader must be configured before ImageLoader.getInstance() is handed to
        // AlbumListAdapter below.
        FlowerAdpt11.initImageLoader(this);

        findViewById(R.id.backImageF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        albums = findViewById(R.id.recycler_album);
        albums.setLayoutManager(new LinearLayoutManager(this));
        albumListAdapter = new AlbumListAdapter(this, ImageLoader.getInstance());
        albums.setAdapter(albumListAdapter);

        // The listener is added before loading starts, so the completion notice has a receiver.
        MediaGalleryController.addListener(this);
        new MediaGalleryController().loadGalleryPhotosAlbums(this);
    }

    @Override
    public void didMediaLoaded() {
        albumListAdapter.addAll(MediaGalleryController.albumsSorted);
    }

    /**
     * The chosen album reaches FolderImageActivity through the static Utils.albumPosition;
     * finishing means back from there skips this list.
     */
    public void selectAlbumData(int position, String name, int count, String cover) {
        Utils.albumPosition = position;
        startActivity(new Intent(this, FolderImageActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        MediaGalleryController.removeListener();
        super.onDestroy();
    }
}
