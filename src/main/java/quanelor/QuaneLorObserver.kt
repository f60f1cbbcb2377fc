/*
 * Reacts to values from the card-binding fragment's LiveData, with kind choosing how each value is
 * read and handled. Kind 0 shows an error popup that may reload cards, kind 1 hands a new card
 * list to the fragment's adapter, and any other kind turns bind counts into a failure popup, a
 * toast or a counts popup. Each branch casts value to its own type, so an observer registered with
 * the wrong kind throws ClassCastException.
 */
package quanelor

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.bootstrap.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

// kind: 0 = error event, 1 = card list, otherwise bind result.
internal class QuaneLorObserver(private val fragment: ForgottenMemberCardBindFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as RelatedCategoryItem
                // A null message falls back to the generic system-busy text.
                val msg = result.message ?: fragment.requireContext()
                    .getString(StringRes2.alert_system_busy)
                val popup = NormalCustomPopup()
                val args = Bundle()
                // The title and both button texts are empty strings, so only the message carries
                // content.
                args.putString("arg_title", "")
                args.putString("arg_message", msg)
                args.putString("negative_btn_text", "")
                args.putString("positive_btn_text", "")
                popup.setArguments(args)
                popup.onNegativeAction = null
                // The refresh flag decides whether dismissing the popup also reloads the cards
                // through the fragment's view model.
                popup.onPositiveAction = {
                    if (result.refresh) {
                        popup.dismiss()
                        fragment.bindViewModel.loadCards()
                    } else {
                        popup.dismiss()
                    }
                }
                popup.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }

            1 -> {
                val result = value as CardListResult
                // A null card list leaves the current rows untouched.
                if (result.cards != null) {
                    fragment.cardAdapter?.items = result.cards
                    // This call is needed because assigning items does not notify, and the whole
                    // list is redrawn because its size and order may change.
                    fragment.cardAdapter?.notifyDataSetChanged()
                }
            }

            else -> {
                val result = value as BindCardResult
                // Zero successes always shows the failure popup, whatever failCount is, for
                // example 0 successes and 3 failures.
                if (result.successCount == 0) {
                    val title = fragment.requireContext()
                        .getString(StringRes2.member_card_manager_bind_card_fail_popup_title)
                    val msg = fragment.requireContext()
                        .getString(StringRes2.member_card_manager_bind_card_fail_popup_message)
                    val popup = NormalCustomPopup()
                    val args = Bundle()
                    args.putString("arg_title", title)
                    args.putString("arg_message", msg)
                    args.putString("negative_btn_text", "")
                    args.putString("positive_btn_text", "")
                    popup.setArguments(args)
                    popup.onNegativeAction = null
                    popup.onPositiveAction = {
                        popup.dismiss()
                    }
                    popup.show(fragment.getParentFragmentManager(), "NormalCustomPopup")
                } else if (result.failCount == 0) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext()
                            .getString(StringRes2.member_card_manager_bind_card_success_message),
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.bindViewModel.loadCards()
                } else {
                    // For a mixed outcome, for example 2 successes and 1 failure, the counts go to
                    // the popup as the strings "2" and "1".
                    val success = result.successCount.toString()
                    val fail = result.failCount.toString()
                    val popup = BindForgottenMemberCardSuccessPopup()
                    val args = Bundle()
                    args.putString("arg_success_count", success)
                    args.putString("arg_fail_count", fail)
                    popup.setArguments(args)
                    // Only confirming reloads the cards; cancelling just closes the popup.
                    popup.onConfirmAction = {
                        popup.dismiss()
                        fragment.bindViewModel.loadCards()
                    }
                    popup.onCancelAction = {
                        popup.dismiss()
                    }
                    popup.show(
                        fragment.getParentFragmentManager(),
                        "BindForgottenMemberCardSuccessPopup"
                    )

                }

            }
        }
    }
}
