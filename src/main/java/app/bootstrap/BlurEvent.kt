package app.bootstrap

/** Asks the main screen to show the login-required prompt. */
class BlurEvent
