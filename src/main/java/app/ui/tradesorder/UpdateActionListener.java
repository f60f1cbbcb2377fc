package app.ui.tradesorder;

import android.view.View;

import com.torlanix.activity.NyBaseActionBarActivity;

/** The "restart" action of the update-downloaded snackbar: installs the downloaded update. */
public class UpdateActionListener implements View.OnClickListener {
    private final NyBaseActionBarActivity activity;

    public UpdateActionListener(NyBaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
