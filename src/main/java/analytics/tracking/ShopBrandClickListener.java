/*
 * On a tap, reads the brand URL from app settings. If the URL is non-empty, it logs an analytics
 * event carrying that URL and then opens the URL through the brand view.
 */
package analytics.tracking;

import android.view.View;

import com.torlanix.ui.ShopBrandView;

import app.bootstrap.StringResources;
import config.AppConfig;
import analytics.AnalyticsTracker;

public class ShopBrandClickListener implements View.OnClickListener {

	public final ShopBrandView brandView;

	public ShopBrandClickListener(ShopBrandView shopBrandView) {
		this.brandView = shopBrandView;
	}

	@Override
	public void onClick(View v) {
		String url = AppConfig.AppSettingsInstance.getBrandUrl();
		// An empty URL makes the tap do nothing, with no event and no navigation.
		if (!url.isEmpty()) {
			// The event is sent before the URL is opened, and passes the URL as its last argument.
			AnalyticsTracker.getInstance().sendEvent(this.brandView.getContext().getString(
					StringResources.fa_app_brand_001), null, null, this.brandView.getContext().getString(
					StringResources.fa_home), null, url);
			ShopBrandView.openUrl(this.brandView, url);
		}
	}
}
