package util

import java.math.BigDecimal
import java.math.RoundingMode

/** The rating with [digits] decimals, rounded half up: 4.25 with 1 digit is "4.3". */
fun Double.formatRating(digits: Int): String =
    BigDecimal.valueOf(this).setScale(digits, RoundingMode.HALF_UP).toPlainString()
