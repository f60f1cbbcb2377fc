/*
 * Shows an editable count of regular-order periods bound to a LiveData value, with an animated
 * warning when the count is out of range. bind stores the max and the stream. Each emitted count
 * is then written into the field and checked, while the watcher's isListening and skipNext flags
 * keep these writes from echoing back.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import animators.animator
import animators.play
import app.observers.MutableLiveEventValue
import resources.R
import skuhelpers.LineBindingEntryClickListener
import app.util.LayoutInflaterProvider
import viewhelpers.bindViews

class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet, 0) {

    init {
        inflate(context, R.layout.sku_regular_order_times_layout, this)
    }

    private val periodTimesEditText: EditText by bindViews(R.id.sku_regular_order_times_edit_text)
    private val alarmText: TextView by bindViews(R.id.sku_regular_order_period_times_alarm)
    private val textWatcher = LineBindingEntryClickListener(this)
    /**
     * A value of 0 means no upper limit in onPeriodTimesChanged.
     */
    private var maxTimes = 0
    internal lateinit var periodTimes: MutableLiveEventValue<Int>

    fun bind(lifecycleOwner: LifecycleOwner,maxTimes: Int, periodTimes: MutableLiveEventValue<Int>) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes

        this.periodTimes.observe(lifecycleOwner) { onPeriodTimesChanged(it) }
        periodTimesEditText.addTextChangedListener(textWatcher)

    }

    internal fun onPeriodTimesChanged(times: Int) {
        textWatcher.isListening = false
        // When skipNext is set, the text and the warning stay as they are for this update; only
        // the flag is cleared and the cursor moved.
        if (textWatcher.skipNext) {
            textWatcher.skipNext = false
        } else {
            periodTimesEditText.setText(times.toString())
            // valid when at least 2 and, if a maximum is set (non-zero), not above it
            if (times < 2 || (maxTimes != 0 && times > maxTimes)) {
                // With maxTimes 5, a count of 1 or 6 shows the warning naming 5 and a count of 3
                // hides it; with maxTimes 0, only counts below 2 warn.
                val max = maxTimes
                animator().play({
                    alarmText.text = context.getString(R.string.sku_regular_order_period_times_wrong, max.toString())
                    alarmText.visibility = VISIBLE
                })
            } else {
                animator().play({ alarmText.visibility = GONE })
            }
        }
        periodTimesEditText.setSelection(periodTimesEditText.length())
        textWatcher.isListening = true
    }

    override fun onDetachedFromWindow() {
        LayoutInflaterProvider.hideSoftKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    /**
     * Hides the keyboard when this view or an ancestor becomes invisible or gone.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            LayoutInflaterProvider.hideSoftKeyboard(context, periodTimesEditText)
        }
    }
}
