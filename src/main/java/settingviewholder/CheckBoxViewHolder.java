/*
 * Adds nothing to NotifyCheckBoxViewHolder: binding, the tap flip and the call to the listener all
 * come from the base class.
 */
package settingviewholder;

import android.view.View;

import app.ui.setting.SettingAdapter;
import settingitem.CheckBoxItem;

/** The SMS promotion switch row. */
public class CheckBoxViewHolder<T extends CheckBoxItem> extends NotifyCheckBoxViewHolder<T> {
    public CheckBoxViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView, listener);
    }
}
