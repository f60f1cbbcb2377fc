/*
 * Sends a CardDetails choice from the manage-wallet screen to the matching fragment or sheet. The
 * target is cast to ManageWalletFragment at construction, so any other object fails there.
 * AddCreditCard branches on whether the shared view model lists payment methods. CreditCardManage
 * and Settings push fragments onto the back stack, and any other value does nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.showFragment
import app.wallet.ui.ShowErrorDialogAction
import com.garravio.sdk.wallet.CardDetails.AddCreditCard
import com.garravio.sdk.wallet.CardDetails.CreditCardManage
import com.garravio.sdk.wallet.CardDetails.Settings

internal class NavigateRef(
    target: Any?
) : Function1<CardDetails, Unit> {

    private val target = target as ManageWalletFragment

    override fun invoke(type: CardDetails) {
        when (type) {
            AddCreditCard -> {
                val cards = target.sharedViewModel.limitState.value?.paymentMethodSetting?.items
                // If there are no stored payment methods, or limitState has not loaded yet,
                // WalletCardFragment opens with creditCardUrl passed as "param3". Otherwise the
                // add-card bottom sheet is shown.
                when (cards.isNullOrEmpty()) {
                    true -> {
                        val activity = target.requireActivity()
                        val fragment = WalletCardFragment()
                        val args = Bundle()
                        args.putString("param3", target.sharedViewModel.creditCardUrl)
                        activity.showFragment(fragment, args, NavigationAction2.AddStack)
                    }
                    false -> {
                        AddCreditCardBottomSheet().apply {
                            listener = ShowErrorDialogAction(target)
                        }.show(
                            target.requireActivity().supportFragmentManager,
                            "add.card.bottom.sheet"
                        )
                    }
                }
            }
            CreditCardManage -> target.requireActivity().showFragment(CreditCardManageFragment2(), null, NavigationAction2.AddStack)
            Settings -> target.requireActivity().showFragment(ResultCodes(), null, NavigationAction2.AddStack)
            else -> Unit
        }
    }

}
