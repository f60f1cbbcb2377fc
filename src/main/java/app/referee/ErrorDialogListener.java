package app.referee;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

/** OK on a binding error: the employee list closes, back to the store list. */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final RefereeEmployeeListFragment fragment;

    public ErrorDialogListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
