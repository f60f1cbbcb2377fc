package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import style.DialogStyle;

/** Builds the app's confirm dialogs. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** A dialog with {@code message} and a {@code positiveText} button running {@code listener}. */
    public static AlertDialog create(Context context, String title, String message,
            DialogInterface.OnClickListener listener, String positiveText, DialogStyle style) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener);
        if (style == DialogStyle.DEFAULT) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}
