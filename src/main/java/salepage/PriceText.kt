package salepage

import java.text.NumberFormat

/** A price as the product lists show it, e.g. "$1,280". */
fun priceText(price: Double): String = "$" + NumberFormat.getNumberInstance().format(price)
