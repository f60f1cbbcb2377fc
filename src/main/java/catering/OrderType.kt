package catering

/**
 * How a takeout / delivery order reaches the member.
 */
enum class OrderType {
    TAKEOUT, DELIVERY;

    companion object {
        /**
         * Null for a value that names neither ("Takeout", "Delivery").
         */
        @JvmStatic
        fun from(value: String?): OrderType? = values().firstOrNull { it.matches(value) }
    }
}
