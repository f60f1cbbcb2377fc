package app.ui.setting;

import android.util.Log;

import com.torlanix.data.model.referee.RefereeInsert;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Answer to the referee check. Stores the member's referee and whether binding one goes through
 * the member's login (true after the settings screen's login).
 */
public class HasRefereeSubscriber extends DisposableSubscriber<RefereeInsert> {
    public final LineBindingEntryClickListener repository;
    public final boolean isNewRefereeLogin;
    public final LineBindingEntryClickListener.HasRefereeCallback callback;

    public HasRefereeSubscriber(LineBindingEntryClickListener repository, boolean isNewRefereeLogin,
            LineBindingEntryClickListener.HasRefereeCallback callback) {
        this.repository = repository;
        this.isNewRefereeLogin = isNewRefereeLogin;
        this.callback = callback;
    }

    @Override
    public void onNext(RefereeInsert referee) {
        repository.storeReferee(referee);
        repository.params.listener.setNewRefereeLogin(isNewRefereeLogin);
    }

    @Override
    public void onError(Throwable t) {
        Log.w("HasRefereeSubscriber", "referee not checked", t);
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
