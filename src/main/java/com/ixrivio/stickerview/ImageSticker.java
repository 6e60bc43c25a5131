/*
 * Builds a movable, resizable image sticker. The outer layout fills its parent, while layGroup is
 * placed inside it by margins and carries the picture and its controls. Dragging layGroup moves
 * it, dragging the resize control changes its width at a fixed aspect ratio, and delete removes
 * the whole sticker and tells the listener. Until setPosition first runs, onMeasure sizes layGroup
 * from the bitmap and keeps it centred; after that the margins decide its place.
 */
package com.ixrivio.stickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A sticker on the photo: layGroup holds the image, a delete control at its top left and a resize
 * control at its bottom right. The sticker fills its parent; only touches inside layGroup reach it.
 */
public class ImageSticker extends RelativeLayout {

    public RelativeLayout layGroup;
    /**
     * The one params object for layGroup; onMeasure and setPosition edit it in place.
     */
    public RelativeLayout.LayoutParams layoutParams;
    ImageView image;
    TextView delete, resize;
    GradientDrawable border;
    Bitmap bitmap;
    String path, sColor;
    /**
     * Kept in 0..1; setOpacity maps it to an alpha of 0..255.
     */
    float opacity = 1f;
    /**
     * placed is set by the first setPosition and never cleared, after which onMeasure stops
     * resizing; moved records whether the current touch on layGroup dragged, so a still tap counts
     * as a click.
     */
    boolean placed, moved;
    /**
     * Raw screen coordinates of the previous touch event, shared by the move and resize listeners;
     * resize updates only lastX.
     */
    float lastX, lastY;
    OperationListener operationListener;

    @SuppressLint("ClickableViewAccessibility")
    public ImageSticker(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // The sticker covers its whole parent; dispatchTouchEvent lets only touches on layGroup
        // through.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        layGroup = new RelativeLayout(context);
        // The 100 dp start size is replaced in onMeasure when the bitmap is non-null.
        layoutParams = new RelativeLayout.LayoutParams(Const.dpToPx(100), Const.dpToPx(100));
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(layGroup, layoutParams);

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the image to layGroup's box; onMeasure and the resize math keep that
        // box at the bitmap's ratio.
        image.setImageBitmap(bitmap);
        layGroup.addView(image, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        border = new GradientDrawable();
        border.setStroke(Const.dpToPx(1), Color.WHITE);
        // The controls are added after the image, so they draw above it and get touches before
        // layGroup's listener.
        delete = control(context, "x", ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        resize = control(context, "<>", ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        // A new sticker starts with its border and controls showing.
        visiball();

        // Deleting removes the whole sticker, not just layGroup, then notifies the listener if one
        // is set.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ImageSticker.this);
                if (operationListener != null) {
                    operationListener.onDeleteClick();
                }
            }
        });
        layGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates keep the step in screen pixels; coordinates relative to layGroup
                // would shift as it moves under the finger.
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    moved = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each move adds the finger's step to the current top and left and keeps the
                    // size. Example: top 200 and a 15 px downward step give 215.
                    setPosition(layGroup.getTop() + (int) dy, layGroup.getLeft() + (int) dx, layGroup.getHeight(), layGroup.getWidth());
                    moved = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
                    // Inside this listener performClick is the sticker's own, so a click listener
                    // on ImageSticker hears taps that did not drag.
                    performClick();
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The width grows by the finger's horizontal step but never below 40 dp; the
                    // height keeps the ratio. Example: 300x200 and a 30 px drag give 330x220
                    // (330*200/300, integer division).
                    int width = Math.max(Const.dpToPx(40), layGroup.getWidth() + (int) (event.getRawX() - lastX));
                    setPosition(layGroup.getTop(), layGroup.getLeft(), width * layGroup.getHeight() / layGroup.getWidth(), width);
                }
                // The down also sets lastX here, so the first move is measured from the touch
                // point; vertical finger motion is ignored.
                lastX = event.getRawX();
                return true;
            }
        });
    }

    private TextView control(Context context, String word, int horizontal, int vertical) {
        TextView control = new TextView(context);
        control.setText(word);
        control.setGravity(Gravity.CENTER);
        control.setTextColor(Color.BLACK);
        control.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Const.dpToPx(24), Const.dpToPx(24));
        params.addRule(horizontal);
        params.addRule(vertical);
        layGroup.addView(control, params);
        return control;
    }

    /**
     * Until it is placed, the sticker takes half its parent's width (or height) at the image's
     * aspect ratio, centred.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080x1500 parent and a 400x800 bitmap give width 540 and height 1080; that is
        // over 750, so the height becomes 750 and the width 375.
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        if (!placed && bitmap != null && w > 0 && h > 0) {
            layoutParams.width = w / 2;
            layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();
            if (layoutParams.height > h / 2) {
                layoutParams.height = h / 2;
                layoutParams.width = layoutParams.height * bitmap.getWidth() / bitmap.getHeight();
            }
        }
        // super then measures layGroup with the params just updated, in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A down outside layGroup returns false, so it passes to views beneath, such as other
        // stickers; later events of a gesture that began inside still pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < layGroup.getLeft() || event.getX() > layGroup.getRight()
                || event.getY() < layGroup.getTop() || event.getY() > layGroup.getBottom())) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setPosition(int top, int left, int height, int width) {
        placed = true;
        // Centring is dropped so that the margins alone place layGroup.
        layoutParams.removeRule(CENTER_IN_PARENT);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        // the parent clamps a child to its right and bottom margins: these keep the whole size
        layoutParams.rightMargin = -left - width;
        layoutParams.bottomMargin = -top - height;
        layoutParams.height = height;
        layoutParams.width = width;
        layGroup.setLayoutParams(layoutParams);
    }

    public void changeStickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void applyColorFilter(String color) {
        sColor = color;
        // MULTIPLY tints the image: white parts take the colour and black stays black; parseColor
        // throws IllegalArgumentException on a string it can't parse.
        image.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    public String getsColor() {
        return sColor;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        // Example: 0.5 gives alpha 127 after truncation.
        image.setImageAlpha((int) (opacity * 255));
    }

    public float getOpacity() {
        return opacity;
    }

    public void flipHorizontally() {
        // Negating the scale mirrors the image about its centre, the default pivot; a second call
        // restores it.
        image.setScaleX(-image.getScaleX());
    }

    public void flipVertically() {
        image.setScaleY(-image.getScaleY());
    }

    public void visiball() {
        layGroup.setBackground(border);
        delete.setVisibility(VISIBLE);
        resize.setVisibility(VISIBLE);
    }

    public void disableAll() {
        layGroup.setBackground(null);
        delete.setVisibility(GONE);
        resize.setVisibility(GONE);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface OperationListener {
        void onDeleteClick();
    }
}
