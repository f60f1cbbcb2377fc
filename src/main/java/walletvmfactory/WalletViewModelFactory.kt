package walletvmfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRepository
import app.wallet.ui.WalletViewModel2

/**
 * Builds the wallet activity's view model from the launch input and the configured server.
 */
class WalletViewModelFactory(
    private val walletInfo: WalletInfo,
    private val repo: WalletRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WalletViewModel2::class.java)) {
            return WalletViewModel2(walletInfo, repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
