/*
 * Sets the view model's lineBindingEnabled from each binding-enable response, using the response's
 * data flag for only one return code.
 */
package app.zenmetix

import api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import kotlinx.coroutines.flow.FlowCollector

internal class TriggerLineBindingCollector(private val viewModel: BrivaNorViewModel) :
    FlowCollector<LineRegisterBindingEnable> {
    override suspend fun emit(it: LineRegisterBindingEnable) {
        // Codes are compared as strings; a code equal to ReturnCode.API0001.toString() copies
        // data, while API0002, null or any other code gives false.
        when (it.returnCode) {
            ReturnCode.API0001.toString() -> viewModel.lineBindingEnabled.value = it.data
            ReturnCode.API0002.toString() -> viewModel.lineBindingEnabled.value = false
            else -> viewModel.lineBindingEnabled.value = false
        }
    }
}
