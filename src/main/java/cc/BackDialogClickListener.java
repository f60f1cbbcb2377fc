package cc;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

/**
 * OK on the "promotion can't be shown" dialog returns to the previous page.
 */
public class BackDialogClickListener implements DialogInterface.OnClickListener {
    private final PromoteDetailFragment fragment;

    public BackDialogClickListener(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
