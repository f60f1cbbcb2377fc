package loadresult

/** Outcome of a load: Failure when the server could not be reached, Error when it refused. */
sealed class LoadResult<out T> {
    open val err: Throwable? = null

    data class Success<T>(val value: T) : LoadResult<T>()
    data class Failure(override val err: Throwable) : LoadResult<Nothing>()
    data class Error(override val err: Throwable) : LoadResult<Nothing>()
}
