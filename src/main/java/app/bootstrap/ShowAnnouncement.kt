/*
 * Carries an announcement message and the numeric code that picks its dialog.
 */
package app.bootstrap

data class ShowAnnouncement(
    val code: Int,
    val message: String
)
