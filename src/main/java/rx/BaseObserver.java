package rx;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/** An observer of one untyped result: a failure is logged unless overridden, completion ignored. */
public abstract class BaseObserver extends DisposableSubscriber<Object> {

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
