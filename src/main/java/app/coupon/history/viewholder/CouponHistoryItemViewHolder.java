package app.coupon.history.viewholder;

import app.coupon.history.view.CouponHistoryItemView;

public class CouponHistoryItemViewHolder extends CouponHistoryViewHolder {

    public final CouponHistoryItemView historyItemView;

    public CouponHistoryItemViewHolder(CouponHistoryItemView historyItemView) {
        super(historyItemView);
        this.historyItemView = historyItemView;
    }
}
