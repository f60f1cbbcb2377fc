/*
 * Finishes MainActivity when any button of the dialog it is attached to is clicked; the button
 * index is not checked.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class FinishOnClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.finish();
    }
}
