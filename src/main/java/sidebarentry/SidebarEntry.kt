package sidebarentry

import sidebarmodel.SidebarAnalyticsInfo

/** A row of the side menu's content layer. */
interface SidebarEntry {

    /** A setting-like row: a title, an icon (font glyph or drawable) and an on/off state. */
    data class SidebarEntryBuilder(
        val actionTitle: String?,
        val actionIconText: String?,
        val actionIconResId: Int,
        val isActionEnable: Boolean,
        val isChecked: Boolean,
        val analyticsInfo: SidebarAnalyticsInfo?,
    ) : SidebarEntry
}
