package m4

import android.widget.TextView
import fonts.StringBuilderFactory

/** Shows a text view's icon_* text as the icon font's glyph. */
object IconTextUtils {

    @JvmStatic
    fun setIconFont(textView: TextView) {
        textView.typeface = StringBuilderFactory.getIconTypeface(textView.context)
    }
}
