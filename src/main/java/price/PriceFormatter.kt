package price

import currency.CurrencyInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Writes amounts of one currency: grouped thousands and the currency's digits ("1,234"). */
class PriceFormatter(val currencyInfo: CurrencyInfo) {

    /** The number pattern, without the symbol. */
    val decimalFormat: DecimalFormat = DecimalFormat(pattern(currencyInfo.fractionDigits), DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    val symbol: String
        get() = currencyInfo.symbol

    fun format(amount: BigDecimal): String = (decimalFormat.clone() as DecimalFormat).format(amount)

    companion object {
        private fun pattern(digits: Int): String = if (digits > 0) "#,##0." + "0".repeat(digits) else "#,##0"

        /** A plain count such as points: grouped, with only the decimals it has ("1,234.5"). */
        @JvmStatic
        fun formatPrice(value: BigDecimal?): String =
            DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(value ?: BigDecimal.ZERO)
    }
}
