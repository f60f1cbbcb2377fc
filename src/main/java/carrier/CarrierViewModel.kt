/*
 * Exposes the carrier through LiveData. getCarrierState is a suspend call run by the caller, and
 * it posts the fetched state to carrierEvent. submitCarrier launches its own coroutine and ends
 * with either submittedEvent or errorEvent. Both methods finish by setting loading to false, but
 * only submitCarrier sets it to true first.
 */
package carrier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.ReturnCode
import crash.CrashReporter
import kotlinx.coroutines.launch

/** Reads the member's e-invoice carrier and saves a new one. */
class CarrierViewModel(private val params: CarrierRepositoryParams) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val carrierEvent = MutableLiveData<CarrierState>()
    val errorEvent = MutableLiveData<String>()

    /** The code that was saved. */
    val submittedEvent = MutableLiveData<String>()

    fun loadingState(): MutableLiveData<Boolean> = loading

    suspend fun getCarrierState() {
        try {
            // A reply with null data leaves carrierEvent unchanged.
            params.service.getCarrier(params.shopId).data?.let { carrierEvent.value = it }
        } catch (e: Exception) {
            // Fetch errors are reported but never shown, so the screen keeps its last state.
            CrashReporter.report(e)
        } finally {
            loading.value = false
        }
    }

    fun submitCarrier(code: String, isBarCodeFormatValid: Boolean?) {
        viewModelScope.launch {
            loading.value = true
            try {
                // The code is trimmed both when sent and when posted, so " AB " is saved and
                // reported as "AB".
                val reply = params.service.updateCarrier(params.shopId, code.trim(), isBarCodeFormatValid)
                // Only API0001 counts as success. Any other reply shows the server's message, or
                // the busy text when that message is null.
                if (reply.returnCode == ReturnCode.API0001.name) {
                    submittedEvent.value = code.trim()
                } else {
                    errorEvent.value = reply.message ?: params.service.systemBusyMessage()
                }
            } catch (e: Exception) {
                CrashReporter.report(e)
                errorEvent.value = params.service.systemBusyMessage()
            } finally {
                loading.value = false
            }
        }
    }
}
