/*
 * Passed to the permission helper by ActionFunction0's kind 0. Only onComplete acts, storing true
 * in the activity's preferences; the other five callbacks write nothing.
 */
package app.bootstrap;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionRequestHelper;

import kotlin.jvm.functions.Function0;

import permission.PermissionResult;

/**
 * Callback of the notification permission request; remembers that the request was completed.
 */
public class NotificationPermissionCallback
        implements PermissionRequestHelper.Callback {

    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(@NonNull PermissionResult result) {
    }

    @Override
    public void onRationale(@NonNull Function0<kotlin.Unit> performRequest) {
    }

    @Override
    public void onSkip(@NonNull Function0<kotlin.Unit> onAllow) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // The key must stay exactly as written, or a value stored earlier is no longer found.
        com.facebook.login.BooleanPreferenceWriter.write(
                this.activity.preferences,
                "com.torlanix.reuqest.post.notification.permission",
                true);
    }

    @Override
    public void onDismiss() {
    }
}
