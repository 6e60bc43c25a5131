/*
 * Shows the albums built by the gallery scan as a RecyclerView list. addAll replaces the backing
 * list. Each bind loads the album cover through ImageLoader, counts the album's images in
 * MediaStore, stores that count on the entry and picks one of two alternating row backgrounds. A
 * tap on a row reads the row's position from its tag and passes that album's name, stored count
 * and cover URI to the hosting PhotoDisplayViewImage, so the context given to the constructor must
 * be that activity.
 */
package galmerix.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beard.photo.beardphotoeditor.photoeditor.PhotoDisplayViewImage;
import beard.photo.beardphotoeditor.photoeditor.R;
import beard.photo.beardphotoeditor.photoeditor.Utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import galmerix.media.MediaGalleryController.AlbumEntry;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the most recently created holder. onCreateViewHolder returns it, and onClick reads its
     * count label.
     */
    CellFeedViewHolder cellFeedViewHolder = null;
    ImageLoader imageLoader;
    /**
     * Set by addAll to the list size, but getItemCount reads the list itself.
     */
    int itemCount = 0;
    int VIEW_TYPE = 0;

    Context context;

    /**
     * The adapter's own list. addAll copies the caller's entries into it, so later changes to the
     * caller's list do not reach the adapter, although the AlbumEntry objects are shared.
     */
    private ArrayList<AlbumEntry> albums  = new ArrayList<AlbumEntry>();
    public AlbumListAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    /**
     * The list is cleared before the copy, so calling this again replaces the rows instead of
     * appending to them. notifyDataSetChanged then rebinds every row.
     */
    public void addAll(ArrayList<AlbumEntry> newAlbums) {
        albums.clear();
        albums.addAll(newAlbums);


        itemCount = albums.size();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return  albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindGridFeedItem(position, (CellFeedViewHolder) viewHolder);


    }

    int index;
    /**
     * Runs on every bind, so the cover load and the count query repeat each time a row is recycled
     * and shown again.
     */
    private void bindGridFeedItem(final int position, CellFeedViewHolder holder) {



        //Configuration for Image display with disk caching

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // thumbPath holds the content URI string that MediaGalleryController builds from the image
        // _ID.
        imageLoader.displayImage(albums.get(position).coverPhoto.thumbPath, holder.ivPhoto, options);

        // The count is written back through setPhotoCount, so a later tap passes this value rather
        // than the count given when the entry was built.
        int photocount = photoCountByAlbum(albums.get(position).bucketId);

        albums.get(position).setPhotoCount(photocount);

        holder.tvBucketName.setText("" + albums.get(position).bucketName);
        // The position stored here is the only way onClick knows which album was tapped.
        holder.ll_album.setTag(position);
        holder.numberOfimage.setText(""+photocount);

        // For the "All Photos" entry that the loader creates, the label shows the running total
        // Utils.allPhotosCount instead of the queried count, and stores it through setPhotoCount.
        if(albums.get(position).bucketName == "All Photos") {
            holder.numberOfimage.setText("" + Utils.allPhotosCount);
            albums.get(position).setPhotoCount(Utils.allPhotosCount);
        }

        // Even rows get list_thumb_1 and odd rows get list_thumb_2. For example, position 3 gives
        // 3 % 2 = 1, so that row uses list_thumb_2.
        if(position%2== 0){

            holder.ll_album.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_1));
        }else{
            holder.ll_album.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_2));
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType returns VIEW_TYPE, which this class leaves at 0. If inflation throws,
        // the exception is dropped and the previously created holder, or null, is returned.
        if (viewType == 0) {
            try {

                View v1 = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.item_album_list, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(v1);
                cellFeedViewHolder.ivPhoto = (ImageView) v1.findViewById(R.id.iv_coverphoto);
                cellFeedViewHolder.tvBucketName = (TextView) v1.findViewById(R.id.tv_bucketname);
                cellFeedViewHolder.numberOfimage = (TextView) v1.findViewById(R.id.tv_imae);
                cellFeedViewHolder.ll_album = (LinearLayout) v1.findViewById(R.id.linear);

                // Only the row's LinearLayout is clickable, and this adapter handles the click.
                cellFeedViewHolder.ll_album.setOnClickListener(this);


            } catch (Exception ex) {

            }
        }

        return cellFeedViewHolder;
    }




    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    int selectedCount;

    @Override
    public void onClick(View v) {
        // selectedCount comes from the tapped row's label, and parseInt throws if that label is
        // not a number. The tapped row's tag is turned back into its position to look up the
        // album passed to selectAlbumData.
        selectedCount = Integer.parseInt(((TextView) v.findViewById(R.id.tv_imae)).getText().toString());

        ((PhotoDisplayViewImage)context).selectAlbumData(Integer.parseInt(""+v.getTag()), albums.get(Integer.parseInt(""+v.getTag())).bucketName, albums.get(Integer.parseInt(""+v.getTag())).getPhotoCount(),albums.get(Integer.parseInt(""+v.getTag())).coverPhoto.thumbPath);
    }




    /**
     * Counts images matching the bucket id, so folders that share a name are counted apart. It
     * returns 0 when nothing matches and also when the query fails, including a null cursor, whose
     * NullPointerException is caught.
     */
    private int photoCountByAlbum(int bucketId){

        Cursor cursor = null;
        try {
            String where = MediaStore.Images.Media.BUCKET_ID+" = ?";
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    where, new String[]{"" + bucketId}, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            int count = cursor.getCount();
            // The cursor is closed before the count is checked, so it is released on both the
            // found and the empty path.
            cursor.close();
            if (count>0)
                return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    /**
     * Its fields are filled in by onCreateViewHolder after construction, not by the constructor.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvBucketName,numberOfimage;

        LinearLayout ll_album;

        public CellFeedViewHolder(View itemView) {
            super(itemView);

        }
    }


}
