package quanelor

import android.os.CountDownTimer

/**
 * One countdown at a time, by the second: a new start cancels the running one. Ticks give the
 * seconds left.
 */
class CountDownHelper(private val seconds: Long = DEFAULT_SECONDS) {

    var timer: CountDownTimer? = null
        private set

    fun start(onTick: (Long) -> Unit, onFinish: () -> Unit) {
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) = onTick((millisUntilFinished + 999) / 1000)

            override fun onFinish() = onFinish()
        }.start()
    }

    private companion object {
        const val DEFAULT_SECONDS = 60L
    }
}
