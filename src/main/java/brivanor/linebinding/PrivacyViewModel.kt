/*
 * Fetches the shop's LINE binding privacy policy and posts the member's agreement, turning each
 * outcome into LiveData. Both suspend methods set values directly, so they must run on the main
 * thread.
 */
package brivanor.linebinding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.retrofit.ResponseHelper
import crash.CrashReporter
import kotlinx.coroutines.CancellationException

/** The LINE binding privacy policy: loading it, and recording that the member agreed. */
class PrivacyViewModel(private val params: PrivacyRepositoryParams) : ViewModel() {

    /** The policy as HTML. */
    val policy = MutableLiveData<String>()
    /**
     * Set true only when the agree call returns API0001.
     */
    val agreeEvent = MutableLiveData<Boolean>()
    /**
     * Holds the exception's message or the server's message; either may be null.
     */
    val errorEvent = MutableLiveData<String?>()

    suspend fun getLineBindingPrivacyPolicy() {
        try {
            val reply = ResponseHelper.handle(LineBindingApi.service.getPrivacyPolicy(params.shopId))
            policy.value = reply.data.orEmpty()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops. Any other failure is reported,
            // empties the policy and posts its message.
            if (e is CancellationException) throw e
            CrashReporter.report(e)
            policy.value = ""
            errorEvent.value = e.message
        }
    }

    suspend fun agreePrivacyAgreement() {
        try {
            val reply = ResponseHelper.handle(LineBindingApi.service.agreePrivacyPolicy(params.shopId))
            // Any other return code posts the server's message as the error.
            if (reply.returnCode == ReturnCode.API0001.name) agreeEvent.value = true else errorEvent.value = reply.message
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            CrashReporter.report(e)
            errorEvent.value = e.message
        }
    }
}
