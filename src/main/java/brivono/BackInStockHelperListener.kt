package brivono

import android.content.DialogInterface
import router.AppRouter

/** The buttons of the helper's dialogs: type 1 opens the member's back-in-stock list; others close the dialog. */
class BackInStockHelperListener(private val helper: BackInStockHelper, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (type == 1) {
            AppRouter.createBackInStockList().open(helper.context, null)
        }
    }
}
