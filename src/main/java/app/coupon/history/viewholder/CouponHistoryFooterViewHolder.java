package app.coupon.history.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

public class CouponHistoryFooterViewHolder extends CouponHistoryViewHolder {

    public final TextView updateTimeText;

    public CouponHistoryFooterViewHolder(View itemView) {
        super(itemView);
        updateTimeText = itemView.findViewById(R.id.tv_coupon_history_item_footer_updatetime);
    }
}
