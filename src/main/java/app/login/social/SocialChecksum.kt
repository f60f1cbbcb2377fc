/*
 * Holds two flags, both false by default, that are passed into the OTP route.
 */
package app.login.social

data class SocialChecksum(
    val isSmsOutOfLimit: Boolean = false,
    val isOpenFlow: Boolean = false
)
