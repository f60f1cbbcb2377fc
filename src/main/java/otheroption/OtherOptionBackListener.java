package otheroption;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;

/**
 * The toolbar's arrow on the other delivery options page goes back to the cart.
 */
public class OtherOptionBackListener implements View.OnClickListener {
    private final ShoppingCartDeliveryOtherOptionActivity activity;

    public OtherOptionBackListener(ShoppingCartDeliveryOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
