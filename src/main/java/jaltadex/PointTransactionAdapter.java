/*
 * Shows transactions, treating the last item as a footer. Type 0 rows get
 * LoyaltyPointTransactionViewHolder with the listener; type 1 gets PointFooterViewHolder. Binding
 * goes through the shared bind method.
 */
package jaltadex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.LayoutResources;

/**
 * 紅利點數 adapter
 */

public class PointTransactionAdapter extends RecyclerView.Adapter{

    public List<LoyaltyPointTransaction> items = new ArrayList<>();
    public LoyaltyPointView.ViewListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is a footer: with five items, positions 0 to 3 are type 0 and
        // position 4 is type 1; a single item is rendered as the footer.
        if (position >= getItemCount() - 1) { // 設定 footer view
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        PointTransactionViewHolder viewHolder;
        if (viewType == 0) {
            View itemView = inflater.inflate(LayoutResources.member_loyalty_point_transaction_viewholder, viewGroup, false);
            // The listener is read when the holder is created, so it must be assigned before rows
            // are first built.
            viewHolder = new LoyaltyPointTransactionViewHolder(itemView, listener);
        } else {
            View itemView = inflater.inflate(LayoutResources.member_loyalty_point_transaction_footer, viewGroup, false);
            viewHolder = new PointFooterViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((PointTransactionViewHolder)viewHolder).bind(items.get(i));
        ((PointTransactionViewHolder)viewHolder).isRecyclable();
    }


}
