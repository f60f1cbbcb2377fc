package app.bootstrap

/** Asks the main screen to request the screenshot-detection permission. */
class ScreenshotEvent
