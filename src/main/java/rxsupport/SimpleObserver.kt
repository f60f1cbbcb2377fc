package rxsupport

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber that only needs onNext: errors are logged and completion is ignored. */
abstract class SimpleObserver<T> : DisposableSubscriber<T>() {
    override fun onError(e: Throwable) {
        Log.w("SimpleObserver", "request failed", e)
    }

    override fun onComplete() {}
}
