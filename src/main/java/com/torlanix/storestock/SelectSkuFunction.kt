/*
 * Handles a tap on a SKU option by finding which option group holds the tapped tag. A pick below
 * the first level is refused until the first group has a selection. Otherwise it recomputes the
 * groups, derives a SKU property, refreshes stock and then publishes the new groups.
 */
package com.torlanix.storestock

import skuoption.toSkuProperty
import skuoption.updateSelection
import stockquery.StoreStockQueryViewModel
import storedata.StoreStockUiState
import skuoption.ProductSkuOptionWrapper

class SelectSkuFunction(
    private val receiver: StoreStockQueryViewModel
): (ProductSkuOptionWrapper) -> Unit {

    override fun invoke(selectedOption: ProductSkuOptionWrapper) {
        val skuOptionGroups = receiver.skuOptionGroups.value
        // senderIndex is -1 when no group holds the tag, and -1 also skips the first-level check
        // below.
        val senderIndex = skuOptionGroups.indexOfFirst { group ->
            group.options.any { it.tag == selectedOption.tag }
        }
        val firstOption = skuOptionGroups.getOrNull(0)?.options?.firstOrNull { it.isSelected }
        // For example, tapping an option in group 1 while group 0 has nothing selected emits
        // SelectFirstLevelState with group 0's title, or an empty name if that title is null.
        if (senderIndex > 0 && firstOption == null) {
            val firstOptionName = skuOptionGroups.getOrNull(0)?.title ?: ""
            receiver.uiState.value = StoreStockUiState.SelectFirstLevelState(firstOptionName)
        } else {
            val config = receiver.useCase.skuModel.config
            val newSkuOptionGroups = updateSelection(
                senderIndex = senderIndex,
                options = skuOptionGroups,
                clickedItem = selectedOption,
                showSoldOut = config.showSoldOut,
                allowTwiceSelected = true
            )
            val newSkuProperty = config.toSkuProperty(newSkuOptionGroups)
            receiver.skuProperty.value = newSkuProperty
            receiver.updateStock(
                skuProperty = newSkuProperty,
                defaultQty = config.defaultQty
            )
            receiver.skuOptionGroups.value = newSkuOptionGroups
        }
    }
}
