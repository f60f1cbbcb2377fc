package loader

import io.reactivex.Single

/** Loads one value from its source; subscribers receive it or the error. */
class DataLoader(private val source: Single<out Any>) {
    fun getSource(): Single<out Any> = source
}
