/*
 * A dialog click listener chosen by an int code: 0 ignores the click and leaves the dialog open,
 * any other value dismisses it.
 */
package app.ui;

import android.content.DialogInterface;

public final class PickerDialogListener implements DialogInterface.OnClickListener {
   public static final PickerDialogListener NOOP_LISTENER = new PickerDialogListener(0);
   public static final PickerDialogListener DISMISS_LISTENER = new PickerDialogListener(1);
   public final int type;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
      case 0:
         break;
      default:
         dialog.dismiss();
      }

   }

   public PickerDialogListener(int type) {
      this.type = type;
   }
}
