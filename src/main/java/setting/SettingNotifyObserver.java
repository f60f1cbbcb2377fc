package setting;

import android.util.Log;

import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import app.ui.setting.LineBindingEntryClickListener;
import io.reactivex.subscribers.DisposableSubscriber;

/** Takes the device's push switches from the server into the settings and tells the screen. */
public class SettingNotifyObserver extends DisposableSubscriber<NotifyProfileReturnCode> {
    public final LineBindingEntryClickListener repository;
    public final LineBindingEntryClickListener.LoadCallback callback;

    public SettingNotifyObserver(LineBindingEntryClickListener repository, LineBindingEntryClickListener.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(NotifyProfileReturnCode profiles) {
        repository.onPushProfilesLoaded(profiles);
        callback.onLoaded();
    }

    @Override
    public void onError(Throwable t) {
        // The rows keep the switches stored on the device.
        Log.w("SettingNotifyObserver", "push settings not loaded", t);
        callback.onLoaded();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
