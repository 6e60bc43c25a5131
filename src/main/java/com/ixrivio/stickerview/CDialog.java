/*
 * Keeps at most one blocking progress dialog: showLoading dismisses any current one, then shows a
 * spinner that can't be cancelled; hideLoading dismisses it and does nothing when none is showing.
 */
package com.ixrivio.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class CDialog {

    private static Dialog dialog;

    public static void showLoading(Activity activity) {
        hideLoading();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
