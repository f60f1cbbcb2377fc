package mh

/**
 * A text over a product card's picture (e.g. "Sold out"), at [bias] of its height, on a light
 * veil when [highlighted].
 */
data class ProductCardCoverInfo(
    val text: String,
    val highlighted: Boolean,
    val bias: Bias,
) {
    enum class Bias(private val value: Float) {
        TOP(0f), CENTER(0.5f), BOTTOM(1f);

        fun getBias(): Float = value
    }
}
