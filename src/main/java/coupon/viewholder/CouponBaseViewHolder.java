/*
 * A common base type for coupon list row holders that adds nothing to RecyclerView.ViewHolder.
 */
package coupon.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CouponBaseViewHolder extends RecyclerView.ViewHolder{
    public CouponBaseViewHolder(View itemView) {
        super(itemView);
    }
}
