package app.ui.setting;

import android.util.Log;

import com.torlanix.data.model.apiresponse.ReturnCode;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Answer to an e-mail notification upload. When the server refuses it, the member's settings are
 * read back from the server, so the switches show what the server keeps.
 */
public class UpdateEmailNotificationSubscriber extends DisposableSubscriber<ReturnCode> {
    public final LineBindingEntryClickListener repository;
    public final LineBindingEntryClickListener.UpdateCallback callback;

    public UpdateEmailNotificationSubscriber(LineBindingEntryClickListener repository,
            LineBindingEntryClickListener.UpdateCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(ReturnCode returnCode) {
        if (!"API0001".equals(returnCode.getReturnCode())) {
            repository.reloadEmailNotificationSetting();
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.w("UpdateEmailNotification", "e-mail settings not sent", t);
        repository.reloadEmailNotificationSetting();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
