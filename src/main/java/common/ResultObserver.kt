package common

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber of one untyped result; completion needs no handling. */
abstract class ResultObserver : DisposableSubscriber<Any>() {
    override fun onError(e: Throwable) {
        Log.w("ResultObserver", "request failed", e)
    }

    override fun onComplete() {}
}
