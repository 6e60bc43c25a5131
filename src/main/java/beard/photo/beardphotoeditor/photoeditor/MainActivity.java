/*
 * Home screen with four buttons. My creations opens the saved-images gallery straight away. The
 * other three first record in the static editor which editor to open, then open the album picker
 * PhotoDisplayViewImage. The beard editor records MainFlowerEdt; hair styles and add-ons record
 * StickerOperationActivity with a stickerType extra. CroperView later starts a copy of that stored
 * intent with the cropped photo.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrivio.stickerview.Const;
import com.ixrivio.stickerview.StickerOperationActivity;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Set by CroperView to the cropped bitmap.
     */
    public static Bitmap selectedImage;
    public static boolean isFirstActivity = true;
    /**
     * The editor chosen on the home screen; CroperView opens it with the cropped photo.
     */
    public static Intent editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        findViewById(R.id.beard_editor).setOnClickListener(this);
        findViewById(R.id.hair_styles).setOnClickListener(this);
        findViewById(R.id.add_ons).setOnClickListener(this);
        findViewById(R.id.my_creations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_creations) {
            startActivity(new Intent(this, MyGalleryAct.class));
            return;
        }
        if (id == R.id.beard_editor) {
            editor = new Intent(this, MainFlowerEdt.class);
        } else {
            editor = new Intent(this, StickerOperationActivity.class);
            // Every id other than beard_editor and my_creations reaches this branch; only
            // hair_styles gets the hair type, and every other id gets the add-on type.
            editor.putExtra("stickerType", id == R.id.hair_styles ? Const.STICKER_TYPE_HAIR : Const.STICKER_TYPE_ADDON);
        }
        startActivity(new Intent(this, PhotoDisplayViewImage.class));
    }
}
