/*
 * Loads the user's payment methods for a card management screen and splits them into credit card
 * and stored value lists. Construction starts the load through getInfo. It sets loading, calls the
 * repository inside viewModelScope, and hands the response to handleResult with one callback for
 * each outcome, and every callback clears loading.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayType
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.User
import kotlinx.coroutines.launch
import app.wallet.ui.WalletThemeColor as ManageCardsState

class ManageViewModel(
  private val repo: WalletRepository,
  private val accessToken: String,
  private val user: User,
) : WalletViewModel() {
  val state = MutableLiveData<ManageCardsState>()
  val loading = MutableLiveData<Boolean>()
  val error = MutableLiveData<Boolean>()
  val cards = MutableLiveData<List<CreditCardDataItem>>()
  val storedValues = MutableLiveData<StoredValueCardsData>()
  init {
    getInfo()
  }

  fun getInfo() {
    loading.value = true
    viewModelScope.launch {
        val cardsResponse = repo.getPaymentMethods(accessToken, user.uuid, null)
        handleResult(cardsResponse, {
            error.value = true
            loading.value = false
            error.value = false
        }, { e ->
            error.value = true
            loading.value = false
            error.value = false
        }, {
            loading.value = false
        }, { response ->
            loading.value = false
            // Only CreditCard entries are kept. An entry whose data is not CreditCardPayTypeData
            // still appears, with an empty issuer and brand and a null co-brand name.
            cards.value = response.cards.filter {
              PayType.fromValue(it.type) == PayType.CreditCard
            }.map {
              val data = it.data as? CreditCardPayTypeData
              // The masked number is built here: lastFour "1234" gives "**** 1234", and a missing
              // lastFour gives "**** ****".
              CreditCardDataItem(
                data?.issuer ?: "",
                it.isDefault,
                data?.coBrandedCardData?.name,
                "**** ${data?.lastFour ?: "****"}",
                data?.cardBrand ?: ""
              )
            }
            // StoredValue entries go into a separate StoredValueCardsData, and entries of any
            // other PayType appear in neither list.
            storedValues.value = StoredValueCardsData(response.cards.filter {
              PayType.fromValue(it.type) == PayType.StoredValue
            }.map {
              // A data object of another type gives an empty account and image URL and a null
              // balance, while isDefault still comes from the entry.
              val data = it.data as? StoredValuePayTypeData
              StoredValueCardItem(
                data?.account ?: "",
                data?.imageUrl ?: "",
                data?.balance,
                it.isDefault
              )
            })
        })
    }
  }
}
