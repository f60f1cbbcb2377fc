/*
 * Click handler for the instalment screen. caseId 0 replaces the current screen with
 * WalletCardFragment and passes it the owner's param1, the Instalment page type name and the view
 * model's credit card URL. Any other id goes back through the back-press dispatcher.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.CreditCardPageType
import com.garravio.sdk.wallet.InstalmentFragment
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.WalletCardFragment

internal class InstalmentClickListener(private val owner: InstalmentFragment, private val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                owner.requireActivity().showFragment(WalletCardFragment(), Bundle().apply {
                    putString("param1", owner.arguments?.getString("param1"))
                    putString("param2", CreditCardPageType.Instalment.name)
                    putString("param3", owner.viewModel.creditCardUrl)
                }, NavigationAction2.Replace)
            }
            else -> {
                owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
