package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.AppContext
import app.membercard.QuaneLorRepository
import com.torlanix.R
import app.membercard.defaultMemberCardRepository
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import crash.CrashReporter
import forgetcardlist.QuaneLorBindResult
import kotlinx.coroutines.launch
import quanelor.BindCardResult
import quanelor.CardItem
import quanelor.CardListResult
import quanelor.LoadingState2
import quanelor.RecommendType
import quanelor.RelatedCategoryItem
import quanelor.SendVerifyCodeByVoiceAction

/**
 * The forgotten-card flow, shared by its screens: the member's forgotten cards are looked up, a
 * verification code is sent to the member's phone and checked ([VerifyCodeViewModel]), then the
 * picked cards are bound. [step] tells the host which screen the flow is on.
 */
class ForgetMemberCardViewModel(val repo: QuaneLorRepository) : ViewModel() {

    constructor() : this(defaultMemberCardRepository())

    enum class VerifyCodeResult { Success, OverVerifyCodeLimit }

    /** The screens of the flow, in order. */
    enum class Step { FindCards, VerifyCode, BindCards }

    /** The phone the verification code goes to. */
    class State(var cellphone: String = "")

    val state = State()
    val step = MutableLiveData(Step.FindCards)

    val loading = MutableLiveData<LoadingState2>()
    val resultEvent = MutableLiveData<RelatedCategoryItem>()
    val errorEvent = MutableLiveData<RelatedCategoryItem>()
    val verifyResult = MutableLiveData<RecommendType>()
    val toastEvent = MutableLiveData<BindCardResult>()
    private val cards = MutableLiveData<CardListResult>()

    fun isLoading(): LiveData<LoadingState2> = loading

    fun cardListResult(): LiveData<CardListResult> = cards

    /**
     * The screen is ready: the shop lists the forgotten cards only once the phone is verified, so
     * before that the code can be asked for at once.
     */
    fun loadForgetCards() {
        if (step.value == Step.BindCards) loadCards() else loading.value = LoadingState2(false)
    }

    fun loadCards() {
        viewModelScope.launch {
            loading.value = LoadingState2(true)
            try {
                val reply = repo.forgottenCards()
                val found = reply.data.orEmpty().map { CardItem(it.code, it.name, it.cardNumber, it.imageUrl) }
                if (reply.returnCode == ReturnCode.API0001.name) {
                    cards.value = CardListResult(found)
                } else {
                    errorEvent.value = RelatedCategoryItem(reply.message)
                }
            } catch (e: Exception) {
                CrashReporter.log(e)
                errorEvent.value = RelatedCategoryItem(refresh = true)
            } finally {
                loading.value = LoadingState2(false)
            }
        }
    }

    /** Sends the code by SMS; the result popup leads on to entering it. */
    fun sendVerifyCode(cellphone: String) {
        state.cellphone = cellphone
        viewModelScope.launch {
            loading.value = LoadingState2(true)
            try {
                when (repo.sendVerifyCode(byVoice = false)) {
                    SendVerifyCodeByVoice.ReturnCode.Success -> resultEvent.value = RelatedCategoryItem(
                        AppContext.context.getString(R.string.forget_member_card_code_sent), isSuccess = true)
                    SendVerifyCodeByVoice.ReturnCode.OverVerifyCodeLimit ->
                        verifyResult.value = RecommendType(VerifyCodeResult.OverVerifyCodeLimit)
                    else -> errorEvent.value = RelatedCategoryItem()
                }
            } catch (e: Exception) {
                CrashReporter.log(e)
                errorEvent.value = RelatedCategoryItem()
            } finally {
                loading.value = LoadingState2(false)
            }
        }
    }

    fun sendVerifyCodeByVoice() {
        viewModelScope.launch { SendVerifyCodeByVoiceAction(true, this@ForgetMemberCardViewModel)() }
    }

    /** The code was sent: on to entering it. */
    fun confirmResult() {
        step.value = Step.VerifyCode
    }

    /** The code was right: on to the forgotten cards. */
    fun onVerified() {
        step.value = Step.BindCards
        loadCards()
    }

    /** A bind the card settings don't allow (no suffix rule); the bind screen reports it. */
    val bindResult = MutableLiveData<QuaneLorBindResult>()

    /** Binds the picked cards once the card settings' code rule ([codeLength]) is known. */
    suspend fun requestBindCards(codes: List<String>, codeLength: Int) {
        if (codes.all { it.length >= codeLength }) bindCards(codes) else bindResult.value = QuaneLorBindResult(isConfigError = true)
    }

    fun bindCards(codes: List<String>) {
        viewModelScope.launch {
            loading.value = LoadingState2(true)
            try {
                val counts = repo.bindForgottenCards(codes).data
                toastEvent.value = BindCardResult(counts?.successCount ?: 0, counts?.failCount ?: codes.size)
            } catch (e: Exception) {
                CrashReporter.log(e)
                errorEvent.value = RelatedCategoryItem()
            } finally {
                loading.value = LoadingState2(false)
            }
        }
    }
}

/** The forgotten-card flow under the name its screens use. */
typealias ForgetViewModel = ForgetMemberCardViewModel
