package app.brivanor.viewmodel;

import android.content.DialogInterface;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2;

import navigation.ActivityFinisher;

/**
 * A {@link DialogInterface.OnClickListener} that passes the fragment's context to
 * {@link ActivityFinisher#finish} when clicked.
 */
public class FragmentClickListener implements DialogInterface.OnClickListener {
    public final BrivaNorFragmentV2 fragment;

    /**
     * The dialog and the clicked button are ignored.
     */
    public FragmentClickListener(BrivaNorFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getContext() returns null once the fragment is detached, and that null is passed
        // straight to finish.
        ActivityFinisher.finish(this.fragment.getContext());
    }
}
