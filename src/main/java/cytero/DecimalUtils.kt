package cytero

import java.text.DecimalFormat

/** Numbers as coupon texts show them: no trailing zeros, at most two decimals ("15", "8.5"). */
object DecimalUtils {
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("0.##").format(value)
}
