/*
 * Pages full-screen through the images in MyGalleryAct.listFile, opening at Utility_ex.position.
 * It builds one ImageView per image up front and hands them to ImagePagerAdapter. An interstitial
 * ad is requested at start and shown when a delete is confirmed. On every page-scroll callback the
 * delete and share buttons are bound again for the reported position. Delete removes the file,
 * asks the media scanner to rescan its path and restarts the gallery activity. Share sends the
 * file through the system chooser.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewImage extends Activity {

    List<ImageView> images;
    public static GridView grid;
    TextView back_gallery;
    TextView share_gallery;
    TextView delete;
    String label;
    String applicationname;
    protected static Object[] listFile;
    ViewPager viewpager;
    Context context;
    AdRequestHandler_Fb adhandler_fb;
    MyGalleryAct galleryActivity;
    CusromAdpt adapter;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.display_image);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        final Typeface typeFace=Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
        TextView txt=(TextView) findViewById(R.id.textView1);
        txt.setTypeface(typeFace);
        context=this;

        // The interstitial is requested now so it is ready when a delete is confirmed later.
        adhandler_fb=new AdRequestHandler_Fb(context,this);
        adhandler_fb.requestIntrestial_handler(context);



        // The adapter is used only for its count. Page i loads MyGalleryAct.listFile[i], so the
        // count must not exceed that array's length.
        CusromAdpt adpt = new CusromAdpt(ViewImage.this);
        images = new ArrayList<ImageView>();
        for (int i = 0; i<adpt.getCount(); i++) {

            // The imageView field is reassigned on each pass and ends holding the last page's
            // view.
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            images.add(imageView);
            // CENTER_INSIDE downsampling decodes each file at no more than the view's size,
            // keeping the aspect ratio.
            Glide.with(this).load(MyGalleryAct.listFile[i]).downsample(DownsampleStrategy.CENTER_INSIDE).into(imageView);
            applicationname = getResources().getString(R.string.app_name);

            // This binding runs once per image, and each pass replaces the previous listener. Back
            // opens a fresh MyGalleryAct and finishes this one.
            back_gallery = (TextView) findViewById(R.id.back);
            back_gallery.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(),MyGalleryAct.class);
                    startActivity(intent);
                    finish();
                }
            });



        }
        viewpager = (ViewPager) findViewById(R.id.displayimage);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(images);
        viewpager.setAdapter(pagerAdapter);
        // Utility_ex.position is the index tapped in the gallery.
        viewpager.setCurrentItem(Utility_ex.position);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                TextView delete=(TextView)findViewById(R.id.delete_icon);
                delete.setOnClickListener(new View.OnClickListener() {
                    // The file is fixed when the listener is created, that is, at the latest
                    // scroll callback, not when the button is pressed.
                    File fdelete = new File(MyGalleryAct.listFile[position].toString());
                    @SuppressLint("ShowToast")
                    @Override
                    public void onClick(View v) {

                        final Dialog dialog=new Dialog(ViewImage.this);
                        dialog.setContentView(R.layout.deletedialog);
                        final TextView noButton=(TextView) dialog.findViewById(R.id.noo);
                        final TextView yesButton=(TextView) dialog.findViewById(R.id.yess);

                        noButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        yesButton.setOnClickListener(new View.OnClickListener() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(View v) {

                                // The ad is shown first, then the dialog closes, then the file is
                                // deleted.
                                adhandler_fb.showInterstitial();
                                        dialog.dismiss();

                                        // After deleting, the path is rescanned so the media store
                                        // drops its entry. The gallery is then restarted so its
                                        // file list reloads, and this activity finishes. If the
                                        // file is already gone, only a toast is shown.
                                        if (fdelete.exists()) {
                                            fdelete.delete();
                                            String sta = fdelete.toString();
                                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{sta}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                                }
                                            });
                                            Intent intent = new Intent(ViewImage.this,MyGalleryAct.class);
                            startActivity(intent);
                            finish();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "file not Deleted ", 2000).show();
                                        }
                                    }
                        });
                        dialog.show();


                    }
                });

                share_gallery = (TextView) findViewById(R.id.share_icon);
                share_gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String strinfo = getResources().getString(R.string.app_name);
                        // Sends a single image with the app name as subject and a file Uri as the
                        // stream, letting the user choose the receiving app.
                        Intent it = new Intent(Intent.ACTION_SEND);
                        it.putExtra(Intent.EXTRA_SUBJECT, strinfo);

                        Uri uri = Uri.fromFile(new File(MyGalleryAct.listFile[position].toString()));

                        it.setType("image/jpg");
                        it.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(it, "Share Image"));

                    }
                });


            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves the prebuilt ImageViews as pages. Each view doubles as its page key, so
     * isViewFromObject is an identity check. Views stay in the list after removal, so paging back
     * re-adds the same already-loaded view.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;
        private ScaleGestureDetector scaleGestureDetector;
        ImageView mImageView;


        public ImagePagerAdapter(List<ImageView> images) {

            this.images = images;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // mImageView ends up holding whichever page was instantiated most recently.
            mImageView = images.get(position);
            container.addView(mImageView);

            return mImageView;
        }

        public boolean onTouchEvent(MotionEvent event) {
            scaleGestureDetector.onTouchEvent(event);
            return true;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView(images.get(position));

        }
    }
}
