package screenshot

/** Tells the member that a screenshot of their data was just taken. */
interface ScreenshotAlertView {
    fun show()
    fun hide()
}
