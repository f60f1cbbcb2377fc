package sidebarmodel

/** Side-menu rows whose page needs a check with the server first. */
enum class SidebarActionType {
    Referee,
}
