package com.torlanix.data.model.customui.type

/**
 * A page of a customizable screen; value is its name in the custom UI query.
 */
enum class CustomUIPageType(val value: String) {
    Header("Header"), Footer("Footer"), FrequentlyUsed("FrequentlyUsed");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIPageType? = values().firstOrNull { it.value == value }
    }
}
