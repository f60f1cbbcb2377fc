package graphqlinput

/**
 * An optional input value: when not defined, the field is left out of the request.
 */
data class OptionalInput<V>(val value: V?, val defined: Boolean) {
    companion object {
        @JvmStatic
        fun <V> fromNullable(value: V?): OptionalInput<V> = OptionalInput(value, true)

        @JvmStatic
        fun <V> absent(): OptionalInput<V> = OptionalInput(null, false)
    }
}
