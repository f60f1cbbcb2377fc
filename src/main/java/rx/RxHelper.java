/*
 * Each helper subscribes to a source on the io scheduler and delivers its items, errors and
 * completion on the Android main thread. The named overloads also log errors first. schedule,
 * transform and toObservable do the same as the Flowable applySchedulers, and toObservable still
 * returns a Flowable.
 */
package rx;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a request off the main thread and hands its results to the main thread. */
public class RxHelper {

    public static <T> Flowable<T> applySchedulers(Flowable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The same, logging a failure under {@code name} (the request it came from). */
    public static <T> Flowable<T> applySchedulers(Flowable<T> source, String name) {
        // doOnError only logs, so the error still reaches the subscriber. The log runs before
        // observeOn moves delivery to the main thread.
        return applySchedulers(source.doOnError(e -> Log.w("RxHelper", name, e)));
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source, String name) {
        return applySchedulers(source.doOnError(e -> Log.w("RxHelper", name, e)));
    }

    public static <T> Flowable<T> schedule(Flowable<T> source) {
        return applySchedulers(source);
    }

    public static <T> Flowable<T> transform(Flowable<T> source) {
        return applySchedulers(source);
    }

    public static <T> Flowable<T> toObservable(Flowable<T> source) {
        return applySchedulers(source);
    }
}
