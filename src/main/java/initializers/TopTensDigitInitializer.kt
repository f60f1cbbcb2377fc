package initializers

import android.widget.TextView
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the next tens digit, sliding in in a timer cell. */
class TopTensDigitInitializer(private val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.timer_top_tens_digit)
}
