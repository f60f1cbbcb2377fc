package x6

/** A point in time, in epoch milliseconds; 0 when unknown. */
data class Timestamp(val time: Long)
