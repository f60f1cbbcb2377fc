/*
 * Shows a text-only title entry whose color depends on the template's display definition. bind
 * keeps the item's index and uses the highlight color when the definition is "HighLight", a fixed
 * color otherwise. It also tags the title view with the template. A tap logs labels chosen by item
 * type with the index plus one and calls performItemClick.
 */
package home.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.TextTitleItem;

import layoutitem.ProductImageItem;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import analytics.AnalyticsTracker;

public class TextTitleViewHolder extends HomeViewHolder implements View.OnClickListener {
    public TextView titleText;
    /**
     * The item's own index, not the adapter position; onClick reports it one-based.
     */
    public int position;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public TextTitleViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        itemView.setOnClickListener(this);

        titleText = itemView.findViewById(IdRes2.sp_template_txt_title);

    }

    @Override
    public void bind(HomeItemData data, int position) {
        TextTitleItem item = (TextTitleItem) data;

        this.boundItem = item;
        this.itemPosition = position;
        this.position = item.index;

        ProductImageItem productImageItem = item.imageItem;
        // The comparison is case-sensitive, and getDisplayDef must not be null.
        if (productImageItem.template.getDisplayDef().equals("HighLight")) {
            titleText.setTextColor(AppContext.getResources().getColor(ColorResources.font_ad_highlight));
        } else {
            // The else branch sets the color on every bind so a reused holder does not keep the
            // highlight.
            titleText.setTextColor(Color.parseColor("#4a4e5c"));
        }

        titleText.setText(productImageItem.getTitle());

        // The template is stored on the title view for code that reads its tag.
        titleText.setTag(productImageItem.template);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), position + 1, null);
        performItemClick();
    }
}
