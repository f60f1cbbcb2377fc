/*
 * Loads the member's cards and the shop's card operation settings from the repository into
 * LiveData. It also runs the card actions (set the default card, unbind with a point move, bind by
 * code), and each action reloads the list when it finishes. Screens observe loadingState around
 * each request, resultState when a load fails, and the one-shot bind events. selected holds the
 * card picked to receive points until it is reset.
 */
package app.membercard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observers.SingleLiveEvent
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.ReturnCode
import crash.CrashReporter
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The member's membership cards: the list, the default card, binding a card by its code, and
 * unbinding a card after moving its points to another card.
 */
class MemberCardManagerViewModel(val repository: MemberCardRepository) : ViewModel() {

    /**
     * The no-argument constructor lets the default ViewModelProvider factory build this class,
     * using the signed-in member's repository.
     */
    constructor() : this(defaultMemberCardRepository())

    /** The privacy policy of membership cards, from the shop's card settings. */
    data class CardSetting(val privacyPolicy: String? = null)

    val cards = MutableLiveData<List<MemberCardItem>>()
    var cardSetting = CardSetting()
        private set

    val loadingState = MutableLiveData<ShowProgressbar>()
    val resultState = MutableLiveData<ResultState>()

    /** The default card changed. */
    val analyticsLiveData = MutableLiveData<ShowPopupStability>()
    /**
     * These are Lazy holders: each LiveData is made on the first read of .value, so observers and
     * posters both go through .value.
     */
    val transferPointSuccess = lazy { MutableLiveData<TransferPointSuccessEvent>() }
    val unbindSuccess = lazy { MutableLiveData<ShowUnbindSuccessPopupEvent>() }
    val unbindFailure = lazy { MutableLiveData<MemberRepo>() }

    /** The shop has the card manager switched off for now. */
    val maintenanceEvent = MutableLiveData<WalletFragment>()

    /** Binding: done, refused, or refused with a message about the code; each bind screen gets only its own. */
    val bindSuccessEvent = SingleLiveEvent<BindCardSuccessEvent>()
    val commitCardEvent = SingleLiveEvent<BindStateStability>()
    val cardCodeHintEvent = SingleLiveEvent<DialogState>()

    /**
     * Replaced on each load and empty until the first load succeeds, so findCardOperation returns
     * null before then.
     */
    private var operations: List<MembershipCardOperationSettings.OperationSetting> = emptyList()
    private var selected: MemberCardItem? = null

    fun loadingLiveData(): MutableLiveData<ShowProgressbar> = loadingState

    fun resultLiveData(): MutableLiveData<ResultState> = resultState

    fun loadCards() {
        viewModelScope.launch { fetchCards() }
    }

    fun refreshCards() = loadCards()

    fun refresh() = loadCards()

    /**
     * Requests run in order: settings, personal info, card metadata, then card details. Any
     * exception stops the load and leaves the previous list in cards.
     */
    private suspend fun fetchCards() {
        loadingState.value = ShowProgressbar(true)
        try {
            val settings = repository.operationSettings()
            operations = settings.data.orEmpty()
            cardSetting = CardSetting(settings.privacyPolicy)
            val owned = repository.personalInfo()?.membershipCards.orEmpty()
            val metas = repository.cardMeta().data.orEmpty().associateBy { it.id }
            // With no owned cards the detail request is skipped. A meta or detail missing from the
            // maps leaves that card's fields null.
            val details = if (owned.isEmpty()) emptyMap()
            else repository.cardsDetail(owned.map { it.membershipCardCode }).data.orEmpty().associateBy { it.code }
            val items = owned.map { card ->
                val meta = metas[card.cardMetaId]
                val detail = details[card.membershipCardCode]
                // Points can be moved only with more than one card and a positive balance. Two
                // cards with 50 points gives true; one card, or null points read as zero, gives
                // false.
                MemberCardItem(
                    code = card.membershipCardCode,
                    cardNumber = card.membershipCardCode,
                    name = meta?.name.orEmpty(),
                    subtitle = meta?.name,
                    imageUrl = meta?.imageUrl,
                    isSelected = card.isDefault,
                    // The default card cannot be unbound.
                    hideDelete = card.isDefault,
                    point = detail?.point,
                    pointTransferEnabled = owned.size > 1 && (detail?.point ?: BigDecimal.ZERO).signum() > 0,
                    showPointTransferValue = detail?.pointsToDollars != null,
                    pointTransferValue = detail?.pointsToDollars,
                )
            }
            cards.value = items
        } catch (e: Exception) {
            CrashReporter.report(e)
            // Only a failed first load, with no list yet, closes the screen. Otherwise the popup
            // shows the generic busy text and the old list stays.
            resultState.value = ResultState(finishActivity = cards.value == null)
        } finally {
            loadingState.value = ShowProgressbar(false)
        }
    }

    /**
     * Null before the first load, or when no card is marked as the default.
     */
    fun currentDefaultCard(): MemberCardItem? = cards.value?.firstOrNull { it.isSelected }

    /** The card points go to when another card is unbound. */
    fun selectedCard(): MemberCardItem? = selected ?: currentDefaultCard()

    fun selectCard(card: MemberCardItem) {
        selected = card
    }

    fun resetSelectedCard() {
        selected = null
    }

    fun findCardOperation(type: MembershipCardOperationType): MembershipCardInfo? =
        operations.firstOrNull { it.type == type }?.let { MembershipCardInfo(it) }

    fun getCardOperation(type: MembershipCardOperationType): MembershipCardInfo? = findCardOperation(type)

    fun getOperationSetting(type: MembershipCardOperationType): MembershipCardInfo? = findCardOperation(type)

    fun getOperationData(type: MembershipCardOperationType): MembershipCardInfo? = findCardOperation(type)

    fun setDefaultCard(code: String) {
        viewModelScope.launch {
            // The list is reloaded after this call returns, so isSelected and hideDelete follow
            // the new default.
            SetDefaultCardCoroutine(true, this@MemberCardManagerViewModel, code).run()
            fetchCards()
        }
    }

    /** Moves the card's points to the selected card, then unbinds it. */
    fun removeCard(card: MemberCardItem) {
        viewModelScope.launch {
            UnbindTransferContinuation(true, this@MemberCardManagerViewModel, card).run()
            fetchCards()
        }
    }

    suspend fun requestBindCard(code: String) {
        loadingState.value = ShowProgressbar(true)
        try {
            val result = repository.bindMemberCard(code)
            // API0001 reloads the list and posts the bound card, found by its code; if the reload
            // fails or the card is not in the list, no success event is posted. API0002 posts
            // commitCardEvent, and any other code shows the server's message as a hint.
            when (result.returnCode) {
                ReturnCode.API0001.name -> {
                    fetchCards()
                    cards.value?.firstOrNull { it.code == code }?.let { bindSuccessEvent.value = BindCardSuccessEvent(it) }
                }
                ReturnCode.API0002.name -> commitCardEvent.value = BindStateStability()
                else -> cardCodeHintEvent.value = DialogState(result.message)
            }
        } catch (e: Exception) {
            CrashReporter.report(e)
            // A failed request shows the hint with a null message, which means the generic busy
            // text.
            cardCodeHintEvent.value = DialogState()
        } finally {
            loadingState.value = ShowProgressbar(false)
        }
    }

}
