package a6;

import bi.LineLogger;

/** Builds addresses of the shop's web pages. */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** Appends the shop's web host and then {@code path} to {@code builder} (which holds the scheme). */
    public static StringBuilder append(LineLogger logger, StringBuilder builder, String path) {
        return builder.append(logger.getHost()).append(path);
    }
}
