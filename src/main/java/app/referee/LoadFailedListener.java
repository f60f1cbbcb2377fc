/*
 * Dismisses the dialog, then finishes the activity that hosts the fragment it was built with,
 * which takes the employee list off screen.
 */
package app.referee;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

/** OK on "the employees could not be loaded": the employee list closes. */
public class LoadFailedListener implements DialogInterface.OnClickListener {
    public final RefereeEmployeeListFragment fragment;

    public LoadFailedListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        // getActivity gives null once the fragment is detached; then only the dialog closes.
        if (activity != null) {
            activity.finish();
        }
    }
}
