/*
 * Stand-in for dmax.dialog.SpotsDialog (the spots progress dialog library; the served 0.7 has no
 * Builder). An AlertDialog showing a spinner under the message set on it.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
