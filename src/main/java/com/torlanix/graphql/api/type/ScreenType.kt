package com.torlanix.graphql.api.type

/**
 * The screens whose layout the custom UI query returns.
 */
enum class ScreenType(val rawValue: String) {
    Home("Home"), SideBar("SideBar"), UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String): ScreenType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
