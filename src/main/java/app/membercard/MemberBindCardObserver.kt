/*
 * Reacts to bind-card events, choosing its behavior by the type fixed at construction rather than
 * by the incoming value. Type 0 navigates back, type 1 shows a fixed bind-failure popup, and any
 * other type shows an error popup built from the DialogState it receives. Both popups are shown
 * through the parent fragment manager under the same tag, and their texts travel in the popup's
 * argument bundle.
 */
package app.membercard

import android.os.Bundle
import androidx.lifecycle.Observer
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import core.R

class MemberBindCardObserver(private val fragment: MemberBindCardFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Type 0 ignores the value and simply leaves the screen through a back press.
                fragment.requireActivity().onBackPressed()
            }
            1 -> {
                val title = fragment.requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_title)
                val message = fragment.requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_message)

                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.onNegativeAction = null
                // The positive button only dismisses; no negative action is set.
                popup.onPositiveAction = { popup.dismiss() }
                popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
            else -> {
                // Any other type requires the value to be a DialogState; the cast fails otherwise.
                val result = value as DialogState

                // A null message falls back to the system-busy string.
                val message =
                    result.message
                        ?: fragment.requireContext().getString(R.string.alert_system_busy)
                val errorDialog = NormalCustomPopup()
                errorDialog.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                errorDialog.onNegativeAction = null
                errorDialog.onPositiveAction = object : () -> Unit {
                    override fun invoke() {
                        // Same branching as BindCardResultAction: finishActivity adds a back press
                        // after dismissing.
                        if (result.finishActivity) {
                            errorDialog.dismiss()
                            fragment.requireActivity()
                                .onBackPressed()
                        } else {
                            errorDialog.dismiss()
                        }
                    }
                }
                errorDialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
        }
    }
}
