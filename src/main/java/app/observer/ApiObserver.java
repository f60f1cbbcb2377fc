package app.observer;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A subscriber to one API reply: subclasses handle the reply in onNext. A failure is logged
 * unless a subclass handles it.
 */
public abstract class ApiObserver extends DisposableSubscriber<Object> {

    @Override
    public void onError(Throwable e) {
        Log.w("ApiObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
