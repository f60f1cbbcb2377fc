package sidebarentry

import sidebarmodel.SidebarAction
import sidebarmodel.SidebarAnalyticsInfo

/** A row shown in the side menu's content layer: its title, what a tap does and what it reports. */
data class SidebarItemEntry(
    val title: String,
    val action: SidebarAction,
    val analyticsInfo: SidebarAnalyticsInfo?,
) : SidebarEntry
