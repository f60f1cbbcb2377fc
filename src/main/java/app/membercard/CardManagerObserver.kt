/*
 * Turns view-model events for the member card manager screen into UI. The kind fixed at
 * construction picks one branch, which casts the emitted value to the type that branch expects. It
 * then shows a popup, a toast or message, or refreshes the card list adapter. Each popup is set up
 * through a Bundle of arguments plus action objects that hold the popup, and often the fragment.
 * Every popup is shown on the fragment's parent fragment manager under a fixed tag. One instance
 * serves one kind, so each source needs its own instance with the kind that matches its value
 * type.
 */
package app.membercard

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import price.PriceFormatter
import java.math.BigDecimal

// Handles one of MemberCardManagerFragment's events, selected by kind.
class CardManagerObserver(
    private val fragment: MemberCardManagerFragment,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Runs on each emission; a branch's cast throws ClassCastException when the emitted value is
     * not the type that kind expects, so kind and source must be paired correctly.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ResultState
                // Falls back to the generic system-busy text only when the result carries no
                // message of its own.
                val message = result.message ?: fragment.requireContext().getString(R.string.alert_system_busy)
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.onNegativeAction = null
                // The positive action is handed the result along with the popup and the fragment,
                // while the negative side gets no action.
                popup.onPositiveAction = BindCardResultAction(result, popup, fragment)
                popup.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            1 -> {
                val error = value as MemberRepo
                // Unbind failure uses fixed title and message strings, so the emitted value adds
                // nothing to the popup.
                val title = fragment.requireContext().getString(R.string.member_card_manager_unbind_fail_popup_title)
                val message = fragment.requireContext().getString(R.string.member_card_manager_unbind_fail_popup_message)
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.onNegativeAction = null
                popup.onPositiveAction = DismissCustomPopupAction(popup)
                popup.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            2 -> {
                val cards = value as List<MemberCardItem>
                val memberCardManagerAdapter = fragment.cardAdapter
                // The adapter's list is swapped wholesale, and notifyDataSetChanged rebinds every
                // visible row rather than only the rows that changed.
                memberCardManagerAdapter.items = cards
                memberCardManagerAdapter.notifyDataSetChanged()
            }
            3 -> {
                val result = value as ShowPopupStability
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.member_card_manager_set_default_card_success), Toast.LENGTH_SHORT).show()
                // Right after the toast, the view model is asked to fetch the card list again
                // rather than the current list being patched here.
                fragment.viewModel.refreshCards()
            }
            4 -> {
                val result = value as WalletFragment
                // The maintenance notice uses one fixed message string and no title text.
                val message = fragment.requireContext().getString(R.string.member_card_manager_function_maintianing)
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.onNegativeAction = null
                popup.onPositiveAction = DismissMaintenancePopupAction(popup)
                popup.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            5 -> {
                val event = value as BindCardSuccessEvent
                val card = event.boundCard
                // Read before the popup is built, so the message and SetDefaultCardAction both use
                // whichever card is default at this moment, which may be null.
                val currentDefaultCard = fragment.viewModel.currentDefaultCard()
                val title = fragment.requireContext().getString(R.string.member_card_manager_bind_card_success_popup_title)
                // A card with no point shows formatPrice(0), and a missing default card gives an
                // empty name, while its code is passed through as null.
                val message = fragment.requireContext().getString(R.string.member_card_manager_bind_card_success_popup_message, PriceFormatter.formatPrice(card.point ?: BigDecimal.ZERO), currentDefaultCard?.name ?: "", currentDefaultCard?.code)
                val popup = MemberCardOperationSuccessPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    // the second button makes the new card the default
                    putString("negative_btn_text", fragment.requireContext().getString(R.string.member_card_manager_set_default))
                }
                // Follow-up work runs on dismissal through SetDefaultCardAction, while confirm only
                // dismisses.
                popup.onDismissAction = SetDefaultCardAction(fragment, card, currentDefaultCard, popup)
                popup.onConfirmAction = DismissOperationSuccessPopupAction(popup)
                popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            6 -> {
                // Only a short message is shown for this kind, using the bind success text.
                this.fragment.showMessage(R.string.member_card_manager_bind_card_success_message)
            }
            7 -> {
                val event = value as TransferPointSuccessEvent
                val title = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_success_title)
                // Transferred points are formatted like card points and come first, followed by
                // the target card's name and then its code.
                val message = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_success_popup_message, PriceFormatter.formatPrice(event.transferPoint), event.cardTransferTo.name, event.cardTransferTo.code)
                val popup = MemberCardOperationSuccessPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                }
                // Closing the popup hands control to TransferPointSuccessAction; this kind sets no
                // confirm action.
                popup.onDismissAction = TransferPointSuccessAction(fragment, popup)
                popup.onConfirmAction = null
                popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            8 -> {
                // Reuses the transfer success title as a plain message.
                this.fragment.showMessage(R.string.member_card_manager_transfer_point_success_title)
            }
            9 -> {
                val result = value as CardTransferStability
                val title = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_fail_popup_title)
                val message = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_fail_popup_message)
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.onNegativeAction = null
                // The popup's only action dismisses it through DismissCardPopupAction.
                popup.onPositiveAction = DismissCardPopupAction(popup)
                popup.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            10 -> {
                val event = value as ShowUnbindSuccessPopupEvent
                val card = event.unboundCard
                val title = fragment.requireContext().getString(R.string.member_card_manager_unbind_success_popup_title)
                // Argument order here is name, code, then points, unlike the bind popup, which
                // puts points first; a null point again shows as zero.
                val message = fragment.requireContext().getString(R.string.member_card_manager_unbind_success_popup_message, card.name, card.code, PriceFormatter.formatPrice(card.point ?: BigDecimal.ZERO))
                val popup = MemberCardOperationSuccessPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                }
                // Dismissal hands the fragment and the popup to CardManagerOperationSuccessAction.
                popup.onDismissAction = CardManagerOperationSuccessAction(fragment, popup)
                popup.onConfirmAction = null
                popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            else -> {
                // Any kind outside 0 to 10, negative values included, lands here and shows the
                // unbind success title as a message.
                this.fragment.showMessage(R.string.member_card_manager_unbind_success_popup_title)
            }
        }
    }
}
