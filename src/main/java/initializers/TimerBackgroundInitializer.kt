package initializers

import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.views.timer.TimerView

/** Finds the rounded background of the digits in a timer cell. */
class TimerBackgroundInitializer(private val view: TimerView) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = view.findViewById(R.id.timer_background)
}
