package app.referee;

import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

/** OK on "binding failed": the employee list stays open so another employee can be picked. */
public class BindingFailedListener implements DialogInterface.OnClickListener {
    public final RefereeEmployeeListFragment fragment;

    public BindingFailedListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
