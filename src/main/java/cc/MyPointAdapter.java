/*
 * Builds the rows of a promotion page from the list of PromotionItem, choosing a view by each
 * item's getType. Types 1, 4 and 5 share a header, 7 is a countdown, 2 is a sale-page cell, and
 * any other type gets a text row. The header, countdown and sale-page holders are inner classes
 * that read the adapter's single data object and listener. The text holder only receives a string
 * and a notice flag. The list is held by reference, so changes its owner makes show only after the
 * owner notifies this adapter.
 */
package cc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.module.promotion.ui.v2.CountDownViewHolder;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import app.promotion2.PromotionItem;
import app.promotion2.PromotionTextItem;
import app.promotion2.PromotionTextTypeEightItem;
import app.promotion2.SalePagePromotionItem;
import date.DateRangeFormatter;
import dc.CountDownCalculator;
import dc.CountDownRefreshable;
import image.ImageLoader;
import s2.PromotionTypes;

/**
 * The rows of a promotion page: the promotion (types 1, 4 and 5), its countdown (7), text rows (3
 * for rules, 8 for notices) and its sale pages (2), two to a row. The list is the screen's own,
 * so positions match its span lookup.
 */
public class MyPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the rows' taps do. */
    public interface Listener {
        void onInfoClick(PromotionV2Data data);

        /**
         * position is the adapter position at tap time, not at bind time.
         */
        void onSalePageClick(SalePagePromotionItem item, int position);
    }

    /**
     * Not copied: it is the same list object the caller passed in.
     */
    public final List<PromotionItem> items;
    public final PromotionV2Data data;
    private final Listener listener;

    public MyPointAdapter(List<PromotionItem> items, PromotionV2Data data, Listener listener) {
        this.items = items;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item, so the same number picks the holder in onCreateViewHolder
        // and the branch in onBindViewHolder.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // These three types share one header layout; bind tells type 5 apart.
            case 1:
            case 4:
            case 5:
                return new HeaderHolder(inflater.inflate(R.layout.promote_detail_header_item, parent, false));
            case 7:
                return new CountDownHolder(inflater.inflate(R.layout.promote_count_down_item, parent, false));
            case 2:
                return new SalePageHolder(inflater.inflate(R.layout.promote_salepage_item, parent, false));
            // Types 3 and 8 land here. Binding then sets text only for PromotionTextItem and
            // PromotionTextTypeEightItem.
            default:
                return new TextHolder(inflater.inflate(R.layout.promote_text_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PromotionItem item = items.get(position);
        // Branches test the holder class first, then the item class for text rows. The cast to
        // SalePagePromotionItem relies on type 2 items being of that class.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(item.getType() == 5);
        } else if (holder instanceof CountDownHolder) {
            ((CountDownHolder) holder).refresh();
        } else if (holder instanceof SalePageHolder) {
            ((SalePageHolder) holder).bind((SalePagePromotionItem) item);
        } else if (item instanceof PromotionTextItem) {
            ((TextHolder) holder).bind(((PromotionTextItem) item).text, false);
        } else if (item instanceof PromotionTextTypeEightItem) {
            ((TextHolder) holder).bind(((PromotionTextTypeEightItem) item).text, true);
        }
    }

    /**
     * Inner, not static, because bind reads the adapter's data and listener.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView period;
        final TextView tier;
        final TextView info;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.promote_detail_header_title);
            period = itemView.findViewById(R.id.promote_detail_header_period);
            tier = itemView.findViewById(R.id.promote_detail_header_tier);
            info = itemView.findViewById(R.id.promote_detail_header_info);
        }

        /**
         * The caller passes true only for type 5 rows.
         */
        void bind(boolean showTier) {
            title.setText(data.getName());
            // The period is hidden for a regular promotion or when either end is missing.
            // Otherwise the getTime strings go through Long.parseLong, which throws
            // NumberFormatException on a non-numeric value.
            if (data.isRegular() || data.getStartDateTime() == null || data.getEndDateTime() == null) {
                period.setVisibility(View.GONE);
            } else {
                DateRangeFormatter formatter = new DateRangeFormatter(
                        Long.parseLong(data.getStartDateTime().getTime()), Long.parseLong(data.getEndDateTime().getTime()));
                formatter.applyDefaultFormat();
                period.setVisibility(View.VISIBLE);
                period.setText(formatter.toString());
            }
            // The tier line needs three things: a type 5 row, the type and discount codes passing
            // isTypeFive, and a non-empty tier list. Only the first tier's card name is shown.
            if (showTier && PromotionTypes.isTypeFive(data.getTypeDef(), data.getDiscountTypeDef())
                    && data.getPromotionTargetMemberTierList() != null && !data.getPromotionTargetMemberTierList().isEmpty()) {
                tier.setVisibility(View.VISIBLE);
                tier.setText(tier.getContext().getString(R.string.strings_promote_crm_member,
                        data.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName()));
            } else {
                tier.setVisibility(View.GONE);
            }
            // Reports the adapter's one data object, whichever header row was tapped.
            info.setOnClickListener(v -> listener.onInfoClick(data));
        }
    }

    /** The time left until the promotion ends, in days or hours, minutes and seconds. */
    class CountDownHolder extends RecyclerView.ViewHolder implements CountDownRefreshable {
        /**
         * Wraps the shared countdown views; the day line is looked up separately.
         */
        final CountDownViewHolder views;
        final TextView days;

        CountDownHolder(View itemView) {
            super(itemView);
            views = new CountDownViewHolder(itemView);
            days = itemView.findViewById(R.id.promote_count_down_days);
        }

        @Override
        public void refresh() {
            // With no end time the row is hidden and no other view is touched.
            if (data.getEndDateTime() == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Computed from the current time at bind, so the display changes only when refresh
            // runs again.
            CountDownCalculator.Remaining remaining = CountDownCalculator.remaining(
                    Long.parseLong(data.getEndDateTime().getTime()), System.currentTimeMillis());
            CountDownViewHolder.CountDownState state = views.resolveState(remaining);
            // Over 24 hours shows only the day count. A finished countdown shows only the finished
            // text. Every other state hides the day line and shows the clock below.
            if (state == CountDownViewHolder.CountDownState.OVER_24_HOUR) {
                days.setVisibility(View.VISIBLE);
                days.setText(days.getContext().getString(R.string.promote_count_down_days, remaining.days));
            } else if (state == CountDownViewHolder.CountDownState.FINISH) {
                days.setVisibility(View.VISIBLE);
                days.setText(R.string.promote_count_down_finished);
            } else {
                days.setVisibility(View.GONE);
            }
            boolean showClock = state != CountDownViewHolder.CountDownState.OVER_24_HOUR
                    && state != CountDownViewHolder.CountDownState.FINISH;
            // The hour group shows only when at least one hour is left. Minutes and seconds show
            // in every clock state.
            views.setHourVisibility(showClock && remaining.hours > 0 ? View.VISIBLE : View.GONE);
            views.setMinVisibility(showClock ? View.VISIBLE : View.GONE);
            views.secDigit1.setVisibility(showClock ? View.VISIBLE : View.GONE);
            views.secLabel.setVisibility(showClock ? View.VISIBLE : View.GONE);
            if (showClock) {
                // The second digit of each pair is the value modulo 10, so 37 minutes puts 7 in
                // minDigit1. The first digit is set through setDigit.
                views.setDigit(views.hourDigit0, remaining.hours);
                views.hourDigit1.setText(String.valueOf(remaining.hours % 10));
                views.setDigit(views.minDigit0, remaining.minutes);
                views.minDigit1.setText(String.valueOf(remaining.minutes % 10));
                views.setDigit(views.secDigit0, remaining.seconds);
                views.secDigit1.setText(String.valueOf(remaining.seconds % 10));
            } else {
                // Hour and minute groups are already hidden above; this hides the remaining
                // seconds digit.
                views.secDigit0.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static because it uses nothing from the adapter.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.promote_text);
        }

        void bind(String value, boolean notice) {
            text.setText(value);
            // A notice (type 8 item) is drawn in the regular red; rules and titles are drawn in
            // black.
            text.setTextColor(text.getContext().getColor(notice ? R.color.cms_color_regularRed : R.color.cms_color_black));
        }
    }

    class SalePageHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView price;
        final TextView selected;

        SalePageHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.promote_salepage_pic);
            title = itemView.findViewById(R.id.promote_salepage_title);
            price = itemView.findViewById(R.id.promote_salepage_price);
            selected = itemView.findViewById(R.id.promote_salepage_selected);
        }

        void bind(SalePagePromotionItem item) {
            SalePageWrapper salePage = item.salePage;
            // With no info, the price falls back to 0 and the image url to null, and the row still
            // binds.
            SalePageV2Info.Data info = salePage.salePageInfo != null ? salePage.salePageInfo.data : null;
            title.setText(salePage.getTitle());
            BigDecimal amount = info != null && info.price != null ? info.price : BigDecimal.ZERO;
            // A dollar sign plus a number in the default locale's grouping. In an English locale
            // 1234.5 shows as $1,234.5.
            price.setText("$" + NumberFormat.getNumberInstance().format(amount));
            // Uses only the first main image. The list is read without a null check whenever info
            // is present.
            String url = info != null && !info.mainImageList.isEmpty() ? info.mainImageList.get(0).PicUrl : null;
            ImageLoader.getInstance(itemView.getContext()).load(url, picture);
            // The flag is set when the rows are built, from the basket's contents.
            selected.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                // NO_POSITION, as for a row being removed, skips the call.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSalePageClick(item, position);
                }
            });
        }
    }
}
