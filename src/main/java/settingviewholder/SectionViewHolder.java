/*
 * Binds a section header by writing the item's title into the layout's section title view; the
 * header has no click handling.
 */
package settingviewholder;

import android.view.View;
import android.widget.TextView;

import app.ui.setting.SettingBaseAdapter;
import settingitem.SectionItem;

/** A section header: its title. */
public class SectionViewHolder<T extends SectionItem> extends SettingBaseAdapter.SettingViewHolder<T> {
    public final TextView titleView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.torlanix.R.id.setting_item_section_title);
    }

    @Override
    public void bind(T item) {
        titleView.setText(item.title);
    }
}
