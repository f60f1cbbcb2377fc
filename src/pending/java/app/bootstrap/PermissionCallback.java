/*
 * Receives the outcome of a permission request made through PermissionHelper for MainActivity, and
 * records success in the activity's preferences so the request's completion is remembered.
 */
package app.bootstrap;

import androidx.annotation.NonNull;

import com.facebook.login.BooleanPreferenceWriter;
import com.torlanix.base.helper.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permission.PermissionError;

public class PermissionCallback implements PermissionHelper.Callback {

	public final MainActivityWrapper activityWrapper;
	
	public PermissionCallback(MainActivityWrapper activityWrapper) {
		this.activityWrapper = activityWrapper;
	}

	@Override
	public void onPermissionCheck(@NonNull Function0<Unit> action) {
		// While the activity is pending a restore, the action is dropped rather than run later, so
		// the request does not proceed from this call.
		if (activityWrapper.activity.pendingRestore) {
			return;
		}

		action.invoke();
	}

	@Override
	public void onSkip(@NonNull Function0<Unit> action) {}

	@Override
	public void onError(@NonNull PermissionError error) {}

	/**
	 * Only completion reaches BooleanPreferenceWriter.write. Skip, error, dismiss and cancel do
	 * nothing.
	 */
	@Override
	public void onComplete() {
		// The key must stay exactly as written, since reading this preference back requires the
		// identical string.
		BooleanPreferenceWriter.write(activityWrapper.activity.preferences, "com.torlanix.reuqest.screenshot.detect.permission", true);
	}

	@Override
	public void onDismiss() {
		
	}

	@Override
	public void onCancel() {
		
	}
	
}
