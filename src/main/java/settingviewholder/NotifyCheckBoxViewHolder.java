/*
 * Binds a notification switch row and forwards its taps. RowBinder fills the icon, title and
 * summary; the box mirrors the item's checked flag; and a tap on the row flips that flag before
 * onToggle maps the item's code to one listener callback.
 */
package settingviewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.setting.SettingAdapter;
import app.ui.setting.SettingBaseAdapter;
import settingitem.CheckBoxItem;

/**
 * A notification switch row. A tap flips the switch on screen and tells the listener which switch
 * it was; the listener stores and sends the change.
 */
public class NotifyCheckBoxViewHolder<T extends CheckBoxItem> extends SettingBaseAdapter.SettingViewHolder<T> {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView summaryView;
    public final CheckBox checkBox;
    public final SettingAdapter.SettingItemListener listener;

    public NotifyCheckBoxViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(com.torlanix.R.id.setting_item_icon);
        titleView = itemView.findViewById(com.torlanix.R.id.setting_item_title);
        summaryView = itemView.findViewById(com.torlanix.R.id.setting_item_summary);
        checkBox = itemView.findViewById(com.torlanix.R.id.setting_item_checkbox);
    }

    @Override
    public void bind(final T item) {
        RowBinder.bind(iconView, titleView, summaryView, item);
        checkBox.setChecked(item.checked);
        // The whole row is the tap target, so the box itself does not take touches.
        checkBox.setClickable(false);
        itemView.setOnClickListener(v -> {
            // The item's flag is flipped first and the box follows it, so a later rebind shows the
            // same state; for example, checked true becomes false and the box unticks.
            item.checked = !item.checked;
            checkBox.setChecked(item.checked);
            // Without a listener, the switch still flips on screen and in the item, but nothing
            // hears of it.
            if (listener != null) {
                onToggle(item.code);
            }
        });
    }

    /** Hands the tapped switch to the listener. */
    public void onToggle(int code) {
        // onToggle calls the listener with no null check, so any caller must make sure a listener
        // was given.
        switch (code) {
            case CheckBoxItem.PRICE_DROP:
                listener.onPriceDropClicked();
                break;
            case CheckBoxItem.TRADES_ORDER:
                listener.onTradesOrderClicked();
                break;
            case CheckBoxItem.CUSTOMER_SERVICE:
                listener.onCustomerServiceClicked();
                break;
            case CheckBoxItem.PROMOTION:
                listener.onPromotionClicked();
                break;
            case CheckBoxItem.CYTERO:
                listener.onCyteRoClicked();
                break;
            case CheckBoxItem.EMAIL_PRICE_DROP:
                listener.onEmailPriceDropClicked();
                break;
            case CheckBoxItem.EMAIL_TRADES_ORDER:
                listener.onEmailTradesOrderClicked();
                break;
            case CheckBoxItem.EMAIL_PROMOTION:
                listener.onEmailPromotionClicked();
                break;
            case CheckBoxItem.SMS_PROMOTE:
                listener.onSmsPromoteClicked();
                break;
            // A code that matches none of these cases is flipped on screen but reported to no one.
            default:
                break;
        }
    }
}
