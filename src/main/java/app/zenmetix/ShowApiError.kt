/*
 * Carries whether an API error should lead back to home.
 */
package app.zenmetix

data class ShowApiError(
        val shouldBackToHome: Boolean
)
