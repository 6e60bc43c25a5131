/*
 * Shows the saved creations newest first in a grid. onCreate lists the creations folder into the
 * static listFile, which CusromAdpt reads for its count and images. A tap stores the position in
 * Utility_ex.position, opens ViewImage and closes this screen. The array is sorted before the
 * adapter is made, so grid positions follow the sorted order.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class MyGalleryAct extends Activity {

    public static File[] listFile;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_gallery);

        listFile = SaveActivity.creationsFolder(this).listFiles();
        Arrays.sort(listFile, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Putting b before a sorts by descending modification time; Long.compare avoids
                // the overflow a subtraction cast to int could hit.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        grid = findViewById(R.id.gallery_grid);
        grid.setAdapter(new CusromAdpt(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utility_ex.position = position;
                startActivity(new Intent(MyGalleryAct.this, ViewImage.class));
                finish();
            }
        });
    }
}
