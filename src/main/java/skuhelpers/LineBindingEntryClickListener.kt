package skuhelpers

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.RegularOrderTimesLayout

/**
 * Reads the number of periods the user types into [layout]'s field. While [isListening] is off
 * (the layout writes the field itself) nothing is read. A typed value sets [skipNext], so the
 * layout does not write the same number back over what the user is typing.
 */
class LineBindingEntryClickListener(private val layout: RegularOrderTimesLayout) : TextWatcher {

    var isListening = true

    var skipNext = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!isListening) return
        val times = s?.toString()?.toIntOrNull() ?: 0
        skipNext = true
        layout.periodTimes.postValue(times)
    }
}
