package cartrequest;

import android.content.Context;

/**
 * The checkout and delivery types a cart request asks for: the ones last chosen in the cart, or
 * none, which leaves the choice to the server.
 */
public class ShoppingCartRequestHelper {

    private final CartPreferences preferences;

    public ShoppingCartRequestHelper(Context context) {
        this.preferences = CartPreferences.factory.create(context);
    }

    public String getSelectedCheckoutType() {
        return preferences.preferences.getString(CartPreferences.KEY_CHECKOUT_TYPE, null);
    }

    public String getSelectedDeliveryType() {
        return preferences.preferences.getString(CartPreferences.KEY_DELIVERY_TYPE, null);
    }
}
