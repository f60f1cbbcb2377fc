/*
 * A Tracker that forwards each event name to the AnalyticsTracker singleton; ProviderFactory id 1
 * creates it.
 */
package app.coupon.component;

import analytics.AnalyticsTracker;

import couponcore.Tracker;

public class TrackingHandler implements Tracker {

    public TrackingHandler(ComponentModule componentModule) {

    }

    @Override
    public void track(String str) {
        AnalyticsTracker.getInstance().trackEvent(str);
    }
}
