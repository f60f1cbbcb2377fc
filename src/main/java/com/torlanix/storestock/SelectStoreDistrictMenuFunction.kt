/*
 * Opens the district sheet for the chosen menu. It sets the filter the sheet reads and emits
 * LoadingState(true), which the fragment turns into showing the sheet.
 */
package com.torlanix.storestock

import app.bootstrap.StringRes2
import stockquery.StoreStockQueryViewModel
import storedata.StoreDistrictType
import storedata.StoreStockUiState

class SelectStoreDistrictMenuFunction(
    private val receiver: StoreStockQueryViewModel
): (StoreDistrictType) -> Unit {

    override fun invoke(storeDistrictType: StoreDistrictType) {
        when (storeDistrictType) {
            StoreDistrictType.CITY -> {
                receiver.storeDistrictFilter.value = StoreDistrictType.CITY
                receiver.uiState.value = StoreStockUiState.LoadingState(true)
            }
            StoreDistrictType.AREA -> {
                // The area menu needs a chosen city first; without one, only a toast state is
                // emitted and the filter keeps its previous value.
                if (receiver.storeDistrictSelection.city == null) {
                    receiver.uiState.value = StoreStockUiState.ToastMessageState(StringRes2.select_retail_store_area_tile)
                } else {
                    receiver.storeDistrictFilter.value = StoreDistrictType.AREA
                    receiver.uiState.value = StoreStockUiState.LoadingState(true)
                }
            }
        }
    }
}
