package util;

import java.text.NumberFormat;

/** Formats a point count for display, with the locale's digit grouping (12,345). */
public final class LineLoginResultListener {

    private LineLoginResultListener() {
    }

    public static String format(Number points) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        return format.format(points);
    }
}
