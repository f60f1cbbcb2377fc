package app.wallet.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garravio.sdk.wallet.ResultCodes;

/**
 * A single shared instance. Every activity result is accepted and dropped without changing any
 * state here.
 */
public final class IgnoredResultCallback implements ActivityResultCallback {
    public static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    @Override
    public final void onActivityResult(Object input) {
        ActivityResult result = (ActivityResult) input;
        int i = ResultCodes.lastCode;
        // ignore
    }
}
