/*
 * Kotlin callback for the welcome page's offline view, where the kind chooses the action. Kind 0
 * shows the offline view's progress bar and then starts loading. Any other kind opens a
 * BarcodeDialog on the activity. HideOfflineViewClickListener is the code here that hides the same
 * bar.
 */
package app.bootstrap;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import barcode.BarcodeDialog;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class WelcomeOfflineFunction0
        implements Function0 {

    public final int kind;
    public final WelcomePageActivity activity;

    public WelcomeOfflineFunction0(WelcomePageActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    public Object invoke() {
        switch (this.kind) {
            case 0: {
                WelcomePageActivity activity = this.activity;
                // The bar is made visible before startLoading, so it shows while loading begins.
                activity.offlineView.progressBar.setVisibility(View.VISIBLE);
                activity.startLoading();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                WelcomePageActivity activity = this.activity;
                Objects.requireNonNull(activity);
                new BarcodeDialog().show(activity);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
