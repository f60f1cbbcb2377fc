/*
 * Handles an update dialog's button. When flag is true the callback continues. Otherwise, for this
 * app's own package with the in-app update setting on, it asks the Play update manager for update
 * info, and AppUpdateSuccessListener may start a flexible update. In every other case it opens the
 * store listing. Unlike MarketLinkClickListener, it leaves the activity running.
 */
package app.bootstrap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import config.AppConfig;

import settings.AppSettings;

import util.UpdateCallback;

public class UpdateCheckClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final Boolean flag;
    public final UpdateCallback callback;
    public final String packageName;

    public UpdateCheckClickListener(MainActivity mainActivity, Boolean flag, UpdateCallback callback, String packageName) {
        this.activity = mainActivity;
        this.flag = flag;
        this.callback = callback;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        // flag is unboxed, so it must be non-null.
        if (this.flag.booleanValue()) {
            this.callback.onContinue();
        } else {
            String packageName = this.packageName;
            AppConfig config = AppConfig.INSTANCE;
            // In-app update is tried only when packageName is this app's own package; any other
            // package goes straight to the store listing.
            if (packageName.equals(config.getAppPackageName())) {
                AppSettings settings = config.getSettings();
                // in-app update is used only when this flag is set
                if ((Boolean) settings.inAppUpdateDelegate.getValue(settings, AppSettings.delegatedProperties[3])) {
                    MainActivity mainActivity = this.activity;
                    // Returns right away, so the store fallback below is not used even if the info
                    // request fails; a failure goes only to the failure logger.
                    mainActivity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(mainActivity, 2)).addOnFailureListener(com.facebook.UpdateCheckFailureLogger.INSTANCE);
                    return;
                }
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + this.packageName));
            this.activity.startActivity(intent);
        }
    }
}
