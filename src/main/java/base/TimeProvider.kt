package base

/** The current time, in epoch milliseconds, from one place. */
class TimeProvider private constructor() {
    fun now(): Long = System.currentTimeMillis()

    companion object {
        private val instance = TimeProvider()

        @JvmStatic
        fun getInstance(): TimeProvider = instance
    }
}
