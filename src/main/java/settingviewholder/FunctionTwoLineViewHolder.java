/*
 * Binds a two-line row and routes its tap: RowBinder fills the icon, title and summary, then the
 * click handler picks a listener callback by the item's type and, for a DetailItem, by its code.
 */
package settingviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.setting.SettingAdapter;
import app.ui.setting.SettingBaseAdapter;
import settingitem.DetailItem;
import settingitem.RefereeItem;
import settingitem.SettingItem;

/**
 * A row with a value under its title: version (tap checks for an update), rate the app, or the
 * referee. Built without a listener, the row does nothing when tapped.
 */
public class FunctionTwoLineViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingViewHolder<T> {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView summaryView;
    public final SettingAdapter.SettingItemListener listener;

    public FunctionTwoLineViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(com.torlanix.R.id.setting_item_icon);
        titleView = itemView.findViewById(com.torlanix.R.id.setting_item_title);
        summaryView = itemView.findViewById(com.torlanix.R.id.setting_item_summary);
    }

    @Override
    public void bind(final T item) {
        RowBinder.bind(iconView, titleView, summaryView, item);
        // With no listener, the click handler is set to null and the row is made unclickable, so
        // it takes no taps at all.
        if (listener == null) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        itemView.setOnClickListener(v -> {
            // The RefereeItem check comes first, so such an item reaches onRefereeClicked even if
            // it is also a DetailItem.
            if (item instanceof RefereeItem) {
                listener.onRefereeClicked();
            } else if (item instanceof DetailItem) {
                int code = ((DetailItem) item).code;
                if (code == DetailItem.VERSION) {
                    listener.onCheckUpdateClicked();
                } else if (code == DetailItem.RATING) {
                    listener.onRateAppClicked();
                } else {
                    listener.onRefereeClicked();
                }
            }
        });
    }
}
