package toolboxmodel

/** A shortcut as the toolbox dialog shows it. */
data class ToolboxItem(
    val type: ToolboxType,
    val name: String?,
    val iconUrl: String?,
    val actionLink: String,
)
