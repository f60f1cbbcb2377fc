/*
 * One observer class serves several LiveData streams of the add-credit-card bottom sheet, and the
 * kind given at construction picks its behavior. Kinds 0 and 1 write theme colors and add-card
 * entries to the sheet's view model. Kind 2 opens the card screen, and any other kind closes the
 * sheet on true. Every branch ignores null values.
 */
package app.wallet.ui

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddCreditCardBottomSheet
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PayType
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.WalletCardFragment

class WalletObserver2(private val fragment: AddCreditCardBottomSheet, private val kind:Int):
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Each kind expects its own value type, and a value of any other type makes the cast throw
        // ClassCastException.
        when(kind) {
            0-> {
                value?.let {
                    val it = it as VerifyDescriptionState
                    val walletColor = it.color
                    // Color.parseColor throws IllegalArgumentException on unparseable text, and a
                    // string such as "#1A2B3C" becomes an opaque int color.
                    fragment.viewModel.cardColors.value = WalletThemeColor(
                        Color.parseColor(walletColor.primaryColor),
                        Color.parseColor(walletColor.minorColor),
                        Color.parseColor(walletColor.highlightColor)
                    )
                }
            }
            1-> {
                value?.let {
                    val it  = it as CardsData
                    // When paymentMethodSetting is null, cardItems keeps its previous value.
                    it.paymentMethodSetting?.let {
                        fragment.viewModel.cardItems.value = ArrayList<AddCardEntry>().apply {
                            addAll(it.items.map {
                                AddCardEntry(
                                    title = it.buttonDisplayedName,
                                    provider = it.provider,
                                    payType = it.payType
                                )
                            })
                            // The fixed credit card entry always goes after the configured items,
                            // so two configured items give a three-entry list that ends with it.
                            add(
                                AddCardEntry(
                                    title = fragment.getString(R.string.add_credit_card_entry),
                                    provider = "Default",
                                    payType = PayType.CreditCard.name
                                )
                            )
                        }
                    }
                }
            }
            2-> {

                value?.let {
                    val it = it as String
                    // The string is stored under the key param3 in the new fragment's arguments,
                    // and that fragment is pushed onto the back stack before the sheet closes.
                    fragment.requireActivity().showFragment(
                        WalletCardFragment(),
                        Bundle().apply { putString("param3", it) },
                        NavigationAction2.AddStack
                    )
                    fragment.dismiss()
                }
            }
            else-> {
                // Only a Boolean true acts here, while false and null do nothing. A null listener
                // is skipped, but the sheet is still dismissed.
                if(value == true) {
                    fragment.listener?.invoke()
                    fragment.dismiss()
                }
            }
        }
    }
}
