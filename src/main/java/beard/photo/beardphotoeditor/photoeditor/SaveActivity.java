/*
 * Writes the finished picture held in Utility_ex.bitmap to a new PNG file in the creations folder,
 * shows that file, and offers a button to the creations gallery. creationsFolder is also what
 * MyGalleryAct lists, so the gallery reads the folder this screen writes to.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrivio.stickerview.Const;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends Activity {

    ImageView savedImage;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);

        // The name carries the current time in milliseconds, so saves normally get distinct names;
        // Const.fileExt is ".png", matching the format below.
        file = new File(creationsFolder(this), "IMG_" + System.currentTimeMillis() + Const.fileExt);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Utility_ex.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }

        savedImage = findViewById(R.id.saved_image);
        // The preview decodes the file just written, so it shows what was stored; if writing
        // failed, decodeFile gives null and the view stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));

        findViewById(R.id.my_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SaveActivity.this, MyGalleryAct.class));
                // Finishing means back from the gallery does not reopen this screen.
                finish();
            }
        });
    }

    /**
     * The creations folder, named after the app, under the app's pictures directory.
     */
    static File creationsFolder(Context context) {
        // getExternalFilesDir is the app's own storage area; mkdirs creates any missing folders
        // and its result is not checked, since it also reports false when the folder already
        // exists.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        dir.mkdirs();
        return dir;
    }
}
