/*
 * Drives the settings screen: it builds the item list from preferences and app configuration,
 * flips and uploads notification switches, and queries the server for notification and referee
 * state. Server calls go through RxHelper schedulers and their disposables are kept in the
 * repository's cacheHolder. State lives in the repository's SettingMapper and the
 * EmailNotifyPreferences reached through it, and results reach the screen through SettingView.
 */
package app.ui.setting;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.bootstrap.IdManager;
import app.bootstrap.DrawableRes2;
import app.bootstrap.StringRes2;
import cache.CacheHolder;
import censor.CensorChecker;
import config.AppConfig;
import contenttype.ContentTypeName;
import locale.LanguageUtils;
import config.AppConfig.ValueHolder;
import locale.CountryCodeProvider;
import preference.UpdatePreferences;
import rx.RxHelper;
import settingitem.ActionItem;
import settingitem.CheckBoxItem;
import settingitem.DetailItem;
import settingitem.DividerItem;
import settingitem.EmailLanguageItem;
import settingitem.RefereeItem;
import settingitem.SectionItem;
import settingitem.UpdateCheckItem;

public class SettingPresenter {

    /**
     * Supplies the mapper, the preferences behind it and the cacheHolder that collects
     * subscriptions.
     */
    public LineBindingEntryClickListener repository;
    public SettingParams model;
    public IdManager accountInfo;
    public SettingView view;

    public SettingPresenter(SettingView view,
            LineBindingEntryClickListener repository,
            SettingParams model,
            IdManager accountInfo) {
        this.view = view;
        this.repository = repository;
        this.model = model;
        this.accountInfo = accountInfo;
    }

    /**
     * Skipped entirely when no user is logged in; otherwise the subscription is added to
     * cacheHolder.disposables so it can be disposed together with the others.
     */
    public void fetchNotifySetting() {
        if (CensorChecker.isLoggedIn()) {
            LineBindingEntryClickListener repository = this.repository;
            LineBindingEntryClickListener.FetchCallback callback = new LineBindingEntryClickListener.FetchCallback() {
            };
            CacheHolder cacheHolder = repository.cacheHolder;
            int shopId = AppConfig.INSTANCE.getShopId();
            Disposable disposable = (Disposable) RxHelper.applySchedulers(
                    TorlaNixApiClient.INSTANCE.webApiService.getEmailNotificationSetting(shopId))
                    .subscribeWith(new EmailNotificationSettingSubscriber(repository, callback));
            cacheHolder.disposables.add(disposable);
        }
    }

    /**
     * The request sends the stored referee login flag, while the argument is handed only to the
     * subscriber, so the two values may differ.
     */
    public void checkHasReferee(boolean isNewRefereeLogin) {
        LineBindingEntryClickListener repository = this.repository;
        String accountId = accountInfo.getMemberCode();
        boolean refereeLogin = model.listener.isNewRefereeLogin();
        int shopId = AppConfig.INSTANCE.getShopId();
        Flowable flowable = RxHelper.applySchedulers(
                TorlaNixApiClient.INSTANCE.webApiService.getIsHasReferee(shopId, accountId, refereeLogin));
        LineBindingEntryClickListener.HasRefereeCallback callback = new LineBindingEntryClickListener.HasRefereeCallback() {
        };
        Disposable disposable = (Disposable) flowable.subscribeWith(
                new HasRefereeSubscriber(repository, isNewRefereeLogin, callback));
        repository.cacheHolder.disposables.add(disposable);
    }

    /**
     * Flips the SMS switch, copies it into the JSON blob, then uploads the blob; this order makes
     * the upload carry the new value. A logged-out user gets the permission error and no
     * preference changes.
     */
    public void onSmsToggled() {
        if (CensorChecker.isLoggedIn()) {
            SettingMapper mapper = this.repository.mapper;
            if (CensorChecker.isLoggedIn()) {
                EmailNotifyPreferences preferences = mapper.params.listener;
                preferences.toggleNotify("pref_sms_promote", preferences.preferences);
                preferences.syncNotifyData("pref_sms_promote", preferences.preferences);
            }

            // update cloud
            updateEmailNotification();
        } else {
            this.view.showPermissionError();
        }
    }

