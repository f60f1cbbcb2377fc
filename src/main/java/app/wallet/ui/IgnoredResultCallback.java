/*
 * Shared no-op ActivityResultCallback: it drops any ActivityResult delivered to it, including the
 * result code and data Intent.
 */
package app.wallet.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class IgnoredResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    @Override
    public final void onActivityResult(ActivityResult result) {
        // ignore
    }
}
