/*
 * Two independent coroutine calls on viewModelScope. Each sets isLoading true before the
 * repository call and false in finally, so loading ends even when the call throws. sendCode
 * reports Success or OverVerifyCodeLimit through sendResult. verify turns the return code into
 * warningEvent and verifySuccessEvent. Exceptions are logged to CrashReporter and reported as a
 * generic RelatedCategoryItem on errorEvent. The event LiveData are held in Lazy, so observers and
 * setters reach them through .value.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membercard.MemberCardRepository
import app.membercard.defaultMemberCardRepository
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import crash.CrashReporter
import kotlinx.coroutines.launch
import quanelor.RelatedCategoryItem

/**
 * The verification code step of the forgotten-card flow: sending the code again (by SMS or voice
 * call) and checking the code the member typed.
 */
class VerifyCodeViewModel(private val repo: MemberCardRepository) : ViewModel() {

    constructor() : this(defaultMemberCardRepository())

    private val sendResult = MutableLiveData<ForgetMemberCardViewModel.VerifyCodeResult>()
    private val isLoading = MutableLiveData(false)

    /**
     * The LiveData is created only on the first read of .value, which is why setters below write
     * through errorEvent.value.value.
     */
    val verifySuccessEvent = lazy { MutableLiveData<Boolean>() }
    val errorEvent = lazy { MutableLiveData<RelatedCategoryItem>() }

    /** Why the typed code was refused (null: the code was accepted). */
    val warningEvent = lazy { MutableLiveData<Int?>() }

    fun sendCodeResult(): LiveData<ForgetMemberCardViewModel.VerifyCodeResult> = sendResult

    fun loading(): LiveData<Boolean> = isLoading

    fun sendCode(byVoice: Boolean) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // Any return code other than these two becomes a generic error.
                when (repo.sendVerifyCode(byVoice)) {
                    SendVerifyCodeByVoice.ReturnCode.Success -> sendResult.value = ForgetMemberCardViewModel.VerifyCodeResult.Success
                    SendVerifyCodeByVoice.ReturnCode.OverVerifyCodeLimit ->
                        sendResult.value = ForgetMemberCardViewModel.VerifyCodeResult.OverVerifyCodeLimit
                    else -> errorEvent.value.value = RelatedCategoryItem()
                }
            } catch (e: Exception) {
                CrashReporter.log(e)
                errorEvent.value.value = RelatedCategoryItem()
            } finally {
                isLoading.value = false
            }
        }
    }

    /** API0001: accepted; API0002: wrong code; any other answer: the code has expired. */
    fun verify(code: String) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val reply = repo.checkVerifyCode(code)
                when (reply.returnCode) {
                    ReturnCode.API0001.name -> {
                        // The warning is cleared before success is signalled, so an earlier
                        // refusal message does not stay on screen.
                        warningEvent.value.value = null
                        verifySuccessEvent.value.value = true
                    }
                    // Wrong code and expired code map to two different string resource ids from
                    // app.R.
                    ReturnCode.API0002.name -> warningEvent.value.value = app.R.string.verify_code_incorrect
                    else -> warningEvent.value.value = app.R.string.verify_code_invalid
                }
            } catch (e: Exception) {
                CrashReporter.log(e)
                errorEvent.value.value = RelatedCategoryItem()
            } finally {
                isLoading.value = false
            }
        }
    }
}
