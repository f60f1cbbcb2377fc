/*
 * Binds the e-mail language row: the item's description is put into the row's title view through a
 * formatted string, and a tap anywhere on the row calls the listener's language callback.
 */
package settingviewholder;

import android.view.View;
import android.widget.TextView;

import app.ui.setting.SettingAdapter;
import app.ui.setting.SettingBaseAdapter;
import settingitem.EmailLanguageItem;

/** The e-mail language row: the chosen language; a tap opens the language page. */
public class EmailLanguageViewHolder<T extends EmailLanguageItem> extends SettingBaseAdapter.SettingViewHolder<T> {
    public final TextView languageView;
    public final SettingAdapter.SettingItemListener listener;

    public EmailLanguageViewHolder(View itemView, SettingAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        languageView = itemView.findViewById(com.torlanix.R.id.setting_item_title);
    }

    @Override
    public void bind(T item) {
        // The title view shows the item's description inside the setting_email_lang_row format,
        // not the item's title.
        languageView.setText(itemView.getContext().getString(com.torlanix.R.string.setting_email_lang_row, item.getDescription()));
        itemView.setOnClickListener(v -> {
            // A holder built with a null listener still binds, but its taps do nothing.
            if (listener != null) {
                listener.onEmailLangClicked();
            }
        });
    }
}
