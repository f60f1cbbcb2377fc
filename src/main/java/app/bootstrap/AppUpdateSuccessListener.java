package app.bootstrap;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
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
        int n = MainActivity.FLAG_NONE;
        Objects.requireNonNull(activity);
        // update available (2) or already in progress (3), flexible update type (0)
        if ((info.updateAvailability() == 2 || info.updateAvailability() == 3) && info.isUpdateTypeAllowed(0)) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, 0, activity, 108);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
