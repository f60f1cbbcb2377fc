package app.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

object TextViewTintHelper {
    /**
     * Tints every compound drawable of the text view in the given colour.
     */
    @JvmStatic
    fun setDrawableTint(textView: TextView, color: Int) {
        (textView.compoundDrawables + textView.compoundDrawablesRelative).filterNotNull().distinct().forEach {
            it.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
