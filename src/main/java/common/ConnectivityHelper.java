package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.widget.Toast;

import app.bootstrap.StringRes;

/** The connectivity receiver an activity has registered, and what it does on a change. */
public class ConnectivityHelper {
    public BroadcastReceiver receiver;

    /** By default a lost connection is told with a short notice; a restored one needs nothing. */
    public interface Listener {
        default void onDisconnected(Context context) {
            Toast.makeText(context, context.getString(StringRes.offline_network_disable_msg), Toast.LENGTH_SHORT).show();
        }

        default void onConnected(Context context) {
        }
    }
}
