package reachqtylist;

import com.google.gson.Gson;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import cartdata.CardListResult;
import io.reactivex.subscribers.DisposableSubscriber;
import listeners.ReachQtyErrorHandler;

/**
 * Reads the cart the server answered as JSON text, keeps it in the cart data manager and hands it
 * to the screen; a failed request goes to the error handler.
 */
public class CartSubscriber extends DisposableSubscriber<String> {

    private final ShoppingCartReachQtyFragment fragment;
    private final CardListResult result;
    private final ReachQtyErrorHandler errorHandler;

    public CartSubscriber(ShoppingCartReachQtyFragment fragment, CardListResult result, ReachQtyErrorHandler errorHandler) {
        this.fragment = fragment;
        this.result = result;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onNext(String json) {
        ShoppingCartV4 cart = new Gson().fromJson(json, ShoppingCartV4.class);
        if (cart == null) {
            errorHandler.accept(new IllegalStateException("empty cart answer"));
            return;
        }
        if (fragment.cartService != null) {
            fragment.cartService.setCartData(cart);
        }
        result.onCartResult(cart);
    }

    @Override
    public void onError(Throwable e) {
        errorHandler.accept(e);
    }

    @Override
    public void onComplete() {
    }
}
