/*
 * Applies a city or area pick from the district sheet. An unselected item updates the stored
 * selection and rebuilds the displayed city and area lists. Every call then emits
 * LoadingState(false), which the fragment treats as a request to hide the sheet.
 */
package com.torlanix.storestock

import stockquery.StoreStockQueryViewModel
import storedata.StoreDistrictType
import storedata.StoreDistrictInfo
import storedata.StoreDistrictItem
import storedata.StoreDistrictSelection
import storedata.StoreStockUiState

class SelectStoreDistrictItemFunction(
    private val receiver: StoreStockQueryViewModel
): (StoreDistrictType, StoreDistrictItem) -> Unit {

    override fun invoke(type: StoreDistrictType, item: StoreDistrictItem) {
        // Tapping an already selected item changes no data but still emits the state set at the
        // end.
        if (!item.isSelected) {
            receiver.storeDistrictSelection = when (type) {
                // A city pick clears the area, so an area from the previous city is never kept.
                StoreDistrictType.CITY -> StoreDistrictSelection(
                    city = item,
                    area = null
                )
                StoreDistrictType.AREA -> StoreDistrictSelection(
                    city = receiver.storeDistrictSelection.city,
                    area = item
                )
            }

            val storeDistrictData = receiver.storeDistrictData
            val storeDistrictInfo = receiver.storeDistrictInfo.value
            receiver.storeDistrictInfo.value = when (type) {
                StoreDistrictType.CITY -> {
                    // Cities are rebuilt from the full district data, so only items whose id
                    // equals the tapped id are marked selected.
                    val cities = storeDistrictData.map { city ->
                        StoreDistrictItem(
                            id = city.id,
                            name = city.title,
                            isSelected = city.id == item.id
                        )
                    }
                    // Areas come from the last data entry whose id matches the city, all
                    // unselected; no matching entry, or one with no area list, gives an empty
                    // list.
                    val areas = storeDistrictData.findLast { it.id == item.id }
                        ?.cityAreaDataAreaLists?.map {
                            StoreDistrictItem(
                                id = it.id,
                                name = it.title,
                                isSelected = false
                            )
                        } ?: emptyList()
                    StoreDistrictInfo(
                        cityList = cities,
                        areaOfCityList = areas
                    )
                }
                StoreDistrictType.AREA -> {
                    // An area pick rebuilds only the area list and reuses the city list as it was.
                    val areas = storeDistrictInfo.areaOfCityList.map { area ->
                        StoreDistrictItem(
                            id = area.id,
                            name = area.name,
                            isSelected = item.id == area.id
                        )
                    }
                    StoreDistrictInfo(
                        cityList = storeDistrictInfo.cityList,
                        areaOfCityList = areas
                    )
                }
            }
        }
        receiver.uiState.value = StoreStockUiState.LoadingState(false)
    }
}
