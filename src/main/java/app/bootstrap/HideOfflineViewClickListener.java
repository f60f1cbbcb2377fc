/*
 * Hides the progress bar of the welcome page's offline view when a dialog button is clicked. When
 * the offline view is absent the click does nothing, and the button index is never read.
 */
package app.bootstrap;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

public class HideOfflineViewClickListener
        implements DialogInterface.OnClickListener {

    public final WelcomePageActivity activity;

    public HideOfflineViewClickListener(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        WelcomeOfflineView offlineView = this.activity.offlineView;
        if (offlineView != null) {
            offlineView.progressBar.setVisibility(View.GONE);
        }
    }
}
