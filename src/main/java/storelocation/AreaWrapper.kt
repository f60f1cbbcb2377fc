package storelocation

/** An area of a city in the area picker. */
data class AreaWrapper(val areaId: Int, val areaName: String)
