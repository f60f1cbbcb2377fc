/*
 * Receives the result of a version lookup and shows MainActivity's force-update dialog. A
 * successful emission supplies the package name and update option from VersionInfo. An error is
 * reported to CrashReporter, and the dialog is shown anyway with AppConfig's values, so a failed
 * lookup still ends in the dialog.
 */
package app.bootstrap;

import android.app.AlertDialog;

import com.torlanix.MainActivity;

import config.AppConfig;

import rx.BaseSubscriber;
import crash.CrashReporter;

import util.UpdateCallback;

import version.VersionInfo;

public class DialogResultSubscriber
        extends BaseSubscriber {

    public final MainActivity activity;
    public final AlertDialog.Builder dialogBuilder;
    public final UpdateCallback callback;

    public DialogResultSubscriber(MainActivity ctx, AlertDialog.Builder dialogBuilder, UpdateCallback callback) {
        this.activity = ctx;
        this.dialogBuilder = dialogBuilder;
        this.callback = callback;
    }

    @Override
    public void onNext(Object o) {
        VersionInfo version = (VersionInfo) o;
        MainActivity.showForceUpdateDialog(this.activity, version.packageName, version.updateOption, this.dialogBuilder, this.callback);
    }

    @Override
    public void onError(Throwable e) {
        // Reporting comes before the fallback, so the failure is recorded even though the user
        // sees no difference.
        CrashReporter.report(e);
        MainActivity.showForceUpdateDialog(this.activity, AppConfig.INSTANCE.getAppPackageName(), AppConfig.INSTANCE.getUpdateOption(), this.dialogBuilder, this.callback);
    }
}
