package app.bootstrap;

import android.content.DialogInterface;

/** Cancel on the login-required prompt: the prompt closes, the screen stays. */
public class BlurCancelListener implements DialogInterface.OnClickListener {

    public static final BlurCancelListener instance = new BlurCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
