package storedata

/**
 * One city or area row of the store-district sheet.
 */
data class StoreDistrictItem(
    val id: Int,
    val name: String,
    val isSelected: Boolean
)
