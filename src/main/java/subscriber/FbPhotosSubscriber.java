package subscriber;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the answer of a fan-page photo request; a failed request is logged and shows nothing.
 */
public abstract class FbPhotosSubscriber extends DisposableSubscriber<Object> {

    @Override
    public void onError(Throwable t) {
        Log.e("FbPhotosSubscriber", "Fan page photos could not be loaded", t);
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
