package app.navigation;

import androidx.lifecycle.Observer;

import y4.BadgeView;

/**
 * Shows a count on a badge: counts of at least minCount are shown, smaller ones (or none) hide
 * the badge.
 */
public class BadgeCountObserver implements Observer<Integer> {

    private final BadgeView badgeView;
    private final int minCount;

    public BadgeCountObserver(BadgeView badgeView, int minCount) {
        this.badgeView = badgeView;
        this.minCount = minCount;
    }

    @Override
    public void onChanged(Integer count) {
        badgeView.setBadgeNumber(count != null && count >= minCount ? count : 0);
    }
}
