package location

/** Told of each new position of the device. */
interface LocationUpdateListener {
    fun onLocationChanged(location: WebViewPostLocation)
}
