package storedata

/**
 * Which list the store-district sheet shows: the cities, or the areas of the chosen city.
 */
enum class StoreDistrictType {
    CITY,
    AREA
}
