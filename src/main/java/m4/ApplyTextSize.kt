package m4

import android.content.res.TypedArray
import android.util.TypedValue
import android.widget.TextView

/**
 * Gives [textView] the text size at [index] of these attributes, or [defaultSp] sp when the
 * attribute is not set.
 */
fun TypedArray.applyTextSize(textView: TextView, index: Int, defaultSp: Int) {
    if (hasValue(index)) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(index, 0f))
    } else {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSp.toFloat())
    }
}
