/*
 * Shows count PNG assets as square cells, each image named by its position and loaded with Glide
 * from the hairstyles or symbol asset folder chosen by stickerType. A tap reports that image's
 * asset-relative path to the hosting Activity through Click.
 */
package com.ixrivio.stickerview;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beard.photo.beardphotoeditor.photoeditor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Stickeradapter extends RecyclerView.Adapter<Stickeradapter.MyViewHolder> {

    Activity context;
    int count;
    String foldername;
    public RequestOptions albumoption;
    Click click;
    int cellWidth;
    int stickerType;


    public Stickeradapter(Activity context, String foldername, int count, int stickerType) {
        this.context = context;
        this.count = count;
        this.foldername = foldername;
        this.stickerType = stickerType;
        Log.d("xxxxxxxxxxxxxxxx", "" + foldername);
        // The Activity passed in must implement Click, or this cast throws a ClassCastException in
        // the constructor.
        click = ((Click) context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cell side is a third of the display width in pixels; on a 1080-pixel-wide screen each
        // cell is 360 by 360.
        cellWidth = displayMetrics.widthPixels / 3;
        // Images are decoded at cell size and not written to Glide's disk cache, so a rebind may
        // read the asset again.
        albumoption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter().override(cellWidth, cellWidth).dontAnimate();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_flower_act, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        Log.d("position", "" + position);
        // Layout params are set on every bind so each recycled cell stays square at cellWidth.
        holder.relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellWidth));

        // File names follow the adapter position, so the folder must hold 0.png up to
        // (count-1).png; with foldername "x" and position 2 the hair branch loads
        // hairstyles/x/2.png.
        if (stickerType == Const.STICKER_TYPE_HAIR) {
            Glide.with(context).load(Uri.parse("file:///android_asset/hairstyles/" + foldername + "/" + position + ".png")).apply(albumoption).into(holder.imageView);
        } else {
            Glide.with(context).load(Uri.parse("file:///android_asset/symbol/" + foldername + "/" + position + ".png")).apply(albumoption).into(holder.imageView);
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (stickerType == Const.STICKER_TYPE_HAIR) {
                    click.tap("hairstyles/" + foldername + "/" + position + ".png");
                } else {
                    click.tap("symbol/" + foldername + "/" + position + ".png");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        LinearLayout relativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_item);
            relativeLayout = itemView.findViewById(R.id.parentLyt);

        }
    }

    public interface Click {
        public void tap(String stIcon);
    }
}
