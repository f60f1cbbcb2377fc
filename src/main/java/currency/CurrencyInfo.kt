package currency

import java.math.BigDecimal

/**
 * A currency the shop shows prices in: its code ("TWD"), the country it is named after, the symbol
 * written before amounts, how many of it one unit of the shop's own currency buys, and the digits
 * after the decimal point.
 */
data class CurrencyInfo(
    val code: String,
    val countryName: String,
    val symbol: String,
    val rate: BigDecimal,
    val fractionDigits: Int,
) {
    fun getDisplayName(): String = "$countryName ($code)"

    companion object {
        /**
         * Reads "TWD:Taiwan:NT$:1:0,USD:United States:US$:0.031:2" (code, country, symbol, rate,
         * digits; the last three may be left out), in that order.
         */
        @JvmStatic
        fun parseList(text: String): Map<String, CurrencyInfo> {
            val currencies = LinkedHashMap<String, CurrencyInfo>()
            for (entry in text.split(',')) {
                val parts = entry.split(':').map { it.trim() }
                val code = parts[0].uppercase()
                if (code.isEmpty()) continue
                currencies[code] = CurrencyInfo(
                    code,
                    parts.getOrNull(1)?.ifEmpty { null } ?: code,
                    parts.getOrNull(2)?.ifEmpty { null } ?: "$",
                    parts.getOrNull(3)?.toBigDecimalOrNull() ?: BigDecimal.ONE,
                    parts.getOrNull(4)?.toIntOrNull() ?: 0,
                )
            }
            return currencies
        }
    }
}
