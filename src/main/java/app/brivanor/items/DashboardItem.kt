package app.brivanor.items

import app.brivanor.BrivaNorItem
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/** The shortcut grid; [settings] decide which shortcuts the shop offers. */
data class DashboardItem(
    val settings: VIPMemberDisplaySettingsData,
    val isMemberCardManagerEnabled: Boolean,
) : BrivaNorItem
