package sidebarmodel

/** Side-menu rows that close the menu and show a dialog over the screen below. */
enum class SidebarDialogType {
    ShareApp,
    ShareAppWithQRCode,
}
