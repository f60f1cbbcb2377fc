package com.torlanix.data.model.customui.type

/**
 * A customizable screen; value is its name in the custom UI query.
 */
enum class CustomUIScreenType(val value: String) {
    Home("Home"), SideBar("SideBar"), Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIScreenType = values().firstOrNull { it.value == value } ?: Unknown
    }
}
