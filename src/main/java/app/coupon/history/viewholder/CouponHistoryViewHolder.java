package app.coupon.history.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder of the coupon history. */
public class CouponHistoryViewHolder extends RecyclerView.ViewHolder {

    public CouponHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
