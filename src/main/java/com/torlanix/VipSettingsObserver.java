/*
 * Handles the result of loading VIP member display settings for MainActivity. It stores the
 * membership-card flag and the info-security flag in AppConfig. When info security is on, it asks
 * the view model for screenshot-detection permission unless a stored preference or an existing
 * grant rules that out. Both success and error end by marking the view model's settings as loaded.
 */
package com.torlanix;

import com.torlanix.base.helper.PermissionType;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import config.AppConfig;

import java.util.Objects;

import rx.BaseObserver;

public class VipSettingsObserver extends BaseObserver {

    public final MainActivity activity;

    public VipSettingsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        this.activity.viewModel.settingsLoaded = true;
    }

    @Override
    public void onNext(Object o) {
        boolean isScreenShotEnabled = false;
        VIPMemberDisplaySettingsData vipMemberDisplaySettingsData = (VIPMemberDisplaySettingsData) o;
        // A null result leaves info security off and the membership-card setting unchanged.
        if (vipMemberDisplaySettingsData != null) {
            isScreenShotEnabled = vipMemberDisplaySettingsData.IsInfoSecurityEnable;
            AppConfig.instance.setMembershipCardEnabled(vipMemberDisplaySettingsData.isEnableMembershipCard);
        }

        Objects.requireNonNull(AppConfig.instance);
        AppConfig.infoSecurityEnabled = isScreenShotEnabled;
        if (isScreenShotEnabled) {
            MainActivity mainActivity = activity;
            mainActivity.pendingRestore = mainActivity.preferences.getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false);
            boolean hasPermission = activity.helper.hasPermission(PermissionType.screenshotDetect);

            MainActivity activity = this.activity;
            // The request is made only when both are false; for example, a stored flag of false
            // and no permission triggers the request.
            if (!activity.pendingRestore && !hasPermission) {
                activity.viewModel.requestPermission(MyPointDateItem.RequestType.ScreenshotDetect);
            }
        }
        this.activity.viewModel.settingsLoaded = true;
    }
}
