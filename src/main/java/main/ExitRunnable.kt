package main

/** Disarms the double back press when the time for the second press is over. */
class ExitRunnable(val state: BackPressState) : Runnable {
    override fun run() {
        state.pressedOnce = false
    }
}
