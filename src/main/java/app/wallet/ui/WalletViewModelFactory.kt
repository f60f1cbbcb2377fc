package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletUser
import app.wallet.ui.WalletViewModel

internal class WalletViewModelFactory(
    val repo: WalletRepository,
    val accessToken: String,
    val user: WalletUser
) : ViewModelProvider.Factory {
    /**
     * Each branch builds the class it tests, which keeps the unchecked cast valid. Unknown classes
     * throw IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This also matches supertypes of WalletViewModel, so the first matching branch wins.
            // Every ViewModel shares the same repo, token and user.
            modelClass.isAssignableFrom(WalletViewModel::class.java) ->
                WalletViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(WalletHomeViewModel::class.java) ->
                WalletHomeViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(WalletEntryViewModel::class.java) ->
                WalletEntryViewModel(repo, accessToken, user)
            modelClass.isAssignableFrom(WalletMemberViewModel::class.java) ->
                WalletMemberViewModel(repo, accessToken, user)
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
