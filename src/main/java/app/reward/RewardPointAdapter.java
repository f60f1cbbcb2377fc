/*
 * Shows reward-point activities in a RecyclerView, each row with a name, a start~end date range,
 * an exchange deadline and an image. onCreateViewHolder inflates a row and wraps it in
 * RewardPointViewHolder. onBindViewHolder fills the row from the item at that position and
 * attaches a RewardPointItemClickListener, which reports the tapped item to the
 * OnItemClickListener given at construction.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.Date;
import java.util.List;

import app.bootstrap.AppContext;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import app.navigation2.AppInfo;

import date.format.DateFormatUtils;

import image.ImageLoader;

public class RewardPointAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null; the constructor
     * stores the given list itself.
     */
    public List<RewardPointList> items;
    /**
     * May be null; RewardPointItemClickListener checks it before calling.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RewardPointList item);
    }

    public RewardPointAdapter(List<RewardPointList> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RewardPointViewHolder viewHolder = (RewardPointViewHolder) holder;
        RewardPointList reward = items.get(position);
        OnItemClickListener listener = this.listener;

        viewHolder.nameView.setText(reward.getName());

        // getTimeLong is passed to Date(long), which reads it as milliseconds since the epoch.
        final Date startDate = new Date(reward.getStartDate().getTimeLong());
        // The formatted strings are also kept on the holder, so they reflect that holder's latest
        // bind.
        viewHolder.startDateText = AppInfo.formatDate(startDate, DateFormatUtils.getDefaultDateFormat());

        final Date endDate = new Date(reward.getEndDate().getTimeLong());
        viewHolder.endDateText = AppInfo.formatDate(endDate, DateFormatUtils.getDefaultDateFormat());

        final Date giftDate = new Date(reward.getExchangeEndDate().getTimeLong());
        // The exchange deadline uses the pattern held in the string resource
        // DateFormatUtils.dateFormatMd instead of the default format.
        viewHolder.exchangeEndDateText = AppInfo.formatDate(giftDate,
                AppContext.getResources().getString(DateFormatUtils.dateFormatMd));

        viewHolder.dateView.setText(viewHolder.startDateText + "~" + viewHolder.endDateText);
        // The formatted deadline is passed as the argument of the rewardpoint_gift_date format
        // string.
        viewHolder.giftDateView.setText(AppContext.context.getString(StringRes2.rewardpoint_gift_date, viewHolder.exchangeEndDateText));

        ImageLoader.with(viewHolder.itemView.getContext())
                .load("https:" + reward.getImageUrl(), viewHolder.picView);

        // A new click listener is made on every bind, so it carries this position's item and not
        // one from an earlier use of the holder.
        viewHolder.rootView.setOnClickListener(new RewardPointItemClickListener(viewHolder, listener, reward));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.rewardpoint_list_item, parent, false);
        return new RewardPointViewHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once per inflated row, and the three date strings from the
     * latest bind.
     */
    public static class RewardPointViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView picView;
        public TextView nameView;
        public TextView dateView;
        public TextView giftDateView;

        public String startDateText;
        public String endDateText;
        public String exchangeEndDateText;

        public RewardPointViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.picView = view.findViewById(IdRes2.rewardpoint_img);
            this.nameView = view.findViewById(IdRes2.reward_activity_name);
            this.dateView = view.findViewById(IdRes2.reward_activity_date);
            this.giftDateView = view.findViewById(IdRes2.reward_activity_giftdate);
        }
    }
}
