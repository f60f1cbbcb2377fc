/*
 * Maps a binding response onto the store: API0001 copies the bound flag and shows the binding
 * dialog only when unbound, and every other return code marks the member bound.
 */
package app.zenmetix

import api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MemberLineBindingCollector(
        private val viewModel: BrivaNorViewModelV3
) : FlowCollector<MemberLineBinding> {

    override suspend fun emit(value: MemberLineBinding) {
        when (value.returnCode) {
            ReturnCode.API0001.toString() -> {
                // For example, data false stores false and sets the dialog state to true.
                viewModel.photoRepository.brivaNorStore.isLineBound = value.data
                viewModel.lineBindingDialogState.value = !value.data
            }

            ReturnCode.API0002.toString() -> {
                viewModel.photoRepository.brivaNorStore.isLineBound = true
            }

            else -> {
                viewModel.photoRepository.brivaNorStore.isLineBound = true
            }
        }
    }
}
