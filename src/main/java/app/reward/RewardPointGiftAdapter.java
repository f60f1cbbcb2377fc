/*
 * Lists gifts that can be exchanged for reward points and marks each row as available or not by
 * comparing its point cost with the user's balance. The balance is set at construction, and
 * onBindViewHolder reads it for every row. Each row shows the cost with a points suffix. It then
 * either enables the exchange button with a TaggedClickListener built from the listener and the
 * gift, or shows a disable mask and removes the click handler.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import app.clicks.TaggedClickListener;

import image.ImageLoader;

public class RewardPointGiftAdapter extends RecyclerView.Adapter {

    public List<RewardPointGiftList> gifts;
    public GiftClickListener listener;

    /**
     * The balance that each gift's cost is compared with; a change only affects rows bound
     * afterwards.
     */
    public int userPoint;

    public interface GiftClickListener {
        void onGiftClick(RewardPointGiftList gift);
    }

    public RewardPointGiftAdapter(List<RewardPointGiftList> gifts, int userPoint, GiftClickListener listener) {
        this.gifts = new ArrayList<>();
        // The given list is stored as is and read directly by getItemCount and onBindViewHolder,
        // so it must be non-null.
        this.gifts = gifts;
        this.userPoint = userPoint;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        RewardPointGiftList gift = gifts.get(position);
        int userPoint = this.userPoint;
        GiftClickListener listener = this.listener;

        viewHolder.nameView.setText(gift.getName());
        // The cost is joined directly to a string-resource suffix, e.g. 300 followed by the
        // rewardpoint_bottom_pointtext text.
        viewHolder.exchangeView.setText(gift.getPoint() + AppContext.getResources().getString(StringRes2.rewardpoint_bottom_pointtext));

        ImageLoader.with(viewHolder.itemView.getContext())
                .load("https:" + gift.getImageUrl(), viewHolder.picView);

        // A cost equal to the balance counts as affordable: with 500 points, a 500-point gift is
        // enabled and a 501-point gift is not.
        if (gift.getPoint() <= userPoint) {
            // Both branches set the mask, text, text color, background and click handler, so a
            // recycled row never keeps state from another gift.
            viewHolder.disableMask.setVisibility(View.GONE);
            // setText with an int takes it as a string resource id.
            viewHolder.exchangeButton.setText(StringRes2.reward_can_exchange_lint_text);
            viewHolder.exchangeButton.setTextColor(ContextCompat
                    .getColor(viewHolder.itemView.getContext(), ColorResources.white));
            viewHolder.exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_exchange_item);
            viewHolder.exchangeButton.setOnClickListener(new TaggedClickListener(listener, gift));
        } else {
            viewHolder.disableMask.setVisibility(View.VISIBLE);
            viewHolder.exchangeButton.setText(StringRes2.reward_not_exchange_lint_text);
            viewHolder.exchangeButton.setTextColor(ContextCompat
                    .getColor(viewHolder.itemView.getContext(), ColorResources.cms_color_black_40));
            viewHolder.exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_not_exchange_item);
            // With no handler, taps on a gift the balance cannot cover do nothing.
            viewHolder.exchangeButton.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent supplies the
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.reward_gift_detail_list_item, parent, false);
        return new GiftViewHolder(itemView);
    }

    /**
     * Holds the five row views, looked up once per inflated row.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;

        public ImageView picView;
        public TextView nameView;
        public TextView exchangeView;
        public ImageView disableMask;
        public TextView exchangeButton;

        public GiftViewHolder(View view) {
            super(view);
            this.picView = view.findViewById(IdRes2.reward_list_item_pic);
            this.nameView = view.findViewById(IdRes2.reward_name_item_title);
            this.exchangeView = view.findViewById(IdRes2.reward_exchange_text);
            this.disableMask = view.findViewById(IdRes2.reward_list_item_disable_mask);
            this.exchangeButton = view.findViewById(IdRes2.reward_can_exchange_text);
        }
    }
}
