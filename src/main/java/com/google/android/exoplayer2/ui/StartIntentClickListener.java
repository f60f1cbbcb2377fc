package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/** Dialog button that opens an intent (the store page of an app) from a view's context. */
public final class StartIntentClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final Intent intent;

    public StartIntentClickListener(View view, Intent intent) {
        this.view = view;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.getContext().startActivity(intent);
    }
}
