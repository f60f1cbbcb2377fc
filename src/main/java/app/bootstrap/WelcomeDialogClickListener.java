/*
 * Exits the app through WelcomePageActivity.exitApp on a dialog click. The kind picks a switch
 * branch, but kind 0 and every other kind end in the same exitApp call, and the button index is
 * ignored.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

public final class WelcomeDialogClickListener
        implements DialogInterface.OnClickListener {

    public final int kind;
    public final WelcomePageActivity activity;

    public WelcomeDialogClickListener(WelcomePageActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                WelcomePageActivity activity = this.activity;
                activity.exitApp();
                break;
            }
            case 0: {
                WelcomePageActivity activity = this.activity;
                activity.exitApp();
            }
        }
        return;
    }
}
