package price

import android.content.Context
import android.text.Html
import android.text.Spanned
import locale.CountryCodeProvider
import locale.LanguageUtils
import java.math.BigDecimal

/**
 * Prices as the shop shows them. Made once by [init] (the app's start); prices are in the shop's
 * own currency, and text with "$" amounts in it is rewritten in the member's display currency.
 */
class PriceFormatHelper(val countryCodeProvider: CountryCodeProvider) {

    /** The member's display currency, with its exchange rate. */
    val currencyProvider: CountryCodeProvider
        get() = countryCodeProvider

    companion object {
        @JvmStatic
        var instance: PriceFormatHelper? = null

        @JvmStatic
        fun init(context: Context) {
            instance = PriceFormatHelper(CountryCodeProvider(context.applicationContext ?: context))
        }

        private fun helper(): PriceFormatHelper =
            checkNotNull(instance) { "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()" }

        private fun baseFormatter(): PriceFormatter = PriceFormatter(LanguageUtils.getCurrencyInfo(helper().countryCodeProvider.baseCurrency))

        /** [price] (zero when null) in the shop's currency. */
        @JvmStatic
        fun from(price: BigDecimal?): PriceFormatBuilder = PriceFormatBuilder(baseFormatter(), price ?: BigDecimal.ZERO, BigDecimal.ONE)

        /** The shop currency's symbol ("NT$"). */
        @JvmStatic
        fun currencySymbol(): String = baseFormatter().symbol

        /** [price] as a number in the shop's currency, without symbol. */
        @JvmStatic
        fun formatPrice(price: Number?): String = baseFormatter().format(BigDecimal(price?.toString() ?: "0"))

        private val AMOUNT = Regex("(?:[A-Z]{1,3})?\\$\\s?([0-9][0-9,]*(?:\\.[0-9]+)?)")

        /**
         * [text] with every "$1,000" in it (in the shop's currency) written in the member's
         * display currency, converted with its rate ("US$31.00"); null stays null.
         */
        @JvmStatic
        fun format(text: String?): String? {
            text ?: return null
            val provider = helper().countryCodeProvider
            val formatter = PriceFormatter(LanguageUtils.getCurrencyInfo(provider.currencyCode))
            val rate = LanguageUtils.getExchangeRate(provider, provider.currencyCode)
            return AMOUNT.replace(text) { match ->
                val amount = match.groupValues[1].replace(",", "").toBigDecimalOrNull() ?: return@replace match.value
                PriceFormatBuilder(formatter, amount, rate).apply {
                    applyExchangeRule()
                    showSymbol = true
                    allowFormatZeroAmount = true
                }.toString()
            }
        }

        /** [html] with its prices written as [format] does, as styled text. */
        @JvmStatic
        fun fromHtml(html: String): Spanned = Html.fromHtml(format(html).orEmpty(), Html.FROM_HTML_MODE_LEGACY)
    }
}
