/*
 * A coupon list holder that looks up its title TextView once at creation, so binding can set text
 * without searching the view again.
 */
package coupon.viewholder;

import android.view.View;
import android.widget.TextView;

public class CouponTitleViewHolder extends CouponBaseViewHolder {
    public TextView title;
    public CouponTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(couponres.CouponIdRes.coupon_list_item_title);
    }
}
