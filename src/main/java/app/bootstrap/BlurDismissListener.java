package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/** The login-required prompt closed: the main screen goes on with its next dialog. */
public class BlurDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public BlurDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.viewModel.proceed();
    }
}
