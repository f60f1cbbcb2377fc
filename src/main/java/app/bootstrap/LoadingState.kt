package app.bootstrap

/** Whether a content screen is still waiting for the results it starts with. */
data class LoadingState(val isLoading: Boolean)
