package a6;

import bi.LineLogger;

/** Completes addresses of the shop's web pages. */
public final class UrlProvider {
    private UrlProvider() {
    }

    /** {@code builder} ends with the shop id parameter ("...&shopId="); the shop's id completes it. */
    public static String buildUrl(LineLogger logger, StringBuilder builder) {
        return builder.append(logger.getShopId()).toString();
    }
}
