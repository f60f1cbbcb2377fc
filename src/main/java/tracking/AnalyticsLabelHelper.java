package tracking;

import homeitem.HomeItemType;

/**
 * The labels a tap on a home row is reported under, by the row's kind.
 */
public final class AnalyticsLabelHelper {

    private AnalyticsLabelHelper() {
    }

    public static String getGaLabel(HomeItemType type) {
        return type.gaLabel;
    }

    public static String getFaLabel(HomeItemType type) {
        return type.faLabel;
    }
}
