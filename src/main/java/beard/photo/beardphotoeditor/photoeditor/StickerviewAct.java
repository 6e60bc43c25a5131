/*
 * Shows every file in the assets "sticker" folder as a grid and lets the user pick one. onCreate
 * sets up a full-screen, screen-on window, binds the views, lists the folder and hands the names
 * to StickerAdapter. A tap stores the chosen asset path in Utils's static fields, sets RESULT_OK,
 * increments Utils.counter and closes the activity. Whatever reads those static fields gets the
 * choice from there.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerviewAct extends Activity {
    GridView tattooGrid;
    TextView back;
    String path = "assets://";
    String[] tattooName;
    public ArrayList<String> assetList;
    public static ArrayList<String> allImgs;
    public JSONArray arrayImages = null;
    StringBuilder sb = null;
    private String imagesJSON;
    public ArrayList<String> ImgName;
    Button actionButton;
    private static final String JSON_ARRAY = "name";
    private static final String IMAGE_URL = "title";
    ArrayList<String> urls;
    private ProgressDialog loading;
    public static final int progress_type = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tatoo_sticker);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Lifts all StrictMode thread checks for the main thread, so disk or network work on it is
        // not flagged.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        final Typeface typeFace = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        TextView txt = (TextView) findViewById(R.id.textView142);
        txt.setTypeface(typeFace);

        FindViews();

        {
            try {
                // Returns bare file names inside assets/sticker. If listing throws, tattooName
                // stays null, and the list built below needs it non-null.
                tattooName = getImage("sticker");


            } catch (IOException e) {
                e.printStackTrace();
            }
            assetList = new ArrayList<>(Arrays.asList(tattooName));

            // Uses the application context. The adapter's constructor also configures the global
            // image loader.
            final StickerAdapter adapter = new StickerAdapter(getApplicationContext(), assetList);
            tattooGrid.setAdapter(adapter);

            tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    Utils.SelectedTattooName = "sticker/" + assetList.get(position);
                    Utils.stickerPath = Utils.SelectedTattooName;
                    // The result is set before finish() so it is delivered to the caller when this
                    // activity closes.
                    setResult(RESULT_OK);
                    Utils.counter++;

                    StickerviewAct.this.finish();


                }
            });


        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_type:
                loading = new ProgressDialog(this);
                loading.setMessage("Loading");

                loading.setProgress(2);
                loading.setMax(100);
                loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loading.setCancelable(false);
                loading.setCanceledOnTouchOutside(false);
                loading.getVolumeControlStream();
                loading.show();
                return loading;
            default:
        }
        return null;
    }


    /**
     * Parses imagesJSON as an object and keeps the array stored under the key "name". On a parse
     * error it only prints the trace, so arrayImages keeps its previous value.
     */
    private void extractJSON() {
        try {
            JSONObject jsonObject = new JSONObject(imagesJSON);
            arrayImages = jsonObject.getJSONArray(JSON_ARRAY);
        }

        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the grid is used in onCreate, since it is what assigns tattooGrid. The back
     * label routes to the normal back handling.
     */
    private void FindViews() {

        tattooGrid = (GridView) findViewById(R.id.tattooGrid);
        back = (TextView) findViewById(R.id.btnBack);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. The null check keeps
        // that case false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    private String[] getImage(String folder) throws IOException {
        AssetManager assetManager = getAssets();
        return assetManager.list(folder);
    }


}
