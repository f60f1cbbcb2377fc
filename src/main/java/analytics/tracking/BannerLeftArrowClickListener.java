/*
 * Forwards a tap on a banner's left arrow to that banner's current click strategy, and does
 * nothing when no strategy is set.
 */
package analytics.tracking;

import android.view.View;

import banner.BannerClickStrategy;

public class BannerLeftArrowClickListener implements View.OnClickListener {
    public final ShopHomeBanner banner;

    public BannerLeftArrowClickListener(ShopHomeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The strategy is read at click time, so one set after this listener is attached still
        // gets the tap.
        BannerClickStrategy strategy = banner.clickStrategy;
        if (strategy != null) {
            strategy.onLeftArrowClick();
        }
    }
}
