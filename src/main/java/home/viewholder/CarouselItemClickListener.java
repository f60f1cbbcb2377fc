/*
 * Handles a tap on one banner of a carousel. It logs the tap with the banner's one-based index and
 * records which banner was chosen on the holder's shared carousel data. It then forwards that
 * data, with the list position, to the holder's click listener.
 */
package home.viewholder;

import app.bootstrap.AppContext;
import app.bootstrap.StringRes2;

import banner.pager.BannerPagerAdapter;

import homeadapter.HomeItemClickListener;

import analytics.AnalyticsTracker;

public class CarouselItemClickListener implements BannerPagerAdapter.OnBannerClickListener {

    public final CarouselViewHolder holder;
    /**
     * Adapter position of the carousel row, captured at bind time and passed through unchanged on
     * click.
     */
    public final int position;

    public CarouselItemClickListener(CarouselViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onBannerClick(int bannerIndex) {
        AnalyticsTracker.getInstance().sendGaEvent(AppContext.getResources().getString(StringRes2.ga_label_sp_carouse));
        // bannerIndex is zero-based, so the event carries 1 for the first banner.
        AnalyticsTracker.getInstance().sendFaEvent(AppContext.context.getString(StringRes2.fa_home),
                AppContext.context.getString(StringRes2.fa_old_sp_carousel), bannerIndex + 1, null);
        if (this.holder.clickListener != null) {
            // selectedTemplate is written on the shared CarouselItem before the callback so the
            // listener can read which banner was tapped; the cast requires the holder's listener
            // to be a HomeItemClickListener.
            this.holder.carouselData.selectedTemplate = this.holder.items.get(bannerIndex).template;
            ((HomeItemClickListener) this.holder.clickListener).onItemClick(this.holder.carouselData, position);
        }
    }
}
