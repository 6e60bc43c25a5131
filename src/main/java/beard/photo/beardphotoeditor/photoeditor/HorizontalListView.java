/*
 * A plain horizontal strip of adapter views. Every layout pass drops the children, asks the
 * adapter for a fresh view per item and places them left to right. A GestureDetector turns drags
 * into clamped horizontal scrolling and taps into item clicks. The data observer asks for a new
 * layout when the adapter reports a change. Views are never recycled, and there is no selection.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * One observer serves whichever adapter is current; setAdapter moves it from the old adapter
     * to the new one.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };
    private final GestureDetector detector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down lets the detector see the rest of the gesture; without it the
                // scroll and tap callbacks would not fire.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // end is how far the last child reaches past the view's right side. Example: 1200
                // px of items in a 1000 px view give end 200, so scrollX stays within 0..200. When
                // the items are narrower, end is negative and max pins the scroll at 0.
                int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() - getWidth();
                scrollTo(Math.max(0, Math.min(end, getScrollX() + (int) dx)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Adding scrollX turns the tap into content coordinates; child index i matches
                    // adapter position i because onLayout adds item i as child i.
                    if (e.getX() + getScrollX() >= child.getLeft() && e.getX() + getScrollX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops a replaced adapter's changes from triggering layouts here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    // all items in one row, each at the size its layout params ask for
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        removeAllViewsInLayout();
        int x = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp, true);
            // Width is unspecified, so the child gets its own lp.width; height is capped at this
            // view's height.
            child.measure(getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST), 0, lp.height));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            // x ends as the total width, which is where the last child's right edge sits, the
            // value onScroll uses.
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
