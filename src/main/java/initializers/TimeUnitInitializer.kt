package initializers

import android.widget.TextView
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the unit label in a timer cell. */
class TimeUnitInitializer(private val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.timer_time_unit)
}
