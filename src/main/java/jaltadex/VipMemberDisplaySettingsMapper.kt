package jaltadex

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.functions.Function

/** The settings' data; a response without data shows every entry as off. */
object VipMemberDisplaySettingsMapper : Function<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> {
    override fun apply(settings: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData =
        settings.data ?: VIPMemberDisplaySettingsData()
}
