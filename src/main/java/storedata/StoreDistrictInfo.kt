package storedata

/**
 * The cities and the areas of the chosen city, each row marked when selected.
 */
data class StoreDistrictInfo(
    val cityList: List<StoreDistrictItem> = emptyList(),
    val areaOfCityList: List<StoreDistrictItem> = emptyList()
)
