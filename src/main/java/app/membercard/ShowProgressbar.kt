/*
 * Event telling the UI whether to show or hide a progress bar.
 */
package app.membercard

data class ShowProgressbar(val shouldShow: Boolean)
