/*
 * When its dialog is dismissed, clears the activity's login-prompt and refresh flags, then asks
 * the activity to query coupons and notifications.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
	public final MainActivity activity;

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.hasShownLoginPrompt = false;
		activity.refreshState.shouldRefresh = false;
		activity.queryCouponsAndNotifications();
	}

	public MainDismissListener(MainActivity activity) {
		this.activity = activity;
	}
}
