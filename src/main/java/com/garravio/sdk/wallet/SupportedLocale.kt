package com.garravio.sdk.wallet

/**
 * Languages the wallet pages come in; value is the language tag stored under "garravio.locale".
 */
enum class SupportedLocale(val languageCode: String, val countryCode: String) {
    ZH_TW("zh", "TW"),
    EN_US("en", "US");

    val value: String get() = "$languageCode-$countryCode"

    companion object {
        /**
         * Matches "zh-TW" or "zh_TW" without regard to case; an unknown tag gives null.
         */
        fun fromLanguageTag(tag: String?): SupportedLocale? =
            values().firstOrNull { it.value.equals(tag?.replace('_', '-'), true) }
    }
}
