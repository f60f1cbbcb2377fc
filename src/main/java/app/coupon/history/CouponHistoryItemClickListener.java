/*
 * A click listener that the adapter attaches to each coupon row view; it only stores the adapter
 * that created it.
 */
package app.coupon.history;

import app.coupon.history.view.CouponHistoryItemView;

public class CouponHistoryItemClickListener implements CouponHistoryItemView.OnCouponHistoryItemClickListener {

    public final CouponHistoryAdapter adapter;

    public CouponHistoryItemClickListener(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
