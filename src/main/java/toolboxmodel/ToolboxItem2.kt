package toolboxmodel

/** A toolbox shortcut as the CMS header gives it; a pinned one also shows outside the box. */
data class ToolboxItem2(
    val toolboxType: ToolboxType,
    val title: String?,
    val isPinned: Boolean,
    val link: String,
    val imageMobile: String?,
)
