package storedata

/**
 * The chosen city and area; the area is optional and belongs to the city.
 */
data class StoreDistrictSelection(
    val city: StoreDistrictItem? = null,
    val area: StoreDistrictItem? = null
)
