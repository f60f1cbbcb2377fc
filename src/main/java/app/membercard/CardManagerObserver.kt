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
     * Each kind expects its own value type, and a mismatched value throws ClassCastException.
     * requireContext throws if the fragment is detached when an event arrives.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ResultState
                // A null message from the server falls back to the generic system-busy text.
                val str = result.message ?: fragment.requireContext().getString(R.string.alert_system_busy)
                val instance = NormalCustomPopup()
                instance.arguments = Bundle().apply {
                    // These popups pass empty strings for the title and both button labels, so no
                    // title is shown here.
                    putString("arg_title", "")
                    putString("arg_message", str)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                instance.onNegativeAction = null
                // Closing this popup goes through BindCardResultAction, which receives the result,
                // the popup and the fragment.
                instance.onPositiveAction = BindCardResultAction(result, instance, fragment)
                instance.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            1 -> {
                val error = value as MemberRepo
                val string = fragment.requireContext().getString(R.string.member_card_manager_unbind_fail_popup_title)
                val context2 = fragment.requireContext()
                val string2 = context2.getString(R.string.member_card_manager_unbind_fail_popup_message)
                val instance2 = NormalCustomPopup()
                instance2.arguments = Bundle().apply {
                    putString("arg_title", string)
                    putString("arg_message", string2)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                instance2.onNegativeAction = null
                instance2.onPositiveAction = DismissCustomPopupAction(instance2)
                instance2.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            2 -> {
                val cards = value as List<MemberCardItem>
                val memberCardManagerAdapter = fragment.cardAdapter
                // The whole list is replaced, and notifyDataSetChanged redraws every row rather
                // than animating changes.
                memberCardManagerAdapter.items = cards
                memberCardManagerAdapter.notifyDataSetChanged()
            }
            3 -> {
                val result2 = value as ShowPopupStability
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.member_card_manager_set_default_card_success), Toast.LENGTH_SHORT).show()
                // Cards are reloaded after the toast so the list reflects the new default.
                fragment.viewModel.refreshCards()
            }
            4 -> {
                val result3 = value as WalletFragment
                val str2 = fragment.requireContext().getString(R.string.member_card_manager_function_maintianing)
                val instance3 = NormalCustomPopup()
                instance3.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", str2)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                instance3.onNegativeAction = null
                instance3.onPositiveAction = DismissMaintenancePopupAction(instance3)
                instance3.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            5 -> {
                val result4 = value as BindCardSuccessEvent
                val card = result4.boundCard
                // The current default is read when the event arrives and is also handed to the
                // dismiss action.
                val currentDefaultCard = fragment.viewModel.currentDefaultCard()
                val string3 = fragment.requireContext().getString(R.string.member_card_manager_bind_card_success_popup_title)
                // A null point shows as zero. With no current default card, the name becomes an
                // empty string and a null code is passed as is.
                val string4 = fragment.requireContext().getString(R.string.member_card_manager_bind_card_success_popup_message, PriceFormatter.formatPrice(card.point ?: BigDecimal.ZERO), currentDefaultCard?.name ?: "", currentDefaultCard?.code)
                val instance4 = MemberCardOperationSuccessPopup()
                instance4.arguments = Bundle().apply {
                    putString("arg_title", string3)
                    putString("arg_message", string4)
                    // the second button makes the new card the default
                    putString("negative_btn_text", fragment.requireContext().getString(R.string.member_card_manager_set_default))
                }
                // Follow-up work runs on dismissal through BrandTextKt, while confirm only
                // dismisses.
                instance4.onDismissAction = BrandTextKt(fragment, card, currentDefaultCard, instance4)
                instance4.onConfirmAction = DismissOperationSuccessPopupAction(instance4)
                instance4.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            6 -> {
                // Kind 6 gives a short message instead of the bind popup.
                this.fragment.showMessage(R.string.member_card_manager_bind_card_success_message)
            }
            7 -> {
                val result5 = value as TransferPointSuccessEvent
                val string5 = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_success_title)
                val string6 = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_success_popup_message, PriceFormatter.formatPrice(result5.transferPoint), result5.cardTransferTo.name, result5.cardTransferTo.code)
                val instance5 = MemberCardOperationSuccessPopup()
                instance5.arguments = Bundle().apply {
                    putString("arg_title", string5)
                    putString("arg_message", string6)
                }
                // Transfer success has no confirm action. All follow-up runs through the dismiss
                // action.
                instance5.onDismissAction = TransferPointSuccessAction(fragment, instance5)
                instance5.onConfirmAction = null
                instance5.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            8 -> {
                // Kind 8 reuses the transfer success title as a short message instead of the
                // popup.
                this.fragment.showMessage(R.string.member_card_manager_transfer_point_success_title)
            }
            9 -> {
                val card2 = value as CardTransferStability
                val string7 = fragment.requireContext().getString(R.string.member_card_manager_transfer_point_fail_popup_title)
                val context3 = fragment.requireContext()
                val string8 = context3.getString(R.string.member_card_manager_transfer_point_fail_popup_message)
                val instance6 = NormalCustomPopup()
                instance6.arguments = Bundle().apply {
                    putString("arg_title", string7)
                    putString("arg_message", string8)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                instance6.onNegativeAction = null
                instance6.onPositiveAction = DismissCardPopupAction(instance6)
                instance6.show(fragment.getParentFragmentManager(), "NormalCustomDialog")
            }
            10 -> {
                val result6 = value as ShowUnbindSuccessPopupEvent
                val card3 = result6.unboundCard
                val string9 = fragment.requireContext().getString(R.string.member_card_manager_unbind_success_popup_title)
                // The message arguments are name, code, then formatted point, and a null point
                // shows as zero.
                val string10 = fragment.requireContext().getString(R.string.member_card_manager_unbind_success_popup_message, card3.name, card3.code, PriceFormatter.formatPrice(card3.point ?: BigDecimal.ZERO))
                val instance7 = MemberCardOperationSuccessPopup()
                instance7.arguments = Bundle().apply {
                    putString("arg_title", string9)
                    putString("arg_message", string10)
                }
                instance7.onDismissAction = CardManagerOperationSuccessAction(fragment, instance7)
                instance7.onConfirmAction = null
                instance7.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
            }
            else -> {
                // Every kind above 10 falls here and shows the unbind success title as a short
                // message.
                this.fragment.showMessage(R.string.member_card_manager_unbind_success_popup_title)
            }
        }
    }
}
