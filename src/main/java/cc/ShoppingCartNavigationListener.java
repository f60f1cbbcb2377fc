package cc;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteActivity;

/**
 * The promotion page opened from the cart: the toolbar's arrow goes back to the cart.
 */
public class ShoppingCartNavigationListener implements View.OnClickListener {
    private final PromoteActivity activity;

    public ShoppingCartNavigationListener(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
