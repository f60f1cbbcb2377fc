/*
 * A dialog button listener whose behavior depends on a numeric type, with two shared instances for
 * types 0 and 1.
 */
package dialog.listener;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.notify.NotifyTabFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public DialogClickListener(int type) {
        this.type = type;
    }
    public static final DialogClickListener promoteDismiss = new DialogClickListener(0);
    public static final DialogClickListener notifyTab = new DialogClickListener(1);

    @Override public final void onClick(DialogInterface di, int w) {
        // Type 0 dismisses the dialog. Every other type, including 1, leaves it open.
        switch(this.type) {
            case 0: int promoteFlag = PromoteDetailFragment.PROMOTE_FLAG;
                di.dismiss();
                break;
            default: int notifyFlag = NotifyTabFragment.DEFAULT_FLAG;
        }
    }
}
