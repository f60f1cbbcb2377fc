/*
 * Turns each binding-state response into lineBoundState: API0001 sets it to the returned data, and
 * every other return code sets it to true.
 */
package app.brivanor.viewmodel

import api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

class MemberLineBindingCollector(private val viewModel: BrivaNorViewModel) : FlowCollector<MemberLineBinding> {
    override suspend fun emit(value: MemberLineBinding) {
        val code = value.returnCode
        // Codes are compared as strings through the toString of ReturnCode's values.
        if (code == ReturnCode.API0001.toString()) {
            viewModel.lineBoundState.setValue(value.data)
        } else if (code == ReturnCode.API0002.toString()) {
            viewModel.lineBoundState.setValue(true)
        } else {
            viewModel.lineBoundState.setValue(true)
        }
    }
}
