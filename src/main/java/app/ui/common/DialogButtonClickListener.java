/*
 * Shared dialog button listeners that behave according to an integer type. NOOP (0) leaves the
 * dialog open.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public static final DialogButtonClickListener NOOP = new DialogButtonClickListener(0);
    public static final DialogButtonClickListener DISMISS = new DialogButtonClickListener(1);

    /**
     * Only 0 is special; every other value, including DISMISS's 1, dismisses the dialog.
     */
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    public DialogButtonClickListener(int type){
        this.type = type;
    }
}
