/*
 * Carries whether a progress bar should be visible.
 */
package app.zenmetix

data class ShowProgressBar(val shouldShow: Boolean)
