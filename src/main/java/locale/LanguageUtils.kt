package locale

import android.content.Context
import android.content.res.Configuration
import config.AppConfig
import currency.CurrencyInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** The app's language and currencies as the screens need them. */
object LanguageUtils {

    /** The language the member chose. */
    @JvmStatic
    fun getLocale(context: Context): Locale = Locale.forLanguageTag(CountryCodeProvider(context).language)

    /** [context] with its resources in the chosen language. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale(context))
        return context.createConfigurationContext(configuration)
    }

    /** The name of [languageType] (the chosen language when null) in the shop's list. */
    @JvmStatic
    @JvmOverloads
    fun getLanguageName(provider: CountryCodeProvider, languageType: String? = null): String? {
        val type = languageType ?: provider.language
        return AppConfig.languageTypeConverter[type]?.get("display")
    }

    /** The currency [code], or the shop's own when it is not one the shop lists. */
    @JvmStatic
    fun getCurrencyInfo(code: String?): CurrencyInfo {
        val currencies = AppConfig.currencyInfoMap
        return code?.let { currencies[it.uppercase()] }
            ?: currencies[AppConfig.INSTANCE.getBaseCurrency()]
            ?: currencies.values.first()
    }

    /** How much of currency [code] one unit of the shop's own currency buys. */
    @JvmStatic
    fun getExchangeRate(provider: CountryCodeProvider, code: String?): BigDecimal {
        val base = getCurrencyInfo(provider.baseCurrency).rate
        val target = getCurrencyInfo(code).rate
        return if (base.signum() == 0) BigDecimal.ONE else target.divide(base, 6, RoundingMode.HALF_UP)
    }

    /** The symbol of the currency the member shows prices in. */
    @JvmStatic
    fun getCurrencySymbol(provider: CountryCodeProvider): String = getCurrencyInfo(provider.currencyCode).symbol
}
