/*
 * Each broadcast reads the active network and compares it with the last state seen. Only a change
 * reaches the listener, and only while helper.receiver is still this instance.
 */
package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the listener when the connection goes or comes back. The sticky broadcast delivered at
 * registration only sets the starting state.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityHelper helper;
    private final ConnectivityHelper.Listener listener;
    private final Context context;
    /**
     * Null until the first broadcast, which only records the state.
     */
    private Boolean connected;

    public ConnectivityReceiver(ConnectivityHelper helper, ConnectivityHelper.Listener listener, Context context) {
        this.helper = helper;
        this.listener = listener;
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context receiverContext, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        // A replaced receiver that is still registered stays silent. For example, true then no
        // network calls onDisconnected, and a second false calls nothing.
        if (connected != null && connected != now && helper.receiver == this) {
            if (now) {
                listener.onConnected(context);
            } else {
                listener.onDisconnected(context);
            }
        }
        // Updated even while silent, so the state stays current.
        connected = now;
    }
}
