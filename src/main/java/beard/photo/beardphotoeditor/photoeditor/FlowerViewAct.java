package beard.photo.beardphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerViewAct extends Activity {
    GridView tattooGrid;
    TextView back;
    String[] tattooName;
    public static ArrayList<String> allImgs;
    ArrayList<String> urls;
    private String imagesJSON;
    // JSON Node names
    private static final String JSON_ARRAY = "name";
    private static final String IMAGE_URL = "title";

    public JSONArray arrayImages = null;
    // Progress Dialog
    private ProgressDialog loading;
    StringBuilder sb = null;
    public static final int progress_type = 0;

    String intrestialid;
    Button actionButton;
    /**
     * Scheme prefix that the image loader uses to read from app assets.
     */
    String path="assets://";
    public ArrayList<String> ImgName;
    public ArrayList<String> assetList;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_grid);

        // Allows disk and network access on the main thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        TextView titleText = (TextView)findViewById(R.id.textView142);
        Typeface font = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        titleText.setTypeface(font);

        FindViews();

        try {
            // Returns bare file names relative to the folder, not full paths.
            tattooName = getImage("beard sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }

        ///////Setting   ImgName For Asset List
        StringBuilder sb2 = new StringBuilder();

        ImgName = new ArrayList<>();
        for (String aTattooName : tattooName) {
            // Turns a file name into a path under the asset folder, for example "beard
            // sticker/b1.png" on a "/" separator.
            String sname ="beard sticker" + File.separator + aTattooName;

            ImgName.add(sname);
        }
        ArrayList<String> prefixes = new ArrayList<String>();
        prefixes.add(path);

        for (int i=0;i<ImgName.size();i++) {
            for (int j=0;j<prefixes.size();j++)
            {
                Iterator<String> itr = prefixes.iterator();
                while (itr.hasNext()){

                    sb2.append(itr.next()+ImgName.get(i)+",");
                }
            }
        }
        // Drops the trailing comma, so the split does not produce an empty last entry.
        sb2.deleteCharAt(sb2.length() - 1);
        String[] items2 = sb2.toString().split(",");

        assetList = new ArrayList<>(Arrays.asList(items2));

        // The task is created but never executed
        if (isNetworkAvailable()) {
            new GetAllImages();
        }
        isNetworkAvailable();

        // Passing Data to Adapter
        FlowerAdpt tattooAdpt = new FlowerAdpt(getApplicationContext(), assetList);
        tattooGrid.setAdapter(tattooAdpt);

        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // counter runs 1, 2, 3 and then wraps to 0 once it passes 3.
                Utils.counter++;
                if (!Utils.showd) {
                    Utils.showd = true;
                }
                if (Utils.counter > 3) {
                    Utils.counter = 0;
                }
                // The position indexes assetList, which is the same list the adapter was given.
                Utils.SelectedTattooName = assetList.get(position);
                Utils.stickerPath = Utils.SelectedTattooName;
                Intent result = new Intent();
                // The intent carries no extras; the choice travels only through Utils.
                setResult(RESULT_OK, result);
                finish();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the dialog that showDialog(progress_type) asks for. The spinner cannot be
        // cancelled by back or outside touches, so only the task can close it. It is kept in
        // loading so onPostExecute can dismiss it.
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
                return null;
        }
    }

    /**
     * Downloads a JSON document on a background thread and turns its titles into extra grid
     * entries on the UI thread.
     */
    private class GetAllImages extends AsyncTask<String, Void, String> {

        int progress = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showDialog(progress_type);

        }

        @Override
        protected String doInBackground(String... args) {
            String jsonResult = null;

            // The first argument must be the full URL to read.
            String _url = args[0];
            try {
                URL url = new URL(_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                StringBuilder sb = new StringBuilder();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Joins the lines back together with newlines, and trim drops the final one.
                    sb.append(line + "\n");
                }
                jsonResult = sb.toString().trim();
                return jsonResult;

            } catch (Exception e) {
                // Any failure, from a bad URL to a read error, returns null to onPostExecute.
                return null;
            }

        }

        @Override
        protected void onPostExecute(String result) {

            // Closes the managed dialog, then calls dismiss on the same ProgressDialog instance.
            dismissDialog(progress_type);

            loading.dismiss();
            imagesJSON = result;

            // The order matters: extractJSON fills arrayImages for showImage, and showImage sets
            // Utils.imgUrls, which the loop below reads.
            extractJSON();

            showImage();

            //Add JSON AllAssets Urls

            StringBuilder sb = new StringBuilder();
            String impLinks[] = Utils.imgUrls;

            ArrayList<String> prefixes = new ArrayList<String>();

            for (int i=0;i<impLinks.length;i++) {
                for (int j=0;j<prefixes.size();j++)
                {
                    Iterator<String> itr = prefixes.iterator();
                    while (itr.hasNext()){

                        sb.append(itr.next()+impLinks[i]+",");}
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            String[] items = sb.toString().split(",");

            // Replaces the shared URL list and appends it after the asset entries. A new adapter
            // is then set, so the grid shows the longer list.
            Utils.urllist = new ArrayList<String>(Arrays.asList(items));
            assetList.addAll(Utils.urllist);

            FlowerAdpt tattooAdpt = new FlowerAdpt(getApplicationContext(), assetList);
            tattooGrid.setAdapter(tattooAdpt);
        }
    }

    /**
     * Expects a top-level object holding an array under the key "name". On a parse error,
     * arrayImages keeps its previous value, which starts as null.
     */
    private void extractJSON() {
        try {
            JSONObject jsonObjSource = new JSONObject(imagesJSON);
            arrayImages = jsonObjSource.getJSONArray(JSON_ARRAY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers each array element's "title" into one comma-joined string and splits it into
     * Utils.imgUrls. For example, [{"title":"u1"},{"title":"u2"}] gives {"u1","u2"}. Each loop
     * pass holds one path, so each title is added once.
     */
    private Void showImage() {

        StringBuilder sb = new StringBuilder();

        try {
            for (int i = 0; i < arrayImages.length(); i++) {
                ArrayList<String> imagePaths = new ArrayList<String>();

                JSONObject product = arrayImages.getJSONObject(i);


                String imgpath = product.getString(IMAGE_URL);

                imagePaths.add(imgpath);
                for (int j=0;j<imagePaths.size();j++) {
                    Iterator<String> itr = imagePaths.iterator();
                    while (itr.hasNext()){

                        sb.append(itr.next()+ ",");
                    }
                }
            }
            // Removes the last comma before splitting.
            sb.deleteCharAt(sb.length() - 1);
            Utils.imgUrls = sb.toString().split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void FindViews() {
        tattooGrid = (GridView) findViewById(R.id.tattooGrid);
        // The back label uses the same path as the system back key.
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
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the result as RESULT_CANCELED for the caller.
        super.onBackPressed();
    }

    private String[] getImage(String path) throws IOException {
        return getAssets().list(path);
    }


    /**
     * Shows a full-screen translucent dialog whose button3 closes it.
     */
    public void showdilog() {

        // custom dialog
        final Dialog d = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        d.setContentView(inflater.inflate(R.layout.edt_custome_dilog, null));

        d.show();
        // The button is looked up through the dialog, because it lives in the dialog's content
        // view and not in the activity layout.
        d.findViewById(R.id.button3).setOnClickListener(new   android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }
}
