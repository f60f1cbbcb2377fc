package app.analytics

/** The registration method Facebook's complete-registration event reports. */
object FbRegistrationMethod {
    const val FACEBOOK = "Facebook"
    const val LINE = "LINE"
}
