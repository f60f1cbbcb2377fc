package numberformat;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats a point amount for display: thousands grouped, at most two decimals, no trailing
 * zeros ("1,234", "12.5"). A null amount shows as "0".
 */
public class PointFormatter {

    public static String format(BigDecimal points) {
        return new DecimalFormat("#,##0.##").format(points == null ? BigDecimal.ZERO : points);
    }

    public static String format(Number points) {
        return format(points == null ? null : new BigDecimal(points.toString()));
    }
}
