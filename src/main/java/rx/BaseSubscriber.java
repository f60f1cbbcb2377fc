package rx;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/** A subscriber of one result: a failure is logged unless overridden, completion ignored. */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.w("BaseSubscriber", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
