/*
 * Fills a row's views from a SettingItem for the row holders; a null icon or summary view is
 * skipped, and the title view is always written.
 */
package settingviewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import settingitem.SettingItem;

/** Fills the icon, title and summary a settings row shows; a missing part is hidden. */
final class RowBinder {
    private RowBinder() {
    }

    static void bind(ImageView iconView, TextView titleView, TextView summaryView, SettingItem item) {
        if (iconView != null) {
            // An iconRes of 0 means there is no icon, so the view is removed from the layout
            // instead of being left blank.
            if (item.iconRes != 0) {
                iconView.setImageResource(item.iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
        titleView.setText(item.title);
        if (summaryView != null) {
            summaryView.setText(item.getDescription());
            summaryView.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        }
    }
}
