package handler

/** A screen that has work to do when its host activity finishes (it hears of it before the activity goes). */
interface ActivityFinishHandler {
    fun onActivityFinish()
}
