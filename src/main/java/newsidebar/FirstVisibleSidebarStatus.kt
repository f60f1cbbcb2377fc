package newsidebar

/** The first visible row of a side-menu list and its offset, to restore the scroll position. */
data class FirstVisibleSidebarStatus(val position: Int, val offset: Int)
