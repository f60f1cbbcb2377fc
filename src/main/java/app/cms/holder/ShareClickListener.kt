package app.cms.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Copies the member's invite [code] to the clipboard and says so. Without a code the click does
 * nothing.
 */
class ShareClickListener(
    private val mainLayout: View,
    private val code: String?,
    private val fragment: InviteCodeFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (code.isNullOrEmpty()) return
        val clipboard = mainLayout.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("invite code", code))
        fragment.copySuccessToast.show()
    }
}
