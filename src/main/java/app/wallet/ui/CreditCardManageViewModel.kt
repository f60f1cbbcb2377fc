/*
 * Holds the state of the credit-card management screen and starts loading cards as soon as it is
 * built. loadCreditCards asks the repository for credit-card payment methods, turns each
 * credit-card entry into a display item and publishes the list through LiveData that the
 * fragment's observers read. handleResult routes each repository result into the loading and error
 * LiveData before its callbacks run. Deleting, setting the default card and loading an add-card
 * entry are handed to helper objects that receive this view model.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.CardError
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayType
import com.garravio.sdk.wallet.User
import kotlinx.coroutines.launch

class CreditCardManageViewModel(
    val repository: WalletRepository,
    val accessToken: String,
    val user: User
): WalletViewModel() {

    internal var initialized = false
    internal var selectedCardId: String? = null

    internal val walletColor = MutableLiveData<WalletThemeColor>()
    internal val loading = MutableLiveData<Boolean>()
    internal val error = MutableLiveData<CardError>()
    internal val cards = MutableLiveData<List<CreditCardManageItemData>>()
    /**
     * Filled by the observer from the wallet settings, with its built-in add-card entry placed
     * last.
     */
    internal val cardListItems = MutableLiveData<List<AddCardEntry>>()
    /**
     * The observer opens the card screen with this value and then sets it back to null, so the
     * same value is not acted on twice.
     */
    internal val message2 = MutableLiveData<String?>()
    internal val pendingAction = MutableLiveData<CardAction>()

    /**
     * Loading starts in the constructor, so repository, accessToken and user must be usable when
     * the view model is created.
     */
    init {
        loadCreditCards()
    }

    // 加载信用卡列表
    internal fun loadCreditCards() {
        loading.value = true
        viewModelScope.launch {
            handleResult(
                repository.getPaymentMethods(
                    accessToken,
                    user.uuid,
                    PayType.CreditCard.name
                )
            ) { result ->
                cards.value = result.cards.mapNotNull { card ->
                    when(PayType.fromValue(card.type)) {
                        // Entries of any other type, or whose data is not CreditCardPayTypeData,
                        // become null and are dropped by mapNotNull.
                        PayType.CreditCard -> {
                            when(val details = card.data) {
                                is CreditCardPayTypeData -> {
                                    // cardNumber becomes four groups, for example firstSix
                                    // "123456" pads to "123456**" giving "1234","56**", and
                                    // lastFour "7890" pads to "****7890" giving "****","7890".
                                    CreditCardManageItemData(
                                        uuid = card.uuid,
                                        bank = details.issuer,
                                        tag = details.coBrandedCardData?.name,
                                        isDefault = card.isDefault,
                                        isExpired = card.isExpired,
                                        cardNumber =
                                            (details.firstSix.padEnd(8, '*').chunked(4))
                                                .plus(details.lastFour.padStart(8, '*').chunked(4)),
                                        cardBrand = details.cardBrand,
                                        hasInstalmentEntry = details.canApplyForInstalmentPlan
                                    )
                                }

                                else -> null
                            }
                        }

                        else -> null
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * Passes four lambdas to the other handleResult overload: the first two set error to
     * cardError, clear loading and call onFailure, the third clears loading and calls onFailure,
     * and the fourth clears loading, calls onSuccess with the value and then calls onFailure.
     */
    internal fun <T: BaseItem> handleResult(
        result: VerifyResult<T>,
        cardError: CardError = CardError.SystemError,
        onFailure: () -> Unit = NoOpCallback,
        onSuccess: (T) -> Unit
    ) {
        handleResult(
            result,
            { _ ->
                error.value = cardError
                loading.value = false
                error.value = cardError
                onFailure()
            },
            { _ ->
                error.value = cardError
                loading.value = false
                error.value = cardError
                onFailure()
            },

            {
                loading.value = false
                onFailure()
            },

            {
                loading.value = false
                onSuccess(it)
                onFailure()
            }
        )
    }

    internal suspend fun deleteCard(cardId: String, grant: String) = DeleteCardCoroutine(this, cardId, grant)()

    internal suspend fun setDefaultCard(card: CreditCardManageItemData) = setDefaultCard(this, card)

    internal suspend fun loadCardEntry(provider: String) = GetCardEntryCoroutine(this, provider)()
}
