/*
 * Maps each emitted line-binding response to a result and publishes it on the view model's
 * bindResult.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.flow.FlowCollector

internal class BindLineMemberCollector(private val viewModel: BrivaNorViewModel) :
    FlowCollector<BindingLineMember> {

    override suspend fun emit(it: BindingLineMember) {
        // A missing or unmapped return code is reported as Unknown
        val result = it.returnCode?.let { it1 -> BindingLineMemberResult.from(it1) }
            ?: BindingLineMemberResult.Unknown
        // Each emission replaces the previous bindResult value, so the last one emitted is what
        // remains.
        viewModel.bindResult.value = result
    }
}
