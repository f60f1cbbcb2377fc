package product.sku

/**
 * The chosen way to buy: pointsPayType 0 is paying in money, any other value pays with points,
 * and points is then the id of the points-pay setting the cart is told.
 */
data class DeliverPeriodItem(
    val pointsPayType: Int,
    val points: Int
)
