package cc;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;

/**
 * The toolbar's arrow on the promotion rules page goes back to the promotion.
 */
public class InfoNavigationListener implements View.OnClickListener {
    private final PromoteInfoActivity activity;

    public InfoNavigationListener(PromoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
