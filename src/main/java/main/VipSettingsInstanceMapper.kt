package main

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.functions.Function

/** The display settings of the response; none sent reads as every option off. */
object VipSettingsInstanceMapper : Function<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> {
    override fun apply(settings: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData =
        settings.Data ?: VIPMemberDisplaySettingsData()
}
