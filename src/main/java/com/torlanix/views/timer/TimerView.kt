/*
 * Shows one two-digit timer field with a unit label, inflated into this ConstraintLayout.
 * Construction inflates the layout, reads the unit type from XML attributes, sets the label and
 * paints the themed background. updateDigits splits a number into tens and units; for each digit
 * that changed, it hides the static view and animates a top and a below view with push-up
 * animations, and for each digit that did not change, it shows the static view again. Child views
 * come from lazy delegates given initializer objects that hold this view.
 */
package com.torlanix.views.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import initializers.BelowTensDigitInitializer
import initializers.BelowUnitsDigitInitializer
import initializers.TensDigitInitializer
import initializers.TimeUnitInitializer
import initializers.TimerBackgroundInitializer
import initializers.TopTensDigitInitializer
import initializers.TopUnitsDigitInitializer
import initializers.UnitsDigitInitializer
import app.bootstrap.AnimRes
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.bootstrap.StyleableResources
import m4.DensityUtils
import theme.ThemeManager

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Because inflate is called with attachToRoot true, it returns this view itself rather than
     * the layout's own root.
     */
    private var rootView: View

    private val topTensDigit: TextView by lazy(TopTensDigitInitializer(this))
    private val belowTensDigit: TextView by lazy(BelowTensDigitInitializer(this))
    private val tensDigit: TextView by lazy(TensDigitInitializer(this))
    private val topUnitsDigit: TextView by lazy(TopUnitsDigitInitializer(this))
    private val belowUnitsDigit: TextView by lazy(BelowUnitsDigitInitializer(this))
    private val unitsDigit: TextView by lazy(UnitsDigitInitializer(this))
    private val timeUnit: TextView by lazy(TimeUnitInitializer(this))
    private val timerBackground: ConstraintLayout by lazy(TimerBackgroundInitializer(this))

    /**
     * Loaded once during construction and reused for every digit change, by the tens pair and the
     * units pair alike.
     */
    private var pushUpOutAnimation: Animation = AnimationUtils.loadAnimation(context, AnimRes.push_up_out)
    private var pushUpInAnimation: Animation = AnimationUtils.loadAnimation(context, AnimRes.push_up_in)

    /**
     * Null until read from the attributes; init throws if it is still null, so a view built in
     * code without attrs cannot be constructed.
     */
    private var unitType: TimerUnitType? = null

    init {
        rootView = LayoutInflater.from(context).inflate(LayoutResources.timer_view, this, true)
        if (attrs != null) {

            val ta = context.obtainStyledAttributes(attrs, StyleableResources.TimerView)

            // If the attribute is absent, the default "0" selects Day; "2" selects Minute. A
            // non-numeric value throws NumberFormatException, and a value above 3 throws
            // ArrayIndexOutOfBoundsException.
            val typeIndex = Integer.valueOf(ta.getString(StyleableResources.TimerView_unitType) ?: "0")
            unitType = TimerUnitType.values()[typeIndex]

            ta.recycle()
        }

        // Every enum value has a branch, so the label is always set once unitType is known.
        when (unitType ?: throw RuntimeException("Please provide unit type for this view")) {
            TimerUnitType.Day -> timeUnit.text = context.getString(StringRes2.time_unit_day)
            TimerUnitType.Hour -> timeUnit.text = context.getString(StringRes2.time_unit_hour)
            TimerUnitType.Minute -> timeUnit.text = context.getString(StringRes2.time_unit_minute)
            TimerUnitType.Second -> timeUnit.text = context.getString(StringRes2.time_unit_second)
        }

        // This goes to the override below, which paints the rounded inner background and the label
        // rather than this layout.
        setBackgroundColor(ThemeManager.getInstance().getThemeColor())
    }

    /**
     * The number is padded to at least two characters; 7 becomes "07", giving tens "0" and units
     * "7". Only the first two characters are used, so 125 shows as 12.
     */
    fun updateDigits(number: Long, instant: Boolean) {
        val numStr = String.format("%02d", number)
        val aboveTensDigit = numStr[0].toString()
        val aboveUnitsDigit = numStr[1].toString()

        // This writes the new texts straight into the static views, so both comparisons below find
        // them equal and take their else branches, which clears any running animation.
        if (instant) {
            tensDigit.text = aboveTensDigit
            unitsDigit.text = aboveUnitsDigit
            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE
            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }

        // Because the static text is compared with the new digit, calling again with the same
        // number starts no animation. The below view shows the new digit and the top view shows
        // the one after it.
        if (tensDigit.text.toString() != aboveTensDigit) {
            tensDigit.visibility = View.GONE
            topTensDigit.visibility = View.VISIBLE
            belowTensDigit.visibility = View.VISIBLE

            tensDigit.text = aboveTensDigit
            val nextTarget = aboveTensDigit.toInt()
            // This cannot be null here, because init throws when unitType is missing.
            when (unitType!!) {
                TimerUnitType.Day -> {
                    // Tens digits for days wrap after 5: 3 gives top 4, and 5 gives top 0.
                    val nextNextTarget = if (nextTarget == 5) 0 else nextTarget + 1
                    topTensDigit.text = nextNextTarget.toString()
                    belowTensDigit.text = nextTarget.toString()
                }
                TimerUnitType.Hour -> {
                    val nextNextTarget = if (nextTarget == 2) 0 else nextTarget + 1
                    topTensDigit.text = nextNextTarget.toString()
                    belowTensDigit.text = nextTarget.toString()

                    val nextNextNextTarget = if (nextTarget == 2) 0 else nextTarget + 1
                    topTensDigit.text = nextNextNextTarget.toString()
                    belowTensDigit.text = nextTarget.toString()
                }
                TimerUnitType.Minute, TimerUnitType.Second -> {
                    // Minute and second tens wrap after 5, so 5 gives top 0 and below 5.
                    val nextNextTarget = if (nextTarget == 5) 0 else nextTarget + 1
                    topTensDigit.text = nextNextTarget.toString()
                    belowTensDigit.text = nextTarget.toString()

                }
            }
            // Top and below start together, so one slides out while the other slides in.
            topTensDigit.startAnimation(pushUpOutAnimation)
            belowTensDigit.startAnimation(pushUpInAnimation)
        } else {
            // On an unchanged digit, any animation still running is cancelled and only the static
            // view stays visible.
            topTensDigit.clearAnimation()
            belowTensDigit.clearAnimation()

            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE
        }

        if (unitsDigit.text.toString() != aboveUnitsDigit) {
            unitsDigit.visibility = View.GONE
            topUnitsDigit.visibility = View.VISIBLE
            belowUnitsDigit.visibility = View.VISIBLE

            unitsDigit.text = aboveUnitsDigit
            val nextTarget = aboveUnitsDigit.toInt()
            when (unitType!!) {
                TimerUnitType.Day -> {
                    // Units digits wrap after 9: 9 gives top 0, and 4 gives top 5.
                    val nextNextTarget = if (nextTarget == 9) 0 else nextTarget + 1
                    topUnitsDigit.text = nextNextTarget.toString()
                    belowUnitsDigit.text = nextTarget.toString()

                }
                TimerUnitType.Hour -> {
                    val nextNextTarget = if (nextTarget == 4) 0 else nextTarget + 1
                    topUnitsDigit.text = nextNextTarget.toString()
                    belowUnitsDigit.text = nextTarget.toString()

                    val nextNextNextTarget = if (nextTarget == 9) 0 else nextTarget + 1
                    topUnitsDigit.text = nextNextNextTarget.toString()
                    belowUnitsDigit.text = nextTarget.toString()
                }
                TimerUnitType.Minute, TimerUnitType.Second -> {
                    val nextNextTarget = if (nextTarget == 9) 0 else nextTarget + 1
                    topUnitsDigit.text = nextNextTarget.toString()
                    belowUnitsDigit.text = nextTarget.toString()
                }
            }
            topUnitsDigit.startAnimation(pushUpOutAnimation)
            belowUnitsDigit.startAnimation(pushUpInAnimation)
        } else {
            topUnitsDigit.clearAnimation()
            belowUnitsDigit.clearAnimation()

            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }
    }

    /**
     * This does not call super, so this layout keeps its own background. The inner background gets
     * a new 3 dp rounded drawable on each call, and the label gets the flat color.
     */
    override fun setBackgroundColor(color: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = DensityUtils.dpToPx(3f, context.resources.displayMetrics).toFloat()
        gradientDrawable.setColor(color)
        timerBackground.background = gradientDrawable

        timeUnit.setBackgroundColor(color)

    }

    /**
     * Hidden views are colored too, so the views swapped in by updateDigits already match.
     */
    fun setTextColor(color: Int) {
        tensDigit.setTextColor(color)
        topTensDigit.setTextColor(color)
        belowTensDigit.setTextColor(color)
        unitsDigit.setTextColor(color)
        topUnitsDigit.setTextColor(color)
        belowUnitsDigit.setTextColor(color)
        timeUnit.setTextColor(color)
    }
}
