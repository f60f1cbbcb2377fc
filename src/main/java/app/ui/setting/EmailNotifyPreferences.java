/*
 * Reads and writes notification switches and the email language in app preferences, and keeps a
 * JSON copy of the email settings in step with them. toggleNotify flips one switch, then
 * syncNotifyData copies the effective value into the stored EmailNotificationData blob, so callers
 * must toggle before syncing.
 */
package app.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torlanix.data.model.notify.EmailNotificationData;

import a6.LineConfig;
import helper.PreferenceHelper;
import locale.CountryCodeProvider;
import preference.AppPreferences;

public class EmailNotifyPreferences {

    /**
     * Store for every key used here; the per-key methods that take a SharedPreferences are handed
     * this same instance by callers.
     */
    public SharedPreferences preferences;

    public CountryCodeProvider languageProvider;

    public EmailNotifyPreferences(Context context) {
        languageProvider = new CountryCodeProvider(context);
        this.preferences = new AppPreferences(context);
    }

    /**
     * Falls back to the provider's default language when no language has been stored yet.
     */
    public String getLanguageType() {
        return preferences.getString("com.torlanix.email.lang.type", languageProvider.getDefaultLanguage());
    }

    /**
     * Gives the switch value with a per-key default: the three email keys default to true, all
     * others to false. A fresh install therefore reads true for "pref_email_promotion" but false
     * for "pref_sms_promote". A key holding a non-boolean value is logged and read as false.
     */
    public final boolean getNotifyEnabled(String key, SharedPreferences pref) {
        try {
            switch (key) {
                case "pref_email_promotion":
                case "pref_email_price_drop":
                case "pref_email_trades_order":
                    return pref.getBoolean(key, true);
                default:
                    return pref.getBoolean(key, false);
            }
        } catch (ClassCastException ex) {
            Log.e("a", "cannot cast key " + key + " to boolean", ex);
            return false;
        }
    }

    public boolean isNewRefereeLogin() {
        return getNotifyEnabled("newrefereelogin", preferences);
    }

    /**
     * Reads the key directly, so unlike isNewRefereeLogin a non-boolean stored value throws
     * ClassCastException here.
     */
    public boolean isNewRefereeBindMan() {
        return preferences.getBoolean("newrefereebindman", false);
    }

    /**
     * Inverts the effective value, default included, so an unset "pref_email_promotion" reads true
     * and the first toggle stores false. commit writes synchronously, so the next read sees the
     * new value.
     */
    public final void toggleNotify(String key, SharedPreferences pref) {
        boolean oldValue = getNotifyEnabled(key, pref);
        pref.edit()
                .putBoolean(key, !oldValue)
                .commit();
    }

    public void setRefereeName(String str) {
        com.facebook.login.StringPreferenceWriter.write(preferences, "newrefereeName", str);
    }

    public void setRefereeStore(String storeName) {
        com.facebook.login.StringPreferenceWriter.write(preferences, "newrefereeStore", storeName);
    }

    public void setNewRefereeLogin(boolean refereeEnabled) {
        PreferenceHelper.putBoolean(preferences, "newrefereelogin", refereeEnabled);
    }

    /**
     * With no blob stored, the empty string makes Gson return null and the method writes nothing.
     */
    public final void syncNotifyData(String key, SharedPreferences pref) {
        String notifyDataString = pref.getString("pref_email_notify_data", "");
        EmailNotificationData notifyData = LineConfig.gson.fromJson(notifyDataString, EmailNotificationData.class);
        if (notifyData != null) {
            // Only the field matching the key is refreshed; an unknown key leaves the object
            // unchanged but still rewrites it.
            switch (key) {
                case "pref_email_promotion":
                    notifyData.setIsEnableEDM(getNotifyEnabled(key, pref));
                    break;
                case "pref_email_price_drop":
                    notifyData.setIsEnablePriceReduction(getNotifyEnabled(key, pref));
                    break;
                case "pref_email_trades_order":
                    notifyData.setIsEnableTradesOrder(getNotifyEnabled(key, pref));
                    break;
                case "com.torlanix.email.lang.type":
                    notifyData.setLanguageType(getLanguageType());
                    break;
                case "pref_sms_promote":
                    notifyData.setIsEnableEdmSMS(getNotifyEnabled(key, pref));
                    break;
                default:
                    break;
            }

            // Writes the whole object back synchronously so a following upload reads the updated
            // blob.
            pref.edit()
                    .putString("pref_email_notify_data", LineConfig.gson.toJson(notifyData))
                    .commit();
        }
    }
}
