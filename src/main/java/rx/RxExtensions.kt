package rx

import io.reactivex.Flowable

/** The request runs on the io scheduler and answers on the main thread. */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = RxHelper.applySchedulers(this)
