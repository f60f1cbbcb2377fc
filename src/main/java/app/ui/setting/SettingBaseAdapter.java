/*
 * Defines the settings adapter base, typing its holders as SettingViewHolder, whose bind does
 * nothing unless a subclass overrides it.
 */
package app.ui.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import settingitem.SettingItem;

public abstract class SettingBaseAdapter extends RecyclerView.Adapter<SettingBaseAdapter.SettingViewHolder> {
    public abstract static class SettingViewHolder<T extends SettingItem> extends RecyclerView.ViewHolder {

        public SettingViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {
            // override in sub-classes
        }
    }
}
