/*
 * Reacts to LiveData changes for the card-management fragment, with one observer class doing a
 * different job for each type code given at construction. Each branch casts the incoming value to
 * the type its code expects and does nothing when the value is null. Codes 0 and 1 write the theme
 * colors and the add-card entries into the fragment's creditCardViewModel, code 2 shows a success
 * toast, code 3 opens the card screen, and any other code shows an error dialog. When an observer
 * is attached to LiveData of another value type, the cast throws ClassCastException.
 */
package app.wallet.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.CardError
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.CreditCardManageFragment2
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.WalletCardFragment

internal class WalletEventObserver(
    private val owner: CreditCardManageFragment2,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                (t as VerifyDescriptionState?)?.let {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so all three colors must be valid color strings.
                    val walletColor = it.color
                    owner.creditCardViewModel.walletColor.value = WalletThemeColor(
                        Color.parseColor(walletColor.primaryColor),
                        Color.parseColor(walletColor.minorColor),
                        Color.parseColor(walletColor.highlightColor)
                    )
                }
            }

            1 -> {
                (t as CardsData?)?.paymentMethodSetting?.let { listResult ->
                    val viewModel = owner.creditCardViewModel
                    val defaultName = owner.getString(StringResources.add_credit_card_entry)
                    val items = mutableListOf<AddCardEntry>()
                    items.addAll(listResult.items.map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) })
                    // The built-in entry is added after the server-provided items, so it is always
                    // the last entry in the list.
                    items.add(AddCardEntry(defaultName, "Default"))
                    viewModel.cardListItems.value = items
                }
            }

            2 -> {
                (t as CardAction?)?.let { action ->
                    val message = owner.getString(
                        when(action) {
                            CardAction.Delete -> StringResources.credit_card_delete_success
                            CardAction.SetDefault -> StringResources.credit_card_set_default_success
                        }
                    )
                    Toast.makeText(
                        owner.requireContext(),
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                (t as String?)?.let {
                    // The value is handed to WalletCardFragment under the "param3" key, and the
                    // fragment is pushed onto the back stack.
                    owner.requireActivity().showFragment(
                        WalletCardFragment(),
                        Bundle().apply { putString("param3", it) },
                        NavigationAction2.AddStack
                    )

                    // After the reset, LiveData delivers null, which the ?.let skips, so the card
                    // screen does not open again when the observer reattaches.
                    owner.creditCardViewModel.message2.value = null
                }
            }

            else -> {
                (t as CardError?)?.let { error ->
                    val message = owner.getString(
                        when(error) {
                            CardError.SetDefaultFail -> StringResources.credit_card_set_default_fail
                            CardError.SystemError -> StringResources.error_dialog_system_description
                        }
                    )
                    val dialog = ErrorDialogFragment2()
                    dialog.message = message
                    dialog.show(owner.requireActivity().supportFragmentManager, "wallet.error")
                }
            }
        }
    }
}
