package app.ui.setting;

import android.util.Log;

import com.torlanix.data.model.notify.EmailNotificationData;

import a6.LineConfig;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Stores the member's e-mail and SMS notification choices from the server: the JSON copy that
 * updates are built from, each switch, the e-mail language, and whether the server offers a choice
 * of e-mail language.
 */
public class EmailNotificationSettingSubscriber extends DisposableSubscriber<EmailNotificationData> {
    public final LineBindingEntryClickListener repository;
    public final LineBindingEntryClickListener.FetchCallback callback;

    public EmailNotificationSettingSubscriber(LineBindingEntryClickListener repository,
            LineBindingEntryClickListener.FetchCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(EmailNotificationData data) {
        EmailNotifyPreferences prefs = repository.params.listener;
        boolean hasLanguage = data.getLanguageType() != null && !data.getLanguageType().isEmpty();
        prefs.preferences.edit()
                .putString("pref_email_notify_data", LineConfig.gson.toJson(data))
                .putBoolean("pref_email_promotion", data.getIsEnableEDM())
                .putBoolean("pref_email_price_drop", data.getIsEnablePriceReduction())
                .putBoolean("pref_email_trades_order", data.getIsEnableTradesOrder())
                .putBoolean("pref_sms_promote", data.getIsEnableEdmSMS())
                .putBoolean("com.torlanix.switch.email.lang.status", hasLanguage)
                .commit();
        if (hasLanguage) {
            prefs.preferences.edit().putString("com.torlanix.email.lang.type", data.getLanguageType()).commit();
        }
    }

    @Override
    public void onError(Throwable t) {
        // The rows keep the choices stored on the device.
        Log.w("EmailNotificationSetting", "e-mail settings not loaded", t);
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
