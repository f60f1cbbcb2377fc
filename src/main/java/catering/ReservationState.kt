package catering

/**
 * The state of a table reservation that changes how it shows: the party has been seated.
 */
enum class ReservationState {
    SEATED;

    companion object {
        /**
         * Null for any other state.
         */
        @JvmStatic
        fun from(value: String?): ReservationState? = values().firstOrNull { it.matches(value) }
    }
}
