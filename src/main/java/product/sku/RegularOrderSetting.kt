package product.sku

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

/**
 * A sale page's regular-order setting: the delivery periods offered, the most periods an order
 * may run, who runs it, and whether buying once is allowed too.
 */
data class RegularOrderSetting(
    val deliverPeriods: List<Int>,
    val maxPeriods: Int,
    val provider: RegularOrderProvider,
    val option: RegularOrderOption
)
