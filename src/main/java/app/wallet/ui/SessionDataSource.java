package app.wallet.ui;

import android.os.Bundle;

import coroutines.SuspendCallback;

public interface SessionDataSource<T> {
    T lookup(String key);

    /**
     * fetchRemote and refreshRemote report VerifyResult<WalletBase> through the continuation,
     * whatever T is.
     */
    Object fetchRemote(String key, SuspendCallback<? super VerifyResult<WalletBase>> continuation);

    Object refreshRemote(String key, SuspendCallback<? super VerifyResult<WalletBase>> continuation);

    void restoreState(Bundle state);
}
