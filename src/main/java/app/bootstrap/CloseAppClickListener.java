/*
 * Holds one MainActivity and ends it whichever button was pressed, since the which value is
 * ignored.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/** OK on a close-app announcement (105): the app closes. */
public class CloseAppClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CloseAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the activities of this task that share its affinity, not just the dialog.
        this.activity.finishAffinity();
    }
}
