package logout

import android.content.DialogInterface
import announcement.ForceLogoutDialog

/** Confirm on the forced-logout notice: the member is logged out. */
class ForceLogoutConfirmListener(private val dialog: ForceLogoutDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.logout()
    }
}
