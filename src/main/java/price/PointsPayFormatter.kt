package price

import java.math.BigDecimal
import java.text.DecimalFormat

/** A points-pay price as a tag: "500 points + $100", or just the points when no money is added. */
object PointsPayFormatter {

    @JvmStatic
    fun format(points: Int, pointsUnit: String, price: BigDecimal?): String {
        val pointsText = "${DecimalFormat("#,##0").format(points)} $pointsUnit"
        return if (price == null || price.signum() == 0) {
            pointsText
        } else {
            "$pointsText + $${DecimalFormat("#,##0.##").format(price)}"
        }
    }
}