    /**
     * Rebuilds the list from scratch on each call, replacing the mapper's previous list, then
     * shows it; rows appear in the order added.
     */
    public void buildSettingItems() {
        SettingMapper mapper = this.repository.mapper;
        mapper.items = new ArrayList<>();
        // The language section needs both a logged-in user and the stored language switch flag.
        if (CensorChecker.isLoggedIn()
                && mapper.params.listener.preferences.getBoolean("com.torlanix.switch.email.lang.status", false)) {
            CountryCodeProvider provider = new CountryCodeProvider(mapper.params.context);
            Map languages = new java.util.LinkedHashMap();
            Set supportedLanguages = provider.getSupportedLanguages();
            // keep only the configured languages that this device supports
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((ValueHolder) AppConfig.languageMap).getValue()).entrySet()) {
                String key = (String) entry.getKey();
                Map value = (Map) entry.getValue();
                if (supportedLanguages.contains(key)) {
                    languages.put(key, value);
                }
            }
            // A choice needs at least two languages: if the config lists two but the device
            // supports one, the size is 1 and the section is omitted.
            if (languages.size() > 1) {
                mapper.items.add(new SectionItem(mapper.getString(StringRes2.setting_email_lang_notify_title), 1));
                mapper.items.add(new EmailLanguageItem(LanguageUtils.getLanguageName(
                        new CountryCodeProvider(mapper.params.context), mapper.params.listener.getLanguageType())));
            }
        }
        // Push notification switches; each reads its preference with the defaults of
        // getNotifyEnabled.
        mapper.items.add(new SectionItem(mapper.getString(StringRes2.setting_notify_title), 1));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_sale,
                mapper.getString(StringRes2.setting_promotion_title),
                mapper.getString(StringRes2.setting_promotion_msg),
                mapper.params.listener.getNotifyEnabled("pref_promotion", mapper.params.listener.preferences), 3));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_progress,
                mapper.getString(StringRes2.setting_trades_order_title),
                mapper.getString(StringRes2.setting_trades_order_msg),
                mapper.params.listener.getNotifyEnabled("pref_trades_order", mapper.params.listener.preferences), 1));
        mapper.items.add(new CheckBoxItem(DrawableRes2.ic_icon_common_heart,
                mapper.getString(StringRes2.product_notification),
                mapper.getString(StringRes2.product_notification_wording),
                mapper.params.listener.getNotifyEnabled("pref_price_drop", mapper.params.listener.preferences), 0));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_qa,
                mapper.getString(StringRes2.setting_qa_title),
                mapper.getString(StringRes2.setting_qa_msg),
                mapper.params.listener.getNotifyEnabled("pref_serv_reply", mapper.params.listener.preferences), 2));
        AppConfig appConfig = AppConfig.INSTANCE;
        // The CyteRo switch appears only when that feature is enabled in the app config.
        if (appConfig.isFeatureEnabled(ContentTypeName.CyteRo)) {
            mapper.items.add(new CheckBoxItem(DrawableRes2.icon_cytero_price,
                    mapper.getString(StringRes2.setting_cytero_title),
                    mapper.getString(StringRes2.setting_cytero_msg),
                    mapper.params.listener.getNotifyEnabled("pref_cytero", mapper.params.listener.preferences), 4));
        }
        // The email switches read keys that default to true, so they show checked until the user
        // turns them off.
        mapper.items.add(new SectionItem(mapper.getString(StringRes2.setting_email_notify_title), 0));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_sale,
                mapper.getString(StringRes2.setting_email_promotion_title),
                mapper.getString(StringRes2.setting_promotion_msg),
                mapper.params.listener.getNotifyEnabled("pref_email_promotion", mapper.params.listener.preferences), 7));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_progress,
                mapper.getString(StringRes2.setting_email_trades_order_title),
                mapper.getString(StringRes2.setting_trades_order_msg),
                mapper.params.listener.getNotifyEnabled("pref_email_trades_order", mapper.params.listener.preferences), 6));
        mapper.items.add(new CheckBoxItem(DrawableRes2.ic_icon_common_heart,
                mapper.getString(StringRes2.product_email),
                mapper.getString(StringRes2.product_notification_wording),
                mapper.params.listener.getNotifyEnabled("pref_email_price_drop", mapper.params.listener.preferences), 5));
        mapper.items.add(new SectionItem(mapper.getString(StringRes2.setting_sms_notify_title), 1));
        mapper.items.add(new CheckBoxItem(DrawableRes2.icon_common_sale,
                mapper.getString(StringRes2.setting_sms_promote_title),
                mapper.getString(StringRes2.setting_sms_promote_msg),
                mapper.params.listener.getNotifyEnabled("pref_sms_promote", mapper.params.listener.preferences), 8));
        // A divider and section header separate the notification switches from the general items
        // that follow.
        mapper.items.add(new DividerItem());
        mapper.items.add(new SectionItem(mapper.getString(StringRes2.setting_other_title), 2));
        mapper.items.add(new DetailItem(DrawableRes2.icon_common_currentversion,
                mapper.getString(StringRes2.setting_version_title), AppConfig.getVersionName(), 0));
        SettingParams params = mapper.params;
        UpdatePreferences updatePreferences = UpdatePreferences.Companion.getInstance(params.context);
        // Exactly one of the two rows is added: the update check when a new version is flagged,
        // otherwise the rating row.
        if (updatePreferences.hasNewVersionDelegate.getValue(updatePreferences,
                UpdatePreferences.delegatedProperties[2])) {
            mapper.items.add(new UpdateCheckItem(DrawableRes2.icon_upgrade,
                    mapper.getString(StringRes2.setting_update_check_title)));
        } else {
            mapper.items.add(new DetailItem(DrawableRes2.icon_common_rate,
                    mapper.getString(StringRes2.setting_rating_title),
                    mapper.getString(StringRes2.setting_rating_msg), 1));
        }
        // With a stored store name the referee row shows the store and referee name through the
        // format string; otherwise a RefereeItem with the first message is shown instead.
        if (appConfig.isFeatureEnabled(ContentTypeName.Referee)) {
            String storeName = mapper.params.listener.preferences.getString("newrefereeStore", null);
            if (!TextUtils.isEmpty(storeName)) {
                mapper.items.add(new DetailItem(DrawableRes2.icon_common_recommend,
                        mapper.getString(StringRes2.referee),
                        String.format(mapper.getString(StringRes2.setting_referee_msg2), storeName,
                                mapper.params.listener.preferences.getString("newrefereeName", null)), 2));
            } else {
                mapper.items.add(new RefereeItem(DrawableRes2.icon_common_recommend,
                        mapper.getString(StringRes2.referee),
                        mapper.getString(StringRes2.setting_referee_msg1)));
            }
        }
        mapper.items.add(new ActionItem(DrawableRes2.icon_common_privacy,
                mapper.getString(StringRes2.setting_privacy_announcement), 2));
        // The service announcement row depends on a config value, unlike the privacy, cache and
        // licence rows, which are added every time.
        if ((Boolean) ((ValueHolder) AppConfig.serviceAnnouncementEnabled).getValue()) {
            mapper.items.add(new ActionItem(DrawableRes2.icon_common_service,
                    mapper.getString(StringRes2.setting_service_announcement), 3));
        }
        mapper.items.add(new ActionItem(DrawableRes2.icon_common_clean,
                mapper.getString(StringRes2.setting_clear_temp_title), 0));
        mapper.items.add(new ActionItem(DrawableRes2.icon_common_opensource,
                mapper.getString(StringRes2.setting_3rd_party_sorfware_notice), 1));
        this.view.showItems(this.repository.mapper.items);
    }

    /**
     * Uploads the stored email settings blob; when none is stored the mapper returns null and no
     * request is made.
     */
    public final void updateEmailNotification() {
        LineBindingEntryClickListener repository = this.repository;
        LineBindingEntryClickListener.UpdateCallback callback = new LineBindingEntryClickListener.UpdateCallback() {
        };
        EmailNotificationData data = repository.mapper.getNotifyData();
        if (data != null) {
            CacheHolder cacheHolder = repository.cacheHolder;
            int shopId = AppConfig.INSTANCE.getShopId();
            Disposable disposable = (Disposable) RxHelper.applySchedulers(
                    TorlaNixApiClient.INSTANCE.webApiService.updateEmailNotificationSetting(shopId, data))
                    .subscribeWith(new UpdateEmailNotificationSubscriber(repository, callback));
            cacheHolder.disposables.add(disposable);
        }
    }

    /**
     * Packs a three-part version into one int, each part worth a factor of 1000: "1.2.3" gives
     * 1,000,000 + 2,000 + 3 = 1002003. Any other part count gives 0, and a non-numeric part throws
     * NumberFormatException. Parts are not range-checked, so "1.0.1000" and "1.1.0" both give
     * 1001000.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int versionToInt(String version) {
        String[] array = version.split("\\.");
        if (array.length == 3) {
            int val = 0;
            val += Integer.parseInt(array[0]) * 1000 * 1000;
            val += Integer.parseInt(array[1]) * 1000;
            val += Integer.parseInt(array[2]);

            return val;
        }

        return 0;
    }
}
