/*
 * Keeps the LoyaltyPointView it was built for and implements no ViewListener behavior.
 */
package jaltadex;

public class LoyaltyPointViewListenerImpl implements LoyaltyPointView.ViewListener {

    public final LoyaltyPointView view;

    public LoyaltyPointViewListenerImpl(LoyaltyPointView view) {
        this.view = view;
    }


}
