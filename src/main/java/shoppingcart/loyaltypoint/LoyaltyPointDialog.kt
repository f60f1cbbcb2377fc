/*
 * Builds the points dialog in code and keeps its parts in step. Every edit of the field runs
 * usablePoints and discountOf to show the clamped points and their discount, and maxPoints caps
 * both the field's hint and what usablePoints returns. Confirm writes the chosen points and
 * discount back into the shared data wrapper before it calls the listener, so a later dialog on
 * the same wrapper starts from them. Cancel changes nothing.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bootstrap.StringRes2
import cartresources.CartStrings
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Lets the member choose how many loyalty points the order uses. Points count in whole steps of
 * convertRatioPoint, each worth convertRatioDollar off, up to the points held and the order's
 * discount limit; e.g. at 100 points = 1 off, 250 points give 2 off for 200 points. Confirm hands
 * the choice to the listener.
 */
class LoyaltyPointDialog(
    private val context: Context,
    private val data: LoyaltyPointFooterDataWrapper,
    private val listener: (Boolean, BigDecimal, BigDecimal) -> Unit,
) {

    fun show() {
        // Turns 20 dp into pixels for the content padding.
        val padding = (context.resources.displayMetrics.density * 20).toInt()
        val useSwitch = Switch(context).apply {
            text = context.getString(CartStrings.shoppingcart_loyalty_point_use)
            isChecked = data.isUsing
        }
        val pointsInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // The hint states the cap as it stands when the dialog opens; it does not change
            // later.
            hint = context.getString(CartStrings.shoppingcart_loyalty_point_input_hint, maxPoints().toPlainString())
            // Only a positive earlier choice fills the field, so a zero choice leaves it empty and
            // the hint shows.
            setText(data.editablePointsToBeUsed.takeIf { it.signum() > 0 }?.toPlainString())
        }
        val discountText = TextView(context)
        // Shows the points after clamping, not the raw text. For example, typing 640 with a 500
        // cap shows 500 and its discount.
        fun refresh() {
            val points = usablePoints(pointsInput.text.toString())
            discountText.text = context.getString(
                CartStrings.shoppingcart_loyalty_point_discount,
                points.toPlainString(),
                discountOf(points).toPlainString(),
            )
        }
        pointsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        })
        // Fills the discount line once before the first edit, since the watcher only fires on
        // changes.
        refresh()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(useSwitch)
            addView(pointsInput)
            addView(discountText)
        }
        // An empty promptDescription becomes null, so the dialog has no title.
        AlertDialog.Builder(context)
            .setTitle(data.promptDescription.ifEmpty { null })
            .setView(content)
            .setPositiveButton(context.getString(StringRes2.ok)) { _, _ ->
                val isUsing = useSwitch.isChecked
                // With the switch off the field is ignored and zero points are used, whatever was
                // typed.
                val points = if (isUsing) usablePoints(pointsInput.text.toString()) else BigDecimal.ZERO
                val discount = discountOf(points)
                // Stored on data before the listener runs, so the listener and any later dialog
                // see the same values.
                data.editablePointsToBeUsed = points
                data.editableDiscountPrice = discount
                listener(isUsing, points, discount)
            }
            .setNegativeButton(context.getString(StringRes2.cancel), null)
            .show()
    }

    /** The most points the order can take: the points held, and no more than the discount limit allows. */
    fun maxPoints(): BigDecimal {
        // A ratio of zero or below would divide by zero or give no sensible step, so no points can
        // be used.
        if (data.convertRatioPoint.signum() <= 0 || data.convertRatioDollar.signum() <= 0) {
            return BigDecimal.ZERO
        }
        val stepsByLimit = data.maxDiscountPrice.divide(data.convertRatioDollar, 0, RoundingMode.DOWN)
        val stepsHeld = data.totalPoints.divide(data.convertRatioPoint, 0, RoundingMode.DOWN)
        // With 100 points = 1 off, a limit of 5 and 730 points held: 5 steps by limit, 7 held, so
        // 5 × 100 = 500. A negative total or limit ends at zero.
        return stepsByLimit.min(stepsHeld).max(BigDecimal.ZERO).multiply(data.convertRatioPoint)
    }

    /** The typed points, down to whole steps and within [maxPoints]; not a number counts as none. */
    fun usablePoints(typed: String): BigDecimal {
        // Decimal text is accepted and rounded down to whole steps, e.g. "250.9" at 100 per step
        // gives 200.
        val wanted = typed.trim().toBigDecimalOrNull() ?: return BigDecimal.ZERO
        if (data.convertRatioPoint.signum() <= 0) {
            return BigDecimal.ZERO
        }
        val steps = wanted.divide(data.convertRatioPoint, 0, RoundingMode.DOWN)
        return steps.multiply(data.convertRatioPoint).min(maxPoints()).max(BigDecimal.ZERO)
    }

    /**
     * Counts whole steps in the points and multiplies by convertRatioDollar: 250 points at 100 per
     * step give 2 steps, so 2 off.
     */
    fun discountOf(points: BigDecimal): BigDecimal {
        if (data.convertRatioPoint.signum() <= 0) {
            return BigDecimal.ZERO
        }
        return points.divide(data.convertRatioPoint, 0, RoundingMode.DOWN).multiply(data.convertRatioDollar)
    }
}
