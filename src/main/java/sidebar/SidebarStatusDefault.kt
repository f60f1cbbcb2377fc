package sidebar

/** Side menu state of a visitor (expanded groups, scroll position). */
object SidebarStatusDefault {
    val expandedGroups: MutableSet<String> = HashSet()
    var scrollPosition = 0

    fun clear() {
        expandedGroups.clear()
        scrollPosition = 0
    }
}
