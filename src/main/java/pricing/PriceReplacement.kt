package pricing

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Rewrites a price found in shop text, such as "NT$1000" or "RM 15.9", into the app's price form:
 * the currency mark, a space, then the amount with thousands separators and at most two decimals
 * ("NT$ 1,000", "RM 15.9"). Used as the replacement of Regex("(NT\$|RM|HK\$)( ?[\d,.]*[\d])").
 */
object PriceReplacement : (MatchResult) -> CharSequence {

    val replacement: (MatchResult) -> CharSequence
        get() = this

    val transform: (MatchResult) -> CharSequence
        get() = this

    override fun invoke(match: MatchResult): CharSequence {
        val symbol = match.groupValues.getOrNull(1).orEmpty()
        val amountText = match.groupValues.getOrNull(2).orEmpty().replace(",", "").trim()
        val amount = amountText.toBigDecimalOrNull() ?: return match.value
        return "$symbol ${format(amount)}"
    }

    private fun format(amount: BigDecimal): String = DecimalFormat("#,##0.##").format(amount)
}
