/*
 * On any click of the dialog it is attached to, tells MainActivity's view model to proceed; the
 * button index is ignored.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class InvokeHandlerClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public InvokeHandlerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.viewModel.proceed();
    }
}
