/*
 * Shows one album's photos as grid cells, each one a third of the screen width tall with a
 * checkbox, and turns checkbox changes into selection state. The photo list is static, so every
 * instance shares it and addAll on any instance replaces it. In multi-select mode
 * (Utils.isMaxSelect), checking a box adds the photo's URI to Utils.uri, up to ten, and updates
 * the counter label in FolderImageActivity. In single mode, checking a box stores the URI in
 * Utils.selectedImageUri, opens CroperView and finishes the host, so the context must be an
 * Activity.
 */
package galmerix.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import beard.photo.beardphotoeditor.photoeditor.CroperView;
import beard.photo.beardphotoeditor.photoeditor.FolderImageActivity;
import beard.photo.beardphotoeditor.photoeditor.R;
import beard.photo.beardphotoeditor.photoeditor.Utils;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import galmerix.media.MediaGalleryController.PhotoEntry;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    CellFeedViewHolder cellFeedViewHolder = null;
    ImageLoader imageLoader;
    int itemCount = 0;
    int VIEW_TYPE = 0;
    int index = 0;
    int count ;


    Context context;
    String intrestialid;

    static boolean isActionMultiplePick;
    /**
     * Static, so its contents and each entry's isSelected flag stay between adapter instances
     * until addAll replaces them.
     */
    public static ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();


    public PhotoListAdapter(Context context, Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    /**
     * Clears the list before copying, so each call replaces the grid's contents.
     */
    public void addAll(ArrayList<PhotoEntry> newPhotos) {
        photos.clear();
        photos.addAll(newPhotos);


        itemCount = photos.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CellFeedViewHolder holder = (CellFeedViewHolder) viewHolder;
        bindGridFeedItem(position, holder);
        // The old listener is removed before setChecked, so restoring a recycled cell's state does
        // not run selection logic for the photo it showed before.
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(null);
        holder.imgQueueMultiSelected.setChecked(photos.get(position).isSelected());
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The entry is found by the holder's current position. The URI below uses the
                // position captured when the cell was bound.
                photos.get(holder.getPosition()).setSelected(isChecked);
                // The URI is parsed from the file path, and both adding to and removing from
                // Utils.uri compare by equals, so checking and unchecking the same photo match.
                Uri uri = Uri.parse(photos.get(position).path);


                // The else branches pair up as follows. Checked in multi mode adds up to the
                // limit. Checked in single mode opens the cropper. Unchecked in multi mode removes
                // the URI. Unchecked in single mode decrements the counter.
                if (isChecked) if (Utils.isMaxSelect) {
                    // Utils.uriCount counts the URIs added. At 9 a check adds the URI and the count
                    // becomes 10. The next check shows the limit toast, marks the entry unselected
                    // and unchecks the box.
                    if (Utils.uriCount < 10) {
                        Utils.uri.add(uri);
                        Utils.uriCount++;
                        Toast.makeText(context, "Maximum ckecked", 2000).show();
                        Utils.selected++;
                        FolderImageActivity.selectedIm.setText("" + Utils.selected);


                    } else {
                        Toast.makeText(context, "Maximum Select limit" + Utils.uriCount, 2000).show();
                        photos.get(holder.getPosition()).setSelected(false);
                        buttonView.setChecked(false);
                    }

                } else {
                    Utils.selected++;
                    Utils.selectedImageUri = uri;
                    Intent intent = new Intent(context, CroperView.class);
                    intent.putExtra("isFromMain", true);
                    intent.putExtra("camera", "gallery");
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

                else if (Utils.isMaxSelect) {
                    // Counters go down only when the URI is actually in the list, so unchecking a
                    // photo that was refused at the limit leaves uriCount and selected unchanged.
                    if (Utils.uri.contains(uri)) {
                        Toast.makeText(context, "Maximum Unckeckedt", 2000).show();
                        Utils.uri.remove(uri);
                        Utils.uriCount--;
                        Utils.selected--;
                        FolderImageActivity.selectedIm.setText("" + Utils.selected);

                    }
                } else {
                    // List.remove does nothing when the URI is absent, but selected is decremented
                    // either way.
                    Utils.selected--;
                    Utils.uri.remove(uri);
                }


            }
        });

    }

    /**
     * The image is loaded by Glide from the content URI in thumbPath, center-cropped, with mask_3
     * shown while loading and on error. A tenth-size thumbnail is shown first.
     */
    private void bindGridFeedItem(final int  position, CellFeedViewHolder holder) {


        //Configuration for Image display with disk caching
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        Glide.with(context)
                .load(photos.get(position).thumbPath)
                .placeholder(R.drawable.mask_3)
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.mask_3)
                .into(holder.ivPhoto);

        holder.imgQueueMultiSelected.setTag(position);

    }

    @SuppressLint("InlinedApi")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Same pattern as the album adapter: only view type 0 is built, and a failed inflation
        // returns the previously created holder or null.
        if (viewType == 0) {
            try {

                View v1 = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.row_video_grid, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(v1);
                cellFeedViewHolder.flGridCell = (FrameLayout) v1.findViewById(R.id.flGridCell);
                // The cell height is a third of the screen width. For example, a screen 1080 px
                // wide gives cells 360 px tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilites.getScreenWidth() / 3);
                cellFeedViewHolder.flGridCell.setLayoutParams(layoutParams);
                cellFeedViewHolder.ivPhoto = (ImageView) v1.findViewById(R.id.ivPhoto);
                cellFeedViewHolder.imgQueueMultiSelected = (CheckBox) v1.findViewById(R.id.checkBox1);
                // The click goes to this adapter's onClick, which does nothing. Selection is
                // handled by the checked-change listener set in onBindViewHolder.
                cellFeedViewHolder.imgQueueMultiSelected.setOnClickListener(this);

            } catch (Exception ex) {

            }
        }

        return cellFeedViewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }


    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {

    }


    /**
     * Its fields are filled in by onCreateViewHolder after construction.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flGridCell;
        ImageView ivPhoto;
        CheckBox imgQueueMultiSelected;

        TextView selectedIm;

        public CellFeedViewHolder(View itemView) {
            super(itemView);

        }
    }


}
