/*
 * Maps an animator fraction onto one hump of a sine wave, scaled by the gap between end and start
 * values.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;

@TargetApi(11)
public class SinTypeEvaluator implements TypeEvaluator<Number> {

    @Override
    public Number evaluate(float fraction, Number startValue,
            Number endValue) {

        float fromValue = startValue.floatValue();
        float range = endValue.floatValue() - fromValue;
        double input_x = fraction * 2 * Math.PI;
        // The sine runs over one full period and negatives clamp to zero. Fraction 0.25 gives
        // sin(π/2) = 1, so the full range. Fraction 0.5 and beyond gives 0.
        double sin = Math.max(0, Math.sin(input_x));
        return sin * range;
    }
}
