package com.torlanix.base.menu

/** The items the app adds to a screen's toolbar menu. */
enum class MenuItemType {
    Share,
}
