package initializers

import android.widget.TextView
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the tens digit at rest in a timer cell. */
class TensDigitInitializer(private val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.timer_tens_digit)
}
