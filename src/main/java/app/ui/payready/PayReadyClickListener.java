/*
 * Provides one shared dialog click listener, INSTANCE, whose onClick ignores both the dialog and
 * the button index.
 */
package app.ui.payready;

import android.content.DialogInterface;

public final class PayReadyClickListener implements DialogInterface.OnClickListener {
    public static final PayReadyClickListener INSTANCE = new PayReadyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
