/*
 * Keyed session source: lookup reads a value locally; fetchRemote and refreshRemote deliver a
 * VerifyResult<WalletBase> through a Kotlin Continuation; restoreState reads a Bundle.
 */
package app.wallet.ui;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

public interface SessionDataSource<T> {
    T lookup(String key);

    Object fetchRemote(String key, Continuation<? super VerifyResult<WalletBase>> continuation);

    Object refreshRemote(String key, Continuation<? super VerifyResult<WalletBase>> continuation);

    void restoreState(Bundle state);
}
