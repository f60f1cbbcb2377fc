package price

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * One price to show: [price] in the formatter's currency, written by [toString]. The flags add the
 * currency symbol or drop grouping and needless decimals; [applyExchangeRule] converts the price
 * with [currencyRate] first. A zero amount is a bare "0" unless [allowFormatZeroAmount] is set.
 */
class PriceFormatBuilder(
    val priceFormatter: PriceFormatter,
    val price: BigDecimal,
    val currencyRate: BigDecimal,
) {
    @JvmField
    var showSymbol = false

    @JvmField
    var simpleFormat = false

    @JvmField
    var allowFormatZeroAmount = false

    private var exchanged = false

    fun applyExchangeRule() {
        exchanged = true
    }

    override fun toString(): String {
        val amount = if (exchanged) price.multiply(currencyRate) else price
        if (amount.signum() == 0 && !allowFormatZeroAmount) {
            return "0"
        }
        val number = if (simpleFormat) {
            DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(amount)
        } else {
            priceFormatter.format(amount)
        }
        return if (showSymbol) priceFormatter.symbol + number else number
    }
}
