package s2

import android.content.Context
import price.PriceFormatHelper
import res.R
import java.math.BigDecimal

/** Writes a product's price lines in the shop's currency. */
class PriceTextGenerator(private val context: Context) {

    /**
     * The price, followed by its points-pay alternative when [promotionalMechanismMinQuantity]
     * points plus [specialPrice] also buy it; the suggested price only when it is higher than the
     * price.
     */
    fun generate(
        price: BigDecimal,
        suggestPrice: BigDecimal?,
        specialPrice: BigDecimal?,
        promotionalMechanismMinQuantity: Int?,
    ): PricePair {
        var priceText = format(price)
        if (specialPrice != null && promotionalMechanismMinQuantity != null && promotionalMechanismMinQuantity > 0) {
            priceText += " / $promotionalMechanismMinQuantity ${context.getString(R.string.points)} + ${format(specialPrice)}"
        }
        val suggestText = suggestPrice?.takeIf { it > price }?.let { format(it) }
        return PricePair(priceText, suggestText)
    }

    private fun format(value: BigDecimal): String = PriceFormatHelper.from(value).apply { showSymbol = true }.toString()
}
