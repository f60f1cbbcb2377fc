package textstyle

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** The text style of a screen's own action bar title. */
object TextStyleHelper {
    @JvmStatic
    fun applyStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }
}
