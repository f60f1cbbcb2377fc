package sidebarmodel

/** What a tap on a side-menu row reports: its event category, action, label and value. */
data class SidebarAnalyticsInfo(
    val category: String?,
    val action: String?,
    val label: String?,
    val value: String?,
)
