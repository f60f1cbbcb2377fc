package y6

/**
 * How a retail-store (PX) order reaches the member, by the server's name for it: picked up at the
 * store, or partly picked up and partly delivered. Names match case-insensitively.
 */
enum class RetailStoreServiceType(val value: String) {
    RetailStore("RetailStore"),
    PartialPickup("PartialPickup"),
    Unknown("Unknown");

    companion object {
        /** The type of this name, or null for a name no type has. */
        @JvmStatic
        fun fromValue(value: String?): RetailStoreServiceType? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }

        /** The type of this name; Unknown for a name no type has. */
        @JvmStatic
        fun from(value: String?): RetailStoreServiceType = fromValue(value) ?: Unknown
    }
}
