/*
 * Starts a flexible in-app update when the Play update info shows an update that is available or
 * already in progress. UpdateCheckClickListener registers it on the result of getAppUpdateInfo. A
 * failure to launch the update flow is only printed.
 */
package app.bootstrap;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

import task.TaskHelper;

import java.util.Objects;

public final class AppUpdateSuccessListener
        implements TaskHelper.SuccessListener, OnSuccessListener {

    public final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity, int ignored) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        NyBaseActionBarActivity activity = this.activity;
        AppUpdateInfo info = (AppUpdateInfo) o;
        Objects.requireNonNull(activity);
        // Both an available update and one already under way qualify, but only when the flexible
        // type is allowed; otherwise nothing happens.
        if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The outcome of the flow is delivered to the activity's onActivityResult with
                // request code 108.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 108);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
