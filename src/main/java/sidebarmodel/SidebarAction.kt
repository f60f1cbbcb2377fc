package sidebarmodel

/** What a tap on a side-menu row does. */
sealed class SidebarAction {
    /** Opens the row's next layer with [payload]. */
    data class SidebarOpenAction(val payload: ContentState) : SidebarAction()

    /** Opens a page. */
    data class SidebarNavView(val destination: SidebarNavType) : SidebarAction()

    /** Closes the menu and shows a dialog. */
    data class SidebarCloseAction(val payload: SidebarDialogType) : SidebarAction()

    /** Opens a page after a check with the server. */
    data class SidebarRefereeAction(val type: SidebarActionType) : SidebarAction()
}
