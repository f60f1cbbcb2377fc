package rxcheck

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a request off the main thread and names it in the error when it fails. */
object FlowableChecks {
    @JvmStatic
    fun <T> checked(source: Flowable<T>, name: String): Flowable<T> = source
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext { e: Throwable -> Flowable.error(IllegalStateException("$name failed", e)) }
}
