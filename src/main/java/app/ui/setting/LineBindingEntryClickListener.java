package app.ui.setting;

import android.content.SharedPreferences;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import cache.CacheHolder;
import config.AppConfig;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;
import notification.ServiceCategory;
import rx.RxHelper;

/**
 * The settings screen's data side: the stored switches (through the mapper's params), the rows,
 * and the requests that read and write the switches on the server. Every request is kept in
 * cacheHolder so the screen can drop them all when it goes away.
 */
public class LineBindingEntryClickListener {

    public final SettingParams params;
    public final SettingMapper mapper;
    public final CacheHolder cacheHolder;

    public LineBindingEntryClickListener(SettingParams params, SettingMapper mapper, CacheHolder cacheHolder) {
        this.params = params;
        this.mapper = mapper;
        this.cacheHolder = cacheHolder;
    }

    /**
     * Keeps the device's push switches the server sent and copies each one the screen has a row
     * for into the preferences.
     */
    public void onPushProfilesLoaded(NotifyProfileReturnCode profiles) {
        mapper.returnCode = profiles;
        if (profiles == null || profiles.Data == null) {
            return;
        }
        SharedPreferences.Editor editor = params.listener.preferences.edit();
        for (NotifyProfile profile : profiles.Data.APPPushProfileList) {
            ServiceCategory category = ServiceCategory.fromType(profile.type);
            if (category != null) {
                editor.putBoolean(category.prefKey, profile.switchValue);
            }
        }
        editor.commit();
    }

    /**
     * Sends the stored state of one push switch, together with the device's other switches, and
     * reports the result to the callback. Nothing is sent before the device's switches were loaded.
     */
    public void updateNotifySetting(ServiceCategory category, NotifyUpdateCallback callback) {
        NotifyProfileReturnCode profiles = mapper.returnCode;
        boolean enabled = params.listener.getNotifyEnabled(category.prefKey, params.listener.preferences);
        if (profiles == null || profiles.Data == null) {
            callback.onNotifyUpdateFailed(category, enabled);
            return;
        }
        boolean found = false;
        for (NotifyProfile profile : profiles.Data.APPPushProfileList) {
            if (category.name().equalsIgnoreCase(profile.type)) {
                profile.switchValue = enabled;
                found = true;
            }
        }
        if (!found) {
            NotifyProfile profile = new NotifyProfile();
            profile.type = category.name();
            profile.name = category.name();
            profile.switchValue = enabled;
            profiles.Data.APPPushProfileList.add(profile);
        }
        NotifyProfileInputData input = new NotifyProfileInputData();
        input.guid = profiles.Data.Guid;
        input.appPushProfileDataEntites = profiles.Data.APPPushProfileList;
        Disposable disposable = RxHelper.applySchedulers(
                TorlaNixApiClient.INSTANCE.webApiService.setAPPPushProfileDataV2(input))
                .subscribeWith(new DisposableSubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode returnCode) {
                        if ("API0001".equals(returnCode.getReturnCode())) {
                            callback.onNotifyUpdated(category, enabled);
                        } else {
                            revert(category, enabled);
                            callback.onNotifyUpdateFailed(category, enabled);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        revert(category, enabled);
                        callback.onNotifyUpdateFailed(category, enabled);
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
        cacheHolder.disposables.add(disposable);
    }

    /**
     * Stores the member's referee as the server gave it: a bound store (and staff member) shows in
     * the referee row, no referee brings back the prompt.
     */
    public void storeReferee(RefereeInsert referee) {
        EmailNotifyPreferences prefs = params.listener;
        boolean bound = referee != null && "API0001".equals(referee.getReturnCode()) && referee.getDatum() != null;
        prefs.setRefereeStore(bound ? referee.getDatum().LocationName : null);
        prefs.setRefereeName(bound ? referee.getDatum().Name : null);
        prefs.preferences.edit().putBoolean("newrefereebindman", bound).commit();
    }

    /** Reads the member's e-mail and SMS notification settings from the server into the preferences. */
    public void reloadEmailNotificationSetting() {
        Disposable disposable = RxHelper.applySchedulers(
                TorlaNixApiClient.INSTANCE.webApiService.getEmailNotificationSetting(AppConfig.INSTANCE.getShopId()))
                .subscribeWith(new EmailNotificationSettingSubscriber(this, new FetchCallback() {
                }));
        cacheHolder.disposables.add(disposable);
    }

    /** Puts a switch the server did not take back to its state before the tap. */
    private void revert(ServiceCategory category, boolean enabled) {
        params.listener.preferences.edit().putBoolean(category.prefKey, !enabled).commit();
        NotifyProfileReturnCode profiles = mapper.returnCode;
        if (profiles != null && profiles.Data != null) {
            for (NotifyProfile profile : profiles.Data.APPPushProfileList) {
                if (category.name().equalsIgnoreCase(profile.type)) {
                    profile.switchValue = !enabled;
                }
            }
        }
    }

    /** The answer to one push switch update. */
    public interface NotifyUpdateCallback {
        void onNotifyUpdated(ServiceCategory category, boolean enabled);

        void onNotifyUpdateFailed(ServiceCategory category, boolean enabled);
    }

    /** Told when data the rows show has been loaded. */
    public interface LoadCallback {
        void onLoaded();
    }

    /** Told when the member has been logged out. */
    public interface LogoutListener {
        void onLogout();
    }

    /** Marks a holder of the presenter for profile updates. */
    public interface ProfileUpdateListener {
    }

    /** Marks a holder of the presenter for referee binding. */
    public interface RefereeBindListener {
    }

    /** Marks the requester of the e-mail notification settings. */
    public interface FetchCallback {
    }

    /** Marks the requester of the referee check. */
    public interface HasRefereeCallback {
    }

    /** Marks the requester of an e-mail notification update. */
    public interface UpdateCallback {
    }
}
