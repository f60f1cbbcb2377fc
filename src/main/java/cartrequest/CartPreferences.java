package cartrequest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cart's stored settings: the key of the member's cart and the checkout and delivery types
 * last chosen in it.
 */
public class CartPreferences {

    static final String FILE = "shopping_cart";
    static final String KEY_CART_KEY = "cartKey";
    static final String KEY_CHECKOUT_TYPE = "selectedCheckoutType";
    static final String KEY_DELIVERY_TYPE = "selectedDeliveryType";

    public static final Factory factory = new Factory();

    public static class Factory {
        public CartPreferences create(Context context) {
            return new CartPreferences(context.getApplicationContext()
                    .getSharedPreferences(FILE, Context.MODE_PRIVATE));
        }
    }

    final SharedPreferences preferences;

    CartPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Null while the member has no cart key yet; the server then answers the default cart. */
    public String getCartKey() {
        return preferences.getString(KEY_CART_KEY, null);
    }
}
