package catering

/**
 * The service of a catering order: a table reservation, or takeout / delivery.
 */
enum class ServiceType {
    RESERVATION, TAKEOUT_OR_DELIVERY, UNKNOWN;

    companion object {
        /**
         * Matches the server's name ("Reservation", "TakeoutOrDelivery") ignoring case and
         * underscores; anything else is UNKNOWN.
         */
        @JvmStatic
        fun from(value: String?): ServiceType = values().firstOrNull { it.matches(value) && it != UNKNOWN } ?: UNKNOWN
    }
}

internal fun Enum<*>.matches(value: String?): Boolean =
    value != null && name.replace("_", "").equals(value.replace("_", ""), ignoreCase = true)
