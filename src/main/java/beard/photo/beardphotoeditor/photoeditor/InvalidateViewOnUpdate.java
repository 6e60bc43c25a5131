/*
 * Animator listener that invalidates a view on every animation frame, so a view whose drawing
 * depends on animated values gets redrawn. The view is held through a WeakReference, so a running
 * animator does not keep a discarded view in memory; once the view is collected, updates do
 * nothing.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {

    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

}
