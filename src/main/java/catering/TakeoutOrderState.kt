package catering

/**
 * The states of a takeout / delivery order, from placed to picked up (or delivered).
 */
enum class TakeoutOrderState {
    NEW, ACCEPTED, READY, PICKED_UP;

    companion object {
        /**
         * Null for a value that names no state ("New", "Accepted", "Ready", "PickedUp").
         */
        @JvmStatic
        fun from(value: String?): TakeoutOrderState? = values().firstOrNull { it.matches(value) }
    }
}
