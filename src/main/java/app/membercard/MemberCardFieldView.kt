/*
 * Builds its views in code rather than from a layout: a vertical box holding a padded horizontal
 * row of label and value, then a divider. Callers fill it through setField or bind, and hide the
 * divider on a list's last row.
 */
package app.membercard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** One member detail row of the card screens: label, value and a divider under it. */
class MemberCardFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { setTextColor(Color.parseColor("#999999")) }
    private val valueView = TextView(context).apply { setTextColor(Color.BLACK) }
    private val divider = View(context).apply { setBackgroundColor(Color.parseColor("#DDDDDD")) }

    init {
        orientation = VERTICAL
        val padding = dp(12f)
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // Width 0 with weight 1 makes the label take all the width the value leaves, so the
            // value sits at the right end of the row.
            addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(valueView)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // dp truncates, so one dp at density 0.75 gives 0 px; the floor of 1 keeps the divider
        // visible on such screens.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, dp(1f).coerceAtLeast(1)))
    }

    fun setField(title: String?, value: String?) {
        titleView.text = title
        valueView.text = value
    }

    fun bind(title: String?, value: String?) = setField(title, value)

    /** The last row of a list has no divider under it. */
    fun setLastItem() = hideDivider()

    fun hideDivider() {
        divider.visibility = View.GONE
    }

    /**
     * The pixel size is truncated, not rounded: 12 dp at density 2.75 gives 33 px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
