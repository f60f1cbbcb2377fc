package locale

import android.content.Context
import androidx.core.content.edit
import config.AppConfig

/**
 * The shop's country and currency, and the member's choices of language and display currency
 * (kept on the device).
 */
class CountryCodeProvider(context: Context) {

    private val localeConfig = LocaleConfig(context.applicationContext ?: context)
    private val preferences =
        (context.applicationContext ?: context).getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    /** The shop's country ("TW"). */
    val countryCode: String
        get() = AppConfig.INSTANCE.getCountryCode()

    /** The country as the member forms name it. */
    val aliasCode: String
        get() = countryCode

    /** The currency the shop sells in. */
    val baseCurrency: String
        get() = AppConfig.INSTANCE.getBaseCurrency()

    /** The label of the currency payments are made in (the shop's own). */
    val currencyLabel: String
        get() = baseCurrency

    /** The currencies the member may show prices in. */
    val supportedCurrencies: List<String>
        get() = AppConfig.currencyInfoMap.keys.toList()

    /** The currency the member shows prices in; the shop's own until another is chosen. */
    var currencyCode: String
        get() = preferences.getString(KEY_CURRENCY, null)?.takeIf { it in supportedCurrencies } ?: baseCurrency
        set(value) = preferences.edit { putString(KEY_CURRENCY, value) }

    /** The languages the shop offers ("zh-TW", "en-US"). */
    val supportedLanguages: Set<String>
        get() = AppConfig.languageTypeConverter.keys

    /** The first language the shop offers, else the device's. */
    val defaultLanguage: String
        get() = supportedLanguages.firstOrNull() ?: java.util.Locale.getDefault().toLanguageTag()

    /** The language the member chose, else the default one. */
    var language: String
        get() = localeConfig.locale.toLanguageTag().takeIf { it in supportedLanguages } ?: defaultLanguage
        set(value) = localeConfig.save(java.util.Locale.forLanguageTag(value))

    companion object {
        const val KEY_CURRENCY = "com.torlanix.locale.currency"
    }
}
