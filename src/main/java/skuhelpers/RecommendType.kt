package skuhelpers

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.QtyLayout

/**
 * Reads the quantity the member types into [qtyLayout]'s field. While [isListening] is off the
 * layout is writing the field itself; [skipNext] tells it not to write back a quantity that came
 * from typing.
 */
class RecommendType(private val qtyLayout: QtyLayout) : TextWatcher {

    var isListening = true

    var skipNext = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!isListening) return
        val typed = s?.toString()?.toIntOrNull() ?: return
        if (typed < 1 || typed == qtyLayout.qty.value) return
        // Above the per-order limit the field is set back to the limit.
        val max = qtyLayout.maxQty.value
        skipNext = typed <= max
        qtyLayout.qty.value = minOf(typed, max)
    }
}
