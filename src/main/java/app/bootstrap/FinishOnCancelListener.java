/*
 * Finishes MainActivity whenever the dialog it is set on is cancelled; it behaves exactly like
 * ExitOnCancelListener.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class FinishOnCancelListener
        implements DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public FinishOnCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
