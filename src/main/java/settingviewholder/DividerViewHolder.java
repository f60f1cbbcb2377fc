package settingviewholder;

import android.view.View;

import app.ui.setting.SettingBaseAdapter;
import settingitem.SettingItem;

/** A divider line; the layout shows it as it is. */
public class DividerViewHolder extends SettingBaseAdapter.SettingViewHolder<SettingItem> {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
