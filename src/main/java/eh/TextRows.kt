/*
 * Builds a vertically centred text row in code and appends it at full width to a row container,
 * which must be a ViewGroup for the cast to hold.
 */
package eh

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import res.R

/**
 * Adds a text view filling [row] (a vertical LinearLayout item) with the given look, and returns
 * it.
 */
fun addRowText(row: View, sizeSp: Float, bold: Boolean, horizontalPaddingDp: Float, verticalPaddingDp: Float): TextView {
    // Padding comes in dp and is scaled by the display density, then truncated: 12 dp at density
    // 2.75 gives 33 px, and 4.5 dp at density 1.5 gives 6 px.
    val density = row.resources.displayMetrics.density
    val text = TextView(row.context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(row.context.getColor(R.color.cms_color_black_20))
        // Keeps the current typeface and only adds bold.
        if (bold) setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            (horizontalPaddingDp * density).toInt(), (verticalPaddingDp * density).toInt(),
            (horizontalPaddingDp * density).toInt(), (verticalPaddingDp * density).toInt()
        )
    }
    (row as ViewGroup).addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return text
}
