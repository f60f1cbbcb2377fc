package og

/**
 * The delivery and payment row: the pay profile type codes and the free-shipping note, if any.
 */
class ProductDeliveryEvent(types: List<String>?, @JvmField val freeShippingText: String?) {
    @JvmField
    val types: ArrayList<String>? = types?.let { ArrayList(it) }
}
