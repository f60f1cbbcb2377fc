/*
 * Binds a flat list of coupon-history rows to a RecyclerView, with each row item reporting its own
 * view type. Type 0 builds a CouponHistoryItemView that has a click listener attached, then fills
 * it with the coupon's date, time, title and a status line. Type 1 inflates a separator line
 * layout and binds nothing to it. Type 2 inflates a footer that shows a formatted last-update
 * time. Callers fill the public items list, and getItemCount, getItemViewType and onBindViewHolder
 * all read that list by position, so it must stay in step with what the RecyclerView has been
 * told.
 */
package app.coupon.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.StringRes2;
import app.coupon.history.model.CouponHistoryCouponItem;
import app.coupon.history.model.CouponHistoryFooterItem;
import app.coupon.history.model.CouponHistoryItem;
import app.coupon.history.view.CouponHistoryItemView;
import app.coupon.history.viewholder.CouponHistoryFooterViewHolder;
import app.coupon.history.viewholder.CouponHistoryItemViewHolder;
import app.coupon.history.viewholder.CouponHistoryLineViewHolder;
import app.coupon.history.viewholder.CouponHistoryViewHolder;
import app.coupontype.CouponTypeHelper;
import app.data.item.ItemData;
import date.DateUtils;
import app.ui.tradesorder.ViewUtils;
import cytero.CouponColors;
import cytero.CouponDrawables;
import cytero.CouponIds;
import cytero.CouponLayouts;
import cytero.CouponStrings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CouponHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. onCreateViewHolder handles only view types 0, 1 and 2 and leaves the
     * holder null for any other type. onBindViewHolder casts a type 0 row to
     * CouponHistoryCouponItem and a type 2 row to CouponHistoryFooterItem.
     */
    public List<CouponHistoryItem> items = new ArrayList<>();
    /**
     * Used only in onCreateViewHolder to look up the footer circle's tint colour; rows are
     * otherwise built from the parent's context.
     */
    public Context context;

    public CouponHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value chosen here reaches onCreateViewHolder as viewType and comes back in
        // onBindViewHolder through the holder's getItemViewType.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a CouponHistoryViewHolder, so this cast holds. Type
        // 1 rows match no case below and get no binding.
        CouponHistoryViewHolder itemHolder = (CouponHistoryViewHolder) holder;

        switch (itemHolder.getItemViewType()) {
            case 0: {
                CouponHistoryCouponItem itemCoupon = (CouponHistoryCouponItem) items.get(position);
                final CouponHistoryItemViewHolder couponItemHolder = (CouponHistoryItemViewHolder) itemHolder;
                ItemData coupon = itemCoupon.data;
                CouponHistoryItemView historyItemView = couponItemHolder.historyItemView;
                // The view is recycled, so the coupon it stores is replaced on every bind.
                historyItemView.couponData = coupon;
                long timeLong;
                String useStatus;
                // An unexpired coupon shows its used time and a status that depends on where it
                // was used; an expired coupon shows its expiry time and a fixed expired label.
                if (!coupon.isExpired) {
                    timeLong = coupon.usedDateTime.getTimeLong();
                    boolean isOffline = CouponHistoryItemView.UseType.from(coupon.useType)
                            == CouponHistoryItemView.UseType.Offline;
                    // CouponLocationNameJoiner may have copied a store name into remark. When that
                    // name is non-empty it takes priority over every other status, and it is
                    // inserted into the used-at-store template.
                    String locationName = coupon.remark;
                    if (locationName != null && !locationName.isEmpty()) {
                        useStatus = historyItemView.getResources()
                                .getString(com.torlanix.R.string.coupon_history_used_at_store, locationName);
                    } else if (isOffline) {
                        // Offline use with no store name falls back to the generic location
                        // wording, and gift coupons get their own variant of it.
                        useStatus = CouponTypeHelper.isGiftCoupon(coupon.couponType)
                                ? historyItemView.getResources().getString(CouponStrings.coupon_history_use_source_location_for_gift_coupon)
                                : historyItemView.getResources().getString(CouponStrings.coupon_history_use_source_location);
                    } else {
                        // The remaining cases are labelled by use source. Both app sources share
                        // one string, LocationWizard reuses the offline location wording, and any
                        // other source gets a plain used label.
                        switch (CouponHistoryItemView.UseSource.from(coupon.useSource)) {
                            case Web:
                                useStatus = historyItemView.getResources()
                                        .getString(CouponStrings.coupon_history_use_source_web);
                                break;
                            case iOSApp:
                            case AndroidApp:
                                useStatus = historyItemView.getResources()
                                        .getString(CouponStrings.coupon_history_use_source_app);
                                break;
                            case LocationWizard:
                                useStatus = CouponTypeHelper.isGiftCoupon(coupon.couponType)
                                        ? historyItemView.getResources()
                                        .getString(CouponStrings.coupon_history_use_source_location_for_gift_coupon)
                                        : historyItemView.getResources()
                                        .getString(CouponStrings.coupon_history_use_source_location);
                                break;
                            default:
                                useStatus = historyItemView.getResources().getString(CouponStrings.coupon_history_used);
                                break;
                        }
                    }
                } else {
                    timeLong = coupon.expiredDateTime.getTimeLong();
                    useStatus = historyItemView.getResources().getString(CouponStrings.coupon_history_expired);
                }
                // The date column holds the year from the device's default Calendar on the first
                // line and the month-day resource pattern on the second. The time column uses a
                // separate hour-minute-second pattern.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeLong);
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                String monthDay = DateUtils.format(timeLong,
                        historyItemView.getResources().getString(StringRes2.date_format_mm_dd));
                StringBuilder dateBuilder = new StringBuilder(year).append("\n").append(monthDay);
                historyItemView.dateText.setText(dateBuilder);
                String time = DateUtils.format(timeLong,
                        historyItemView.getResources().getString(StringRes2.date_format_hh_mm_ss));
                historyItemView.timeText.setText(time);
                historyItemView.titleText.setText(coupon.title);
                historyItemView.statusText.setText(useStatus);
                // This is computed again because the earlier isOffline exists only inside the
                // unexpired branch.
                boolean isOfflineUse = CouponHistoryItemView.UseType.from(coupon.useType)
                        == CouponHistoryItemView.UseType.Offline;
                // Only unexpired offline coupons with details can be opened
                if (coupon.hasDetail && isOfflineUse && !coupon.isExpired) {
                    // Both branches set clickability and the indicator's visibility, so a recycled
                    // view never keeps the state of the row it showed before.
                    historyItemView.setClickable(true);
                    historyItemView.detailIndicator.setVisibility(View.VISIBLE);
                } else {
                    historyItemView.setClickable(false);
                    historyItemView.detailIndicator.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                CouponHistoryFooterItem itemFooter = (CouponHistoryFooterItem) items.get(position);
                final CouponHistoryFooterViewHolder footerHolder = (CouponHistoryFooterViewHolder) itemHolder;
                // updateTime is in epoch milliseconds. It is formatted with the full date-time
                // pattern and then inserted into the footer's update-time template.
                long milliseconds = itemFooter.updateTime;
                Resources resources = footerHolder.updateTimeText.getResources();
                String dateTimeString = DateUtils.format(milliseconds,
                        resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss_1));
                footerHolder.updateTimeText.setText(
                        resources.getString(CouponStrings.coupon_history_footer_updatetime, dateTimeString));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType is not 0, 1 or 2.
        CouponHistoryViewHolder holder = null;
        LayoutInflater inflater;
        View v;

        switch (viewType) {
            case 0:
                CouponHistoryItemView couponItemView = new CouponHistoryItemView(parent.getContext());
                // Each coupon view gets its own listener, and that listener holds this adapter.
                couponItemView.setOnCouponHistoryItemClickListener(new CouponHistoryItemClickListener(this));
                holder = new CouponHistoryItemViewHolder(couponItemView);
                break;
            case 1:
                inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because RecyclerView attaches the row view itself.
                v = inflater.inflate(CouponLayouts.coupon_history_item_line_view, parent, false);
                holder = new CouponHistoryLineViewHolder(v);
                break;
            case 2:
                inflater = LayoutInflater.from(parent.getContext());
                v = inflater.inflate(CouponLayouts.coupon_history_item_footer_view, parent, false);
                int resId = CouponDrawables.coupon_history_timepoint_gray;
                // The drawable is tinted with the same colour for both colour arguments, and the
                // colour is resolved through the adapter's context rather than the parent's.
                Drawable circlePicture = ViewUtils.createTintedDrawable(resId,
                        context.getResources().getColor(CouponColors.cms_color_black_40),
                        context.getResources().getColor(CouponColors.cms_color_black_40));
                ((ImageView) v.findViewById(CouponIds.iv_coupon_history_item_footer_circle))
                        .setImageDrawable(circlePicture);
                holder = new CouponHistoryFooterViewHolder(v);
                break;
        }

        return holder;
    }

}
