package date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Dates as the screens show and compare them. Times are epoch milliseconds. */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy/MM/dd";

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getDefaultPattern() {
        return DEFAULT_PATTERN;
    }

    public static String getDefaultFormat() {
        return DEFAULT_PATTERN;
    }

    public static String defaultFormat() {
        return DEFAULT_PATTERN;
    }

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }

    /** The time written with the given format, read in the given zone. */
    public static String format(long time, SimpleDateFormat format, TimeZone zone) {
        SimpleDateFormat copy = (SimpleDateFormat) format.clone();
        copy.setTimeZone(zone);
        return copy.format(new Date(time));
    }

    public static String formatDate(long time, String pattern, TimeZone zone) {
        return format(time, pattern, zone);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Whether now lies between start and end, both included. */
    public static boolean isNowInRange(long start, long end) {
        long now = System.currentTimeMillis();
        return start <= now && now <= end;
    }

    public static boolean isInPeriod(long start, long end) {
        return isNowInRange(start, end);
    }

    /** Whether {@code time} is at most {@code days} days from now (and not past). */
    public static boolean isWithinDays(long time, int days) {
        long now = System.currentTimeMillis();
        return time >= now && time - now <= TimeUnit.DAYS.toMillis(days);
    }

    public static boolean isWithin(long time, int days) {
        return isWithinDays(time, days);
    }

    /** Whether {@code lastTime} was on an earlier calendar day than today; never (null) counts as one. */
    public static boolean isNewDay(Long lastTime) {
        if (lastTime == null) {
            return true;
        }
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) != last.get(Calendar.YEAR) || now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR);
    }
}
