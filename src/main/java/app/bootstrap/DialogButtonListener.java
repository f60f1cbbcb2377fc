/*
 * A dialog button listener whose behavior is picked by an int code: 0 cancels the dialog, 1 leaves
 * it open, and any other value dismisses it.
 */
package app.bootstrap;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

	public final int type;

	public static final DialogButtonListener CANCEL_LISTENER = new DialogButtonListener(0);
	public static final DialogButtonListener NOOP_LISTENER = new DialogButtonListener(1);
	public static final DialogButtonListener DISMISS_LISTENER = new DialogButtonListener(2);
	
	public DialogButtonListener(int type) {
		this.type = type;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(type) {
		case 0: 
			// cancel() runs any OnCancelListener before dismissing, which dismiss() does not.
			dialog.cancel();
			break;
		case 1:

			break;
	    default:
			dialog.dismiss();
		}
	}
}
