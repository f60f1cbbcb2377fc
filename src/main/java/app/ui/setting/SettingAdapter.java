/*
 * Supplies the settings RecyclerView, turning each SettingItem's type into a layout and holder
 * pair. The item list and the click listener are public fields set from outside; the listener is
 * handed to holders only when they are created.
 */
package app.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bootstrap.LayoutResources;

import java.util.ArrayList;
import java.util.List;

import settingitem.SettingItem;
import settingviewholder.CheckBoxViewHolder;
import settingviewholder.DividerViewHolder;
import settingviewholder.EmailLanguageViewHolder;
import settingviewholder.EmailNotifyCheckBoxViewHolder;
import settingviewholder.FunctionSingleLineViewHolder;
import settingviewholder.FunctionTwoLineViewHolder;
import settingviewholder.NotifyCheckBoxViewHolder;
import settingviewholder.SectionViewHolder;

public class SettingAdapter extends SettingBaseAdapter {

    /**
     * Shared with whoever fills it; the adapter neither copies it nor signals changes itself.
     */
    public List<SettingItem> items = new ArrayList<>();
    /**
     * Must be set before the first holders are created, since existing holders keep the value they
     * were built with.
     */
    public SettingItemListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        SettingViewHolder viewHolder = holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating from the parent's context keeps the parent's theme; each inflate passes false
        // because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingViewHolder target;

        switch (viewType) {
            // Section headers use the same layout and holder for types 0, 6 and 11, with no
            // listener since headers take no clicks.
            case 0: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_section, parent, false);
                target = new SectionViewHolder<>(view);
                break;
            }
            // Types 1 to 5 share the checkbox layout and NotifyCheckBoxViewHolder; they differ
            // only in the item they bind.
            case 1: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new NotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 2: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new NotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 3: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new NotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 4: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new NotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 5: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new NotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 6: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_section, parent, false);
                target = new SectionViewHolder<>(view);
                break;
            }
            // Types 7 to 9 reuse the checkbox layout but with EmailNotifyCheckBoxViewHolder, so a
            // getType of 8 gives that holder.
            case 7: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new EmailNotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 8: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new EmailNotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            case 9: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new EmailNotifyCheckBoxViewHolder<>(view, listener);
                break;
            }
            // Type 10 gets the divider holder, which takes no listener, the same as unknown types
            // below.
            case 10: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_divider, parent, false);
                target = new DividerViewHolder(view);
                break;
            }
            case 11: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_section, parent, false);
                target = new SectionViewHolder<>(view);
                break;
            }
            // Types 12, 13 and 15 use the two-line layout with the listener.
            case 12: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_two_line, parent, false);
                target = new FunctionTwoLineViewHolder<>(view, listener);
                break;
            }
            case 13: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_two_line, parent, false);
                target = new FunctionTwoLineViewHolder<>(view, listener);
                break;
            }
            // Type 14 builds the same two-line holder but with a null listener.
            case 14: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_two_line, parent, false);
                target = new FunctionTwoLineViewHolder<>(view, null);
                break;
            }
            case 15: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_two_line, parent, false);
                target = new FunctionTwoLineViewHolder<>(view, listener);
                break;
            }
            // Types 16 to 19 and 22 use the single-line layout and holder with the listener.
            case 16: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_single_line, parent, false);
                target = new FunctionSingleLineViewHolder<>(view, listener);
                break;
            }
            case 17: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_single_line, parent, false);
                target = new FunctionSingleLineViewHolder<>(view, listener);
                break;
            }
            case 18: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_single_line, parent, false);
                target = new FunctionSingleLineViewHolder<>(view, listener);
                break;
            }
            case 19: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_single_line, parent, false);
                target = new FunctionSingleLineViewHolder<>(view, listener);
                break;
            }
            // Type 20 pairs the checkbox layout with the plain CheckBoxViewHolder.
            case 20: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_checkbox_preference, parent, false);
                target = new CheckBoxViewHolder<>(view, listener);
                break;
            }
            // Type 21 is the only one using the email language layout.
            case 21: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_email_lang, parent, false);
                target = new EmailLanguageViewHolder<>(view, listener);
                break;
            }
            case 22: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_function_single_line, parent, false);
                target = new FunctionSingleLineViewHolder<>(view, listener);
                break;
            }
            // Any other type falls back to a divider, so an unmatched item type shows as a divider
            // rather than failing.
            default: {
                View view = inflater.inflate(
                        LayoutResources.setting_item_divider, parent, false);
                target = new DividerViewHolder(view);
                break;
            }
        }

        return target;
    }

    /**
     * One callback per clickable row action; holders built with the listener call into it.
     */
    public interface SettingItemListener {
        void onPromotionClicked();

        void onTradesOrderClicked();

        void onPriceDropClicked();

        void onCustomerServiceClicked();

        void onCyteRoClicked();

        void onEmailPromotionClicked();

        void onEmailTradesOrderClicked();

        void onEmailPriceDropClicked();

        void onSmsPromoteClicked();

        void onCheckUpdateClicked();

        void onRateAppClicked();

        void onRefereeClicked();

        void onHelpClicked();

        void onServiceDescriptionClicked();

        void onClearCacheClicked();

        void onEmailLangClicked();

        void onSpacerClicked();

        void onLicensesClicked();
    }
}
