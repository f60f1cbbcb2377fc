/*
 * Click handler for one reward row: it keeps the item given at bind time and passes it to the
 * adapter's listener on a tap, doing nothing when that listener is null.
 */
package app.reward;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

public class RewardPointItemClickListener implements View.OnClickListener {
    public final RewardPointAdapter.OnItemClickListener listener;
    public final RewardPointList item;

    public RewardPointItemClickListener(RewardPointAdapter.RewardPointViewHolder holder, RewardPointAdapter.OnItemClickListener listener, RewardPointList reward) {
        this.listener = listener;
        this.item = reward;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
