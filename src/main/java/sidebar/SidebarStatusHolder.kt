package sidebar

/** Side menu state kept while a member is signed in (expanded groups, scroll position). */
object SidebarStatusHolder {
    val expandedGroups: MutableSet<String> = HashSet()
    var scrollPosition = 0

    fun clear() {
        expandedGroups.clear()
        scrollPosition = 0
    }
}
