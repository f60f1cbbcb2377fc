/*
 * Turns the view model's current SKU and district choice into one UI state: a navigation request
 * when both a SKU property and a city are set, otherwise a toast asking the user to choose.
 */
package com.torlanix.storestock

import app.bootstrap.StringRes2
import stockquery.StoreStockQueryViewModel
import storedata.StoreStockUiState

class QueryStoreStockResultFunction(
    private val receiver: StoreStockQueryViewModel
): () -> Unit {

    override fun invoke() {
        val skuProperty = receiver.skuProperty.value
        val storeDistrictSelection = receiver.storeDistrictSelection
        val city = storeDistrictSelection.city
        val area = storeDistrictSelection.area
        // Only the SKU property and city are required; a null area passes through as a null
        // areaId.
        if (skuProperty != null && city != null) {
            receiver.uiState.value = StoreStockUiState.NavigateToResultState(
                productId = skuProperty.skuId,
                cityId = city.id,
                areaId = area?.id
            )
        } else {
            receiver.uiState.value =
                StoreStockUiState.ToastMessageState(StringRes2.add_cart_choose_correct_prop_and_qty)
        }
    }
}
