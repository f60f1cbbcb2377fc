/*
 * Holds one MainActivity and ends it, with the activities beneath it, when the dialog it is set on
 * is cancelled.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/** Cancelling a close-app announcement (105) closes the app as well. */
public class CloseAppCancelListener implements DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public CloseAppCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // finishAffinity ends this activity and those below it in its task that share its
        // affinity.
        this.activity.finishAffinity();
    }
}
