/*
 * Shows one row per LoyaltyPointInfo, with an expiry label and a balance.
 */
package jaltadex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;
import date.DateFormatter;
import numberformat.PointFormatter;

public class LoyaltyPointExpireAdapter extends RecyclerView.Adapter {
    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutResources.member_loyalty_point_expire_date_viewholder, viewGroup, false);
        return new LoyaltyPointExpireViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only one view type is ever created, so this cast always matches.
        LoyaltyPointExpireViewHolder holder = (LoyaltyPointExpireViewHolder) viewHolder;
        LoyaltyPointInfo loyaltyPointInfo = items.get(i);
        // Both the item and its expire date must be present for a label; a permanent date shows
        // the permanent-validity text instead of a date.
        if (loyaltyPointInfo != null && loyaltyPointInfo.getExpireDate() != null) {
            if (MyPointDateItem.isPermanent(loyaltyPointInfo.getExpireDate())) {
                holder.tv_expire_date_text.setText(holder.itemView.getResources().getString(StringRes2.member_loyalty_point_permanent_validity));
            } else {
                DateFormatter formatter = new DateFormatter(loyaltyPointInfo.getExpireDate());
                formatter.applyDefaultPattern();
                // The formatter object itself is passed as the format argument, after its default
                // pattern is applied.
                holder.tv_expire_date_text.setText(holder.itemView.getContext().getString(StringRes2.member_loyalty_point_invalid_date, formatter));
            }
        } else {
            // Clearing the text stops a recycled row from showing the previous item's date.
            holder.tv_expire_date_text.setText("");
        }
        // The balance is still shown when only the date is missing; it is blank only when the
        // whole item is null.
        holder.tv_expire_date_points.setText(loyaltyPointInfo != null ? PointFormatter.format(loyaltyPointInfo.getBalancePoint()) : "");
    }
}
