package cartdata;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/**
 * Hears the cart once it has been fetched and read.
 */
public interface CardListResult {
    void onCartResult(ShoppingCartV4 cart);
}
