/*
 * Pulling down reloads the loyalty points with true, through the owning view's listener cast to
 * LoyaltyPointPresenter.
 */
package jaltadex;

import android.content.Context;

public class PointExpireRefreshLayout extends PullToRefreshRecyclerLayout {

    public final LoyaltyPointView owner;

    public PointExpireRefreshLayout(LoyaltyPointView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        ((LoyaltyPointPresenter)owner.listener).loadLoyaltyPoints(true);
    }
}
