/*
 * Builds, but does not show, an alert with the offline message and one OK button that runs the
 * given callback.
 */
package app.bootstrap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OfflineNetworkDialog {

	public AlertDialog dialog;

	public OfflineNetworkDialog(Context context, DialogInterface.OnClickListener callback) {
		// setCancelable(false) blocks back-press and outside-touch dismissal, so OK is the user's
		// only way out.
		dialog = new AlertDialog.Builder(context)
				.setMessage(context.getString(StringRes.offline_network_disable_msg))
				.setCancelable(false)
				.setPositiveButton(context.getString(StringRes.ok), callback)
				.create();
			
	}
	
}
