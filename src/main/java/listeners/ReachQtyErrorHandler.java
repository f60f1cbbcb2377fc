package listeners;

import android.util.Log;
import android.view.View;

import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import cartresources.CartStrings;
import io.reactivex.functions.Consumer;

/**
 * A cart request of the reach-quantity screen failed: the loading bar goes and the user is told,
 * unless the screen has gone in the meantime.
 */
public class ReachQtyErrorHandler implements Consumer<Throwable> {

    private final ShoppingCartReachQtyFragment fragment;

    public ReachQtyErrorHandler(ShoppingCartReachQtyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("ReachQty", "cart request failed", throwable);
        if (fragment.progressBar == null || !fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        ShoppingCartReachQtyFragment.showAlertDialog(fragment,
                fragment.getString(CartStrings.shoppingcart_reachqty_load_error), (dialog, which) -> { });
    }
}
