package app.coupon.history.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;

import app.data.item.ItemData;
import router.AppRouter;

/**
 * One coupon of the history on its time line: the date and time it was used or expired, its title
 * and how it ended. A clickable row opens the coupon's detail.
 */
public class CouponHistoryItemView extends LinearLayout {

    /** Where a coupon was used. */
    public enum UseType {
        Online,
        Offline,
        Unknown;

        public static UseType from(String value) {
            for (UseType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    /** What a coupon was used with. */
    public enum UseSource {
        Web,
        iOSApp,
        AndroidApp,
        LocationWizard,
        Unknown;

        public static UseSource from(String value) {
            for (UseSource source : values()) {
                if (source.name().equalsIgnoreCase(value)) {
                    return source;
                }
            }
            return Unknown;
        }
    }

    /** Hears a click on a row that can be opened; by default it opens the coupon's detail. */
    public interface OnCouponHistoryItemClickListener {
        default void onCouponHistoryItemClick(CouponHistoryItemView view) {
            ItemData coupon = view.couponData;
            if (coupon != null) {
                AppRouter.cyteRo(coupon.id, coupon.slaveId, "arg_from_coupon_history").navigate(view.getContext(), null);
            }
        }
    }

    public ItemData couponData;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView statusText;
    public final View detailIndicator;
    private OnCouponHistoryItemClickListener listener;

    public CouponHistoryItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.coupon_history_item_view, this, true);
        dateText = findViewById(R.id.tv_coupon_history_item_date);
        timeText = findViewById(R.id.tv_coupon_history_item_time);
        titleText = findViewById(R.id.tv_coupon_history_item_title);
        statusText = findViewById(R.id.tv_coupon_history_item_status);
        detailIndicator = findViewById(R.id.iv_coupon_history_item_detail);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onCouponHistoryItemClick(this);
            }
        });
        setClickable(false);
    }

    public void setOnCouponHistoryItemClickListener(OnCouponHistoryItemClickListener listener) {
        this.listener = listener;
    }
}
