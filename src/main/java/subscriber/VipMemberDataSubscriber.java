package subscriber;

import crash.CrashReporter;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the answer of a member data request; a failed request is recorded and changes nothing on
 * screen, so the member can save again.
 */
public abstract class VipMemberDataSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        CrashReporter.report(t);
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
