package carrier

/**
 * The member's e-invoice carrier: the code saved for the member, and whether the server judged
 * its barcode format valid.
 */
data class CarrierState(
    val carrierCode: String? = null,
    val isBarCodeFormatValid: Boolean? = null,
)
