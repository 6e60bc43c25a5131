package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FlowerViewAct11 extends Activity {


    GridView tattooGrid;
    /**
     * File names listed from each asset folder, one array per tab; a grid position indexes the
     * array of the tab that is showing.
     */
    String[] spikeNames;
    String[] classicNames;
    String[] colorNames;
    String[] curlyNames;
    String[] sideFaceNames;
    String[] shortNames;
    String[] tattooName;
    TextView back;
    /**
     * Tab number 1 to 6 of the folder now in the grid; the item click uses it to choose the name
     * array and, minus one, to index the folder-name list.
     */
    int selectedCategory;
    TextView titleText;


    TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4, tabLabel5, tabLabel6;
    ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5, tabIcon6;

    LinearLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4, tabLayout5, tabLayout6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws; it removes the
        // title bar, and the next call hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_grid11);

        titleText = (TextView) findViewById(R.id.textView142);
        // The font is loaded from the assets root each time the screen is created; createFromAsset
        // throws if the file is missing.
        Typeface t = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        titleText.setTypeface(t);

        // The shared counter wraps to 0 when it reaches 2, so starting from 0 each opening of this
        // screen flips it 1, 0, 1, and so on.
        Utils.counter++;
        if(Utils.counter==2){
            Utils.counter=0;
        }


        tabLabel1 = (TextView) findViewById(R.id.ivs112);
        tabLabel2 = (TextView) findViewById(R.id.ivs212);
        tabLabel3 = (TextView) findViewById(R.id.ivs312);
        tabLabel4 = (TextView) findViewById(R.id.ivs412);
        tabLabel5 = (TextView) findViewById(R.id.ivs512);
        tabLabel6 = (TextView) findViewById(R.id.ivs612);

        tabLayout1 = (LinearLayout) findViewById(R.id.s1);
        tabLayout2 = (LinearLayout) findViewById(R.id.s2);
        tabLayout3 = (LinearLayout) findViewById(R.id.s3);
        tabLayout4 = (LinearLayout) findViewById(R.id.s4);
        tabLayout5 = (LinearLayout) findViewById(R.id.s5);
        tabLayout6 = (LinearLayout) findViewById(R.id.s6);

        // The six tab handlers differ only in which label is highlighted, which name array feeds
        // the adapter and which number is stored; they read the arrays at click time, so filling
        // the arrays after this registration still works.
        tabLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLabel1.setTextColor(getResources().getColor(R.color.selected));
                tabLabel2.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel3.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel4.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel5.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel6.setTextColor(getResources().getColor(R.color.unselected));

                // The adapter gets a new ArrayList copied from the array, so it holds its own list
                // and the array stays as loaded.
                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(spikeNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 1;
                // Mirrored into the static Utils field, which lives beyond this activity.
                Utils.selectedCategory = selectedCategory;
            }
        });
        tabLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLabel1.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel2.setTextColor(getResources().getColor(R.color.selected));
                tabLabel3.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel4.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel5.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel6.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(classicNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 2;
                Utils.selectedCategory = selectedCategory;

            }
        });
        tabLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabLabel1.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel2.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel3.setTextColor(getResources().getColor(R.color.selected));
                tabLabel4.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel5.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel6.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(colorNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 3;
                Utils.selectedCategory = selectedCategory;

            }
        });
        tabLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabLabel1.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel2.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel3.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel4.setTextColor(getResources().getColor(R.color.selected));
                tabLabel5.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel6.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(curlyNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 4;
                Utils.selectedCategory = selectedCategory;

            }
        });
        tabLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabLabel1.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel2.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel3.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel4.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel5.setTextColor(getResources().getColor(R.color.selected));
                tabLabel6.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(sideFaceNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 5;
                Utils.selectedCategory = selectedCategory;
            }
        });
        tabLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabLabel1.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel2.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel3.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel4.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel5.setTextColor(getResources().getColor(R.color.unselected));
                tabLabel6.setTextColor(getResources().getColor(R.color.selected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(shortNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 6;
                Utils.selectedCategory = selectedCategory;

            }
        });

        // Must run before the adapter is set below, because it assigns tattooGrid.
        FindViews();

        // If any listing throws, the arrays after it keep their null default, and only the stack
        // trace is printed.
        try {
            spikeNames = getImage("Spike");
            classicNames = getImage("Classic");
            colorNames = getImage("Color");
            curlyNames = getImage("Curly");
            // This folder name contains a space; these six strings must match, in order, the names
            // used to build the path in the item click handler.
            sideFaceNames = getImage("Side Face");
            shortNames = getImage("Short");
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Starts on the first tab; the label colors here come from the layout, since no tab
        // handler runs.
        FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(),new ArrayList<String>(Arrays.asList(spikeNames)));
        tattooGrid.setAdapter(adpt);
        selectedCategory = 1;
        Utils.selectedCategory = selectedCategory;

        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the array that matches the visible tab is read, so position i is in range
                // for it; the other five selections in Utils keep their earlier values.
                if (selectedCategory == 1) {
                    Utils.selectedSpike = spikeNames[i];
                }

                if (selectedCategory == 2) {
                    Utils.selectedClassic = classicNames[i];
                }
                if (selectedCategory == 3) {
                    Utils.selectedColor = colorNames[i];
                }
                if (selectedCategory == 4) {
                    Utils.selectedCurly = curlyNames[i];
                }
                if (selectedCategory == 5) {
                    Utils.selectedSideFace = sideFaceNames[i];
                }
                if (selectedCategory == 6) {
                    Utils.selectedShort = shortNames[i];
                }
                Utils.SelectedTattooName = "assets://" + new String[]{"Spike", "Classic", "Color", "Curly", "Side Face", "Short"}[selectedCategory - 1] + "/" + adapterView.getItemAtPosition(i);


                // RESULT_OK only signals that a choice was made; the choice itself travels through
                // Utils, not through an Intent.
                setResult(RESULT_OK);
                finish();
            }
        });

    }
    /**
     * Binds the grid and the back label; the back label acts like the system back key.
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
    /**
     * Returns true only when an active network exists and is connected; a null from
     * getActiveNetworkInfo means there is no network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the names of the entries directly inside asset folder f, without the folder prefix;
     * AssetManager.list throws IOException when the listing fails.
     */
    private String[] getImage(String f) throws IOException {
        AssetManager assetManager = getAssets();
        return assetManager.list(f);
    }


}
