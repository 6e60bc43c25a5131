/*
 * Callbacks a text-editing host implements to hear of added text views, taps, deletes and layout
 * changes; onSizeLessExceed answers a resize flag with a boolean.
 */
package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

public interface TextManagerListener {
    void onAddViewListener(DragTextView dragTextView);

    void onTapListener(View v);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextTopTapListener();

    void onTextDeleteTapListener();

    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

    boolean onSizeLessExceed(boolean isResize);
}
