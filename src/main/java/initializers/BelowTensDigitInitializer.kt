package initializers

import android.widget.TextView
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the tens digit sliding out in a timer cell. */
class BelowTensDigitInitializer(private val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.timer_below_tens_digit)
}
