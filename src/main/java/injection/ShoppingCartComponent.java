package injection;

import cartdata.ShoppingCartDataManager;

/**
 * What the cart screens share while the app runs: the cart data manager.
 */
public class ShoppingCartComponent {
    public final ShoppingCartDataManager dataManager = new ShoppingCartDataManager();
}
