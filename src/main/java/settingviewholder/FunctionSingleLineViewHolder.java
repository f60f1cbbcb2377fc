/*
 * Binds a one-line row and routes its tap: RowBinder fills the icon and title with no summary, and
 * the click handler picks a listener callback from the item's type and, for an ActionItem, from
 * its code.
 */
package settingviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.setting.SettingAdapter;
import app.ui.setting.SettingBaseAdapter;
import settingitem.ActionItem;
import settingitem.SettingItem;

/**
 * A single-line row: clear cache, licences, privacy, service description, or the update check.
 */
public class FunctionSingleLineViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingViewHolder<T> {
    public final ImageView iconView;
    public final TextView titleView;
    public final SettingAdapter.SettingItemListener listener;

    public FunctionSingleLineViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(com.torlanix.R.id.setting_item_icon);
        titleView = itemView.findViewById(com.torlanix.R.id.setting_item_title);
    }

    @Override
    public void bind(final T item) {
        // Passing null for the summary leaves any summary view in this layout untouched; only the
        // icon and title are filled.
        RowBinder.bind(iconView, titleView, null, item);
        itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // Any item that is not an ActionItem is treated as the update check, so another row
            // type bound here would trigger it too.
            if (!(item instanceof ActionItem)) {
                listener.onCheckUpdateClicked();
                return;
            }
            switch (((ActionItem) item).code) {
                case ActionItem.CLEAR_CACHE:
                    listener.onClearCacheClicked();
                    break;
                case ActionItem.LICENSES:
                    listener.onLicensesClicked();
                    break;
                case ActionItem.PRIVACY:
                    listener.onHelpClicked();
                    break;
                case ActionItem.SERVICE:
                    listener.onServiceDescriptionClicked();
                    break;
                // An ActionItem code outside these four cases makes the tap do nothing.
                default:
                    break;
            }
        });
    }
}
