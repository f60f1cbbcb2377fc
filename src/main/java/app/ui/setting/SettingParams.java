/*
 * Bundles the Context and the EmailNotifyPreferences that SettingMapper reads strings and
 * preference values through.
 */
package app.ui.setting;

import android.content.Context;

public class SettingParams {

    public Context context;
    public EmailNotifyPreferences listener;

    public SettingParams(Context context, EmailNotifyPreferences listener) {
        this.context = context;
        this.listener = listener;
    }
}
