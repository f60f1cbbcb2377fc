package app.zenmetix

import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.FlowCollector
import mk.Recorder

class MemberItemCollector(private val viewModel: BrivaNorViewModel) : FlowCollector<VipMemberItemData> {
  override suspend fun emit(value: VipMemberItemData) {
    // Records each emitted value, then hands it to the view model.
    Recorder(context = viewModel.appContext).record(value)
    viewModel.updateMemberItem(value)
  }
}
