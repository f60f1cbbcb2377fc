package disposable

import io.reactivex.disposables.CompositeDisposable

/** Holds a screen's running requests so they can be dropped together. */
open class CompositeDisposableHelper {
    val compositeDisposable = CompositeDisposable()

    /** Disposes every request added so far; the holder stays usable. */
    fun clear() {
        compositeDisposable.clear()
    }
}
