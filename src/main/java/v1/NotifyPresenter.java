package v1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The notification centre's read state, kept where the member zone and side menu read their
 * new-message badge.
 */
public class NotifyPresenter {
    public final Activity activity;
    public final SharedPreferences preferences;

    public NotifyPresenter(Activity activity) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
    }


    /** Marks every message read, so no new-message badge shows. */
    public void markAllRead() {
        preferences.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", false).apply();
    }
}
