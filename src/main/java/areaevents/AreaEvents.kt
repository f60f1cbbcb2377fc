package areaevents

/** The city picked in the area picker, by name. */
data class CitySelected(val cityName: String)

/** The area picked in the area picker, by id. */
data class AreaSelected(val areaId: Int)

/** The name of the area picked in the area picker. */
data class AreaNameSelected(val areaName: String)
