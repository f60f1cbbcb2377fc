/*
 * Keeps the Context given at construction, so each show call builds and displays a short toast
 * with it.
 */
package messaging;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message as a toast. */
public class MessagePresenter {
    private final Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
