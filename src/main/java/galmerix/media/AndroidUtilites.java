/*
 * Static helpers for display metrics and for posting Runnables to
 * ApplicationLoader.applicationHandler. density is read once when the class loads, so
 * ApplicationLoader.applicationContext must already be set before any member is first used.
 */
package galmerix.media;

import android.content.res.Resources;

public class AndroidUtilites {

    public static float density = 1;

    static {
        density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;

    }

    /**
     * Rounds up to whole pixels. For example, density 2.75 and value 10 give 27.5, which becomes
     * 28. Zero returns 0 at once.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    /**
     * The system display width in pixels, whatever resources the application has.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * The delay is in milliseconds. Zero posts the Runnable to run as soon as the handler reaches
     * it.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }
    /**
     * Removes only pending posts of this same Runnable instance, so callers must keep the
     * reference they posted.
     */
    public static void cancelRunOnUIThread(Runnable runnable) {
        ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }


}
