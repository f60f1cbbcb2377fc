/*
 * Adds nothing to NotifyCheckBoxViewHolder: binding, the tap flip and the call to the listener all
 * come from the base class.
 */
package settingviewholder;

import android.view.View;

import app.ui.setting.SettingAdapter;
import settingitem.CheckBoxItem;

/** An e-mail notification switch row. */
public class EmailNotifyCheckBoxViewHolder<T extends CheckBoxItem> extends NotifyCheckBoxViewHolder<T> {
    public EmailNotifyCheckBoxViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView, listener);
    }
}
