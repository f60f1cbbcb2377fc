package skuviewmodel

/** What the SKU sheet shows while it works. */
sealed class UiState {
    /** The sheet's loading indicator, on or off. */
    data class ShowLoadingState(val show: Boolean) : UiState()
}
