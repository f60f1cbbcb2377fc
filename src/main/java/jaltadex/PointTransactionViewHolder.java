/*
 * Common base that lets the adapter bind both transaction rows and the footer row through one bind
 * call.
 */
package jaltadex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 點數記錄
 */
public abstract class PointTransactionViewHolder extends RecyclerView.ViewHolder {

    public PointTransactionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(LoyaltyPointTransaction item);
}
