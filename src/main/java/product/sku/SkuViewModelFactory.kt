package product.sku

import android.content.Context
import price.PointsPayFormatter
import res.R
import skuoption.ProductSkuOptionWrapper
import java.text.DecimalFormat

/**
 * Builds the SKU sheet's option rows from the sale page in [skuModel], with texts from
 * [context].
 */
class SkuViewModelFactory(private val context: Context, private val skuModel: SkuModel) {

    /**
     * The ways to buy: in money first, then each points-pay setting. Tags are the points-pay
     * setting ids, 0 for money; the money way is chosen at first. Empty for a sale page without
     * points pay.
     */
    fun wayToBuyOptions(): List<ProductSkuOptionWrapper> {
        val salePage = skuModel.relatedCategory
        if (salePage.pointsPayPairs.isEmpty()) return emptyList()
        val money = ProductSkuOptionWrapper(
            tag = MONEY_TAG,
            isSelected = true,
            content = "$${DecimalFormat("#,##0.##").format(salePage.price)}",
            isEnabled = true,
            isAvailable = true,
            hasSelectedAttr = true
        )
        val points = salePage.pointsPayPairs.map {
            ProductSkuOptionWrapper(
                tag = it.id.toString(),
                isSelected = false,
                content = PointsPayFormatter.format(it.points, context.getString(R.string.points), it.price),
                isEnabled = true,
                isAvailable = true,
                hasSelectedAttr = true
            )
        }
        return listOf(money) + points
    }

    /** The chosen way to buy as the cart takes it; null when paying in money. */
    fun deliverPeriodOf(options: List<ProductSkuOptionWrapper>?): DeliverPeriodItem? {
        val chosen = options?.firstOrNull { it.isSelected }?.tag ?: return null
        val id = chosen.toIntOrNull() ?: return null
        return if (chosen == MONEY_TAG) null else DeliverPeriodItem(pointsPayType = 1, points = id)
    }

    companion object {
        const val MONEY_TAG = "0"
    }
}
