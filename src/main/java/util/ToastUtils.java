/*
 * Shows toasts and does nothing when the context or the message is null; the two-argument forms
 * use the short duration.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/** Short messages at the bottom of the screen. */
public class ToastUtils {

    public static void show(Context context, CharSequence message, int duration) {
        if (context != null && message != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Same as the two-argument show, under another name.
     */
    public static void showToast(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }
}
