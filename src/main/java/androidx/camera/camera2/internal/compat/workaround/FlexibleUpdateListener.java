/*
 * Reacts to a successful Play update-info lookup. It starts the flexible update flow from the
 * welcome activity when the update type is allowed and an update is either available or already in
 * progress.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.torlanix.WelcomePageActivity;

/**
 * The welcome page's once-per-process update check: when a flexible update is available (or one
 * is already downloading) the Play update flow starts, request 108.
 */
public final class FlexibleUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final WelcomePageActivity activity;

    public FlexibleUpdateListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        int availability = info.updateAvailability();
        // An update that is already in progress also qualifies, so it is picked up again. The
        // flexible type must also be allowed, or the flow would be refused.
        if ((availability == UpdateAvailability.UPDATE_AVAILABLE
                || availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The result comes back to the activity under request code 108. The activity's
                // appUpdateManager must already be set.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 108);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and the app goes on without updating.
                e.printStackTrace();
            }
        }
    }
}
