package storedata

import androidx.annotation.StringRes

/**
 * One-shot events of the store stock query screen. The screen handles the current state, then the
 * view model is told to consume it, which puts back [Idle], a state the screen leaves alone (so
 * the class is not sealed).
 */
abstract class StoreStockUiState {

    object Idle : StoreStockUiState()

    /** true opens the store-district sheet, false hides it. */
    data class LoadingState(val show: Boolean) : StoreStockUiState()

    data class ToastMessageState(@StringRes val message: Int) : StoreStockUiState()

    /** A later SKU level was tapped before the first level has a choice. */
    data class SelectFirstLevelState(val firstOptionName: String) : StoreStockUiState()

    data class NavigateToResultState(
        val productId: Long,
        val cityId: Int,
        val areaId: Int?
    ) : StoreStockUiState()
}
