package rxutil;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/** An observer of one typed result: a failure is logged unless overridden, completion ignored. */
public abstract class BaseObserver<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
