/*
 * Builds a vertical stack of title, horizontal bar and amount text in code, with 8dp padding above
 * and below. setTitle and setProgress can be called in any order and repeated; setProgress redraws
 * the bar and the amounts together.
 */
package levelview

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * One upgrade condition: its title, a bar of how far the member is towards the target, and the
 * amounts ("1,200 / 5,000").
 */
class ConditionProgressView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val amountView = TextView(context)

    init {
        orientation = VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(0, padding, 0, padding)
        progressBar.max = MAX
        addView(titleView)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(amountView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** A met or zero target fills the bar. */
    fun setProgress(current: BigDecimal?, target: BigDecimal?) {
        val now = current ?: BigDecimal.ZERO
        val goal = target ?: BigDecimal.ZERO
        // The bar runs from 0 to 1000 and a negative current counts as zero; 1200 of 5000 gives
        // 1200 × 1000 / 5000 = 240. Rounding down keeps an unmet goal below full: 4999 of 5000
        // gives 999.
        progressBar.progress = if (goal.signum() <= 0 || now >= goal) {
            MAX
        } else {
            now.max(BigDecimal.ZERO).multiply(BigDecimal(MAX)).divide(goal, 0, RoundingMode.DOWN).toInt()
        }
        // Keeps up to two decimals and groups thousands, so 1200.5 and 5000 show as "1,200.5 /
        // 5,000" in an English locale.
        val format = DecimalFormat("#,##0.##")
        amountView.text = "${format.format(now)} / ${format.format(goal)}"
    }

    private companion object {
        const val MAX = 1000
    }
}
