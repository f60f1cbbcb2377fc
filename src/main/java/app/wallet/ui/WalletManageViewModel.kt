/*
 * Keeps the repository, access token and user for card management, plus LiveData for theme colors,
 * busy and restricted flags, add-card entries and error text.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.User

/**
 * Wallet manage view model which handles card manage states
 */
class WalletManageViewModel(
    val repo: WalletRepository,
    val accessToken: String,
    val user: User
) : WalletViewModel() {
    val cardColors = MutableLiveData<WalletThemeColor>()
    val isBusy = MutableLiveData<Boolean>()
    val isRestricted = MutableLiveData<Boolean>()
    val cardItems = MutableLiveData<MutableList<AddCardEntry>>()
    val errorMessage = MutableLiveData<String>()
}
