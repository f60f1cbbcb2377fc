/*
 * Collector that stores each emitted reward info's data payload in the view model's shared store.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LineJoiningRewardInfoCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<LineJoiningRewardInfo> {

    override suspend fun emit(value: LineJoiningRewardInfo) {
        // Later emissions overwrite earlier ones.
        viewModel.photoRepository.brivaNorStore.lineJoiningRewardInfo = (value.data)
    }
}
