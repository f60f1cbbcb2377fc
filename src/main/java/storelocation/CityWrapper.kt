package storelocation

/** A city in the area picker, with its areas. */
data class CityWrapper(val cityName: String, val areas: List<AreaWrapper>?)
