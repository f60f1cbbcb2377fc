package subscriber

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** Subscribers that only end a stream: values are handled upstream, failures are logged. */
object ObserverFactory {

    @JvmStatic
    fun <T> create(): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) = Unit

        override fun onError(t: Throwable) {
            Log.w("ObserverFactory", "stream failed", t)
        }

        override fun onComplete() = Unit
    }
}
