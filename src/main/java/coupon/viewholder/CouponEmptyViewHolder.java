/*
 * A coupon list holder for an empty row that keeps only its view.
 */
package coupon.viewholder;

import android.view.View;

public class CouponEmptyViewHolder extends CouponBaseViewHolder {

    public CouponEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
