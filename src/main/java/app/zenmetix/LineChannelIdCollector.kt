package app.zenmetix

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

/** Hands the LINE channel on, which starts the LINE login; a shop without one gets an empty id. */
class LineChannelIdCollector(private val viewModel: BrivaNorViewModel) : FlowCollector<LoginLineInfo> {
    override suspend fun emit(value: LoginLineInfo) {
        viewModel.lineChannelId.value = value.data?.ChannelId.orEmpty()
    }
}
