package initializers

import android.widget.TextView
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the units digit sliding out in a timer cell. */
class BelowUnitsDigitInitializer(private val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.timer_below_units_digit)
}
