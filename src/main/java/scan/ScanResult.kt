package scan

/** What the barcode scanner has seen so far. */
sealed class ScanResult {
    object Scanning : ScanResult()

    /** A barcode the app reads: its [code]. */
    data class Success(val code: String) : ScanResult()

    /** A barcode the app cannot use. */
    object Unrecognized : ScanResult()
}
