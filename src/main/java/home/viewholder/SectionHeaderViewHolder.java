/*
 * Draws a section header with a title, a background color and an optional "see more" link. bind
 * shows the link and makes the whole row clickable only when the header asks for it. A tap just
 * forwards to performItemClick, with no analytics.
 */
package home.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.bootstrap.IdRes2;

import homeitem.HomeItemData;
import homeitem.SectionHeaderItem;

import app.ui.tradesorder.ViewUtils;

import appcontext.AppContextHolder;

import theme.ColorRes;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

public class SectionHeaderViewHolder extends HomeViewHolder implements View.OnClickListener {

    public TextView titleView;

    public TextView seeMoreView;

    public SectionHeaderViewHolder(View v, HomeClickListener l) {
        super(v, l);

        v.setOnClickListener(this);
        titleView = v.findViewById(IdRes2.title);
        seeMoreView = v.findViewById(IdRes2.see_more);

        Resources resources = AppContextHolder.getInstance().getResources();
        // The same more-link color is passed for both color arguments.
        ViewUtils.setTextColors(seeMoreView, resources.getColor(ColorRes.font_common_morelink),
                AppContextHolder.getInstance().getResources().getColor(ColorRes.font_common_morelink));
    }

    @Override
    public void bind(HomeItemData data, int position) {
        SectionHeaderItem item = (SectionHeaderItem) data;

        this.boundItem = item;
        this.itemPosition = position;

        // The background is reset on every bind, so a reused holder takes this header's color.
        itemView.setBackgroundColor(item.header.backgroundColor);

        String title = item.header.title;
        titleView.setText(title);

        // setClickable(false) keeps the row's listener from firing, so headers without see more
        // ignore taps; both branches run on every bind because holders are reused.
        if (item.header.showMore) {
            itemView.setClickable(true);
            seeMoreView.setVisibility(View.VISIBLE);
        } else {
            itemView.setClickable(false);
            seeMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        performItemClick();
    }
}
