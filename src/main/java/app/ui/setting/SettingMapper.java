/*
 * Reads the stored email notification settings and resource strings for the settings screen, and
 * holds the item list that SettingPresenter builds and shows.
 */
package app.ui.setting;

import android.content.SharedPreferences;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.List;

import a6.LineConfig;
import settingitem.SettingItem;

public class SettingMapper {
    public SettingParams params;
    public List<SettingItem> items;
    public NotifyProfileReturnCode returnCode;

    public SettingMapper(SettingParams params) {
        this.params = params;
    }

    /**
     * Returns null when no blob is stored, since Gson maps the empty default to null; callers must
     * check for that.
     */
    public EmailNotificationData getNotifyData() {
        SharedPreferences sp = params.listener.preferences;

        String notifyDataString = sp.getString("pref_email_notify_data", "");
        return LineConfig.gson.fromJson(notifyDataString, EmailNotificationData.class);
    }

    /**
     * Resolves through the context in params, so strings follow the current locale resources.
     */
    public final String getString(int stringId) {
        return params.context.getResources().getString(stringId);
    }
}
