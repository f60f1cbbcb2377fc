package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A period as text, "start ~ end", from two epoch-millisecond times in the device's time zone;
 * e.g. "2024/05/01 10:00 ~ 2024/05/31 23:59" once applyDefaultFormat() has run.
 */
public class DateRangeFormatter {

    public static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm";

    private final long startMillis;
    private final long endMillis;
    private String pattern = "yyyy/MM/dd";

    public DateRangeFormatter(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    /** Shows the time of day as well as the date. */
    public void applyDefaultFormat() {
        pattern = DEFAULT_PATTERN;
    }

    @Override
    public String toString() {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(startMillis)) + " ~ " + format.format(new Date(endMillis));
    }
}
