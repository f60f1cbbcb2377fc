/*
 * Looks up the two text views once, when the holder is built, so binding a row needs no further id
 * lookups.
 */
package jaltadex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.IdRes2;

/**
 * 紅利點數
 */

public class LoyaltyPointExpireViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_expire_date_text;
    public TextView tv_expire_date_points;

    public LoyaltyPointExpireViewHolder(View itemView) {
        super(itemView);
        tv_expire_date_text = (TextView) itemView.findViewById(IdRes2.member_loyalty_point_expire_date);
        tv_expire_date_points = (TextView) itemView.findViewById(IdRes2.member_loyalty_point_expire_date_points);
    }
}
