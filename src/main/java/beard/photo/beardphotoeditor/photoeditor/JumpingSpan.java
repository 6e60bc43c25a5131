/*
 * Text span that draws its characters shifted by an adjustable offset without changing the space
 * they take in the line.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JumpingSpan extends ReplacementSpan {

    private float translationX = 0;
    private float translationY = 0;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the plain measured text and fm is left untouched, so moving the span never
        // reflows the surrounding text.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Offsets apply only at draw time; y is the baseline, so a negative translationY lifts the
        // text.
        canvas.drawText(text, start, end, x + translationX, y + translationY, paint);
    }

    /**
     * The setters only store the value; the text shows the new offset only when its host view next
     * draws.
     */
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

}
