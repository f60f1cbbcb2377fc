/*
 * Creates the wallet view models and gives each one the same repository, access token and user
 * that the factory received.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.User as WalletUser
import com.garravio.sdk.wallet.PasscodeEnterViewModel
import app.wallet.ui.WalletViewModel

internal class WalletViewModelFactory(
    val repo: WalletRepository,
    val accessToken: String,
    val user: WalletUser
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds an instance that is assignable to
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in order and the first match wins. A request for ViewModel itself matches
        // WalletManageViewModel first. Any class not covered here throws IllegalArgumentException.
        return when {
            modelClass.isAssignableFrom(WalletManageViewModel::class.java) ->
                WalletManageViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(ManageViewModel::class.java) ->
                ManageViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(PasscodeEnterViewModel::class.java) ->
                PasscodeEnterViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(CreditCardManageViewModel::class.java) ->
                CreditCardManageViewModel(repo, accessToken, user)
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
