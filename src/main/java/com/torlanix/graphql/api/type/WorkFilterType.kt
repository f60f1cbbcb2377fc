package com.torlanix.graphql.api.type

/**
 * How a staff-board filter's values combine: one value or any of several.
 */
enum class WorkFilterType(val rawValue: String) {
    SINGLE("SINGLE"), MULTIPLE("MULTIPLE"), UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String): WorkFilterType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
