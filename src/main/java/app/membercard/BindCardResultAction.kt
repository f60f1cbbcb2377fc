/*
 * Popup button action: it always dismisses the popup, and when result.finishActivity is set it
 * also sends a back press to the fragment's activity.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindCardResultAction(private val result: DialogState, private val popup: NormalCustomPopup, private val fragment: MemberCardManagerFragment) : () -> Unit {
    override fun invoke() {
        if (result.finishActivity) {
            popup.dismiss()
            fragment.requireActivity().onBackPressed()
        } else {
            popup.dismiss()
        }
    }
}
