package app.brivanor.viewmodel;

import android.content.DialogInterface;

/**
 * A singleton class that implements {@link DialogInterface.OnClickListener} and
 * simply calls {@link DialogInterface#dismiss()} when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance that holds no state.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored, so every button dismisses.
        dialog.dismiss();
    }
}
