/*
 * Holds the wallet screen's state. The first init block feeds balanceState, walletState and
 * limitState into uiState through CombiningObserver. The second starts the theme, settings and
 * multipass-login coroutines. A successful login fills user, accessToken and walletState.
 * dispatchResult routes each repository result either to a success handler or to errorState and
 * cardsState.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletSettings as CardsData
import app.wallet.ui.WalletRepository as WalletRepo
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.TokenState
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.WalletStatus
import kotlinx.coroutines.launch

class WalletViewModel2(val walletInfo: WalletInfo, val repo: WalletRepo) : ViewModel() {
    /**
     * Both lateinit fields are set only after the multipass login succeeds; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var accessToken: String
    val cardsState = MutableLiveData<TokenState?>()
    val errorState = MutableLiveData<ErrorBody>()
    val balanceState = MutableLiveData<VerifyDescriptionState>()
    val limitState = MutableLiveData<CardsData?>()
    val walletState = MutableLiveData<WalletStatus?>()
    val loadingState = MutableLiveData<Boolean?>()
    val uiState = MediatorLiveData<WalletInitialData?>()

    // --- Sources of the combined UI state ---
    init {
        // Property initializers and init blocks run in textual order, so uiState and its source
        // fields must be declared above this block.
        uiState.addSource(balanceState, CombiningObserver(this, uiState, 0))
        uiState.addSource(walletState, CombiningObserver(this, uiState, 1))
        uiState.addSource(limitState, CombiningObserver(this, uiState, 2))
    }

    // --- Setup ---
    init {
        // viewModelScope runs on the main dispatcher, so these coroutines may set LiveData values
        // directly.
        viewModelScope.launch { ThemeLoader(this@WalletViewModel2) }
        viewModelScope.launch(block = WalletSettingsCoroutine(this))
        val shouldVerify = walletInfo.shouldVerify
        viewModelScope.launch {
            // Skips verification in the login exactly when walletInfo.shouldVerify is true.
            val multipass = repo.multipassLogin(walletInfo.token, !shouldVerify)
            dispatchResult(multipass) { result ->
                user = result.user
                accessToken = result.accessToken
                val status = WalletStatus.findByName(user.status)
                walletState.value = status
            }
        }
    }

    // --- Properties ---
    val isReady: Boolean
        get() = walletState.value != null && balanceState.value != null && limitState.value != null

    /**
     * The path is concatenated with no separator, so a domain of "d/" gives
     * "d/wallet/credit-card".
     */
    val creditCardUrl: String
        get() {
            val domain = repo.domain
            return "${domain}wallet/credit-card"
        }

    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    /**
     * Keeps the newest access token the server handed out.
     */
    fun updateToken(token: String) {
        accessToken = token
    }

    /**
     * A success needs T to be a BaseItem; otherwise the cast throws after onSuccess has already
     * run.
     */
    internal fun <T> dispatchResult(result: VerifyResult<T>, onSuccess: (T) -> Unit) {
        when (result) {
            is VerifyResult.Success -> {
                val data: T = (result as VerifyResult.Success<*>).data as T
                // onSuccess runs first. A non-null token on the data (BaseItem.text, which toResult
                // fills from the N1-ACCESS-TOKEN header) then overwrites accessToken, and a null
                // one keeps the current value.
                onSuccess(data)
                (data as BaseItem).text?.let { this.accessToken = it }
            }
            is VerifyResult.Fail -> {
                // A failure publishes the server's error body, and the other outcomes leave the
                // success state untouched.
                errorState.value = result.errorData.body
            }
            is VerifyResult.SharedFail -> {
                cardsState.value = result.sharedErrorCode
            }
            is VerifyResult.Error -> {
                // An unexpected error becomes a generic SystemError body with an empty message.
                val err = ErrorBody(WalletResult.SystemError.name, "")
                errorState.value = err
            }
        }
    }

}
