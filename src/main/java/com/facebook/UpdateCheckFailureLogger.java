package com.facebook;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

/** Failure listener of the in-app update check: the update is only optional, so it is logged. */
public final class UpdateCheckFailureLogger implements OnFailureListener {
    public static final UpdateCheckFailureLogger INSTANCE = new UpdateCheckFailureLogger();

    @Override
    public void onFailure(Exception e) {
        Log.w("InAppUpdate", "update check failed", e);
    }
}
