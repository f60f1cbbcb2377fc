package cartdata;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/**
 * The cart as the cart screens last fetched it, and what a screen coming back into view must do
 * with it: fetch it again (the cart changed) or reuse the copy held here.
 */
public class ShoppingCartDataManager {

    public enum RequestType {
        GetShoppingCart,
        FromJson
    }

    private RequestType requestType = RequestType.GetShoppingCart;
    private ShoppingCartV4 cartData;

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public ShoppingCartV4 getCartData() {
        return cartData;
    }

    public void setCartData(ShoppingCartV4 cartData) {
        this.cartData = cartData;
    }
}
