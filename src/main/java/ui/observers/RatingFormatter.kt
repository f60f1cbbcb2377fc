package ui.observers

import util.formatRating

/** Star ratings as the review headers print them. */
object RatingFormatter {
    @JvmStatic
    fun format(rating: Double, digits: Int): String = rating.formatRating(digits)
}
