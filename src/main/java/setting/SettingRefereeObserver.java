package setting;

import com.torlanix.data.model.referee.RefereeInsert;

import app.ui.setting.EmailNotifyPreferences;
import app.ui.setting.LineBindingEntryClickListener;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Takes the member's referee from the server. A readable profile means the member is known, so
 * binding needs no further login; an unreadable one means binding needs the member to log in.
 */
public class SettingRefereeObserver extends DisposableSubscriber<RefereeInsert> {
    public final LineBindingEntryClickListener repository;
    public final LineBindingEntryClickListener.LoadCallback callback;

    public SettingRefereeObserver(LineBindingEntryClickListener repository, LineBindingEntryClickListener.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(RefereeInsert referee) {
        EmailNotifyPreferences prefs = repository.params.listener;
        prefs.setNewRefereeLogin(false);
        repository.storeReferee(referee);
        callback.onLoaded();
    }

    @Override
    public void onError(Throwable t) {
        repository.params.listener.setNewRefereeLogin(true);
        callback.onLoaded();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
