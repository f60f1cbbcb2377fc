package app.wallet.ui

/**
 * Shared lambda for callers that need an action but want none.
 */
val NoOpAction: () -> Unit = {
  // do nothing
}
