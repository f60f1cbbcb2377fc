package app.coupon.history.viewholder;

import android.view.View;

/** The line between two coupons; it shows no data. */
public class CouponHistoryLineViewHolder extends CouponHistoryViewHolder {

    public CouponHistoryLineViewHolder(View itemView) {
        super(itemView);
    }
}
