package location

/** A position handed to listeners and web pages: latitude and longitude in degrees. */
data class WebViewPostLocation(val latitude: Double, val longitude: Double)
