package date;

import com.torlanix.data.model.gson.TorlanixDate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date, or a period from one date to another, as the screens show it: "2024/05/01" by default;
 * the flags add the time of day or the day of the week, or leave out the year. A server date is
 * shown in the zone it came in.
 */
public class DateFormatter {

    public boolean showYear = true;
    public boolean showTime = false;
    public boolean showDayOfWeek = false;

    private final long start;
    private final Long end;
    private final TimeZone zone;

    public DateFormatter(long time) {
        this.start = time;
        this.end = null;
        this.zone = TimeZone.getDefault();
    }

    public DateFormatter(long start, long end) {
        this.start = start;
        this.end = end;
        this.zone = TimeZone.getDefault();
    }

    public DateFormatter(TorlanixDate date) {
        this.start = date.getTimeLong();
        this.end = null;
        this.zone = TimeZone.getTimeZone("GMT" + date.getTimezone());
    }

    /** Back to the plain date: year, month and day only. */
    public void applyDefaultPattern() {
        showYear = true;
        showTime = false;
        showDayOfWeek = false;
    }

    /** The text of the date or period, as toString gives it. */
    public String calculate() {
        return format();
    }

    /** The text of the date or period. */
    public String format() {
        SimpleDateFormat format = new SimpleDateFormat(pattern(), Locale.getDefault());
        format.setTimeZone(zone);
        String text = format.format(new Date(start));
        if (end != null) {
            text += " ~ " + format.format(new Date(end));
        }
        return text;
    }

    private String pattern() {
        StringBuilder pattern = new StringBuilder(showYear ? DateUtils.getDefaultPattern() : "MM/dd");
        if (showDayOfWeek) {
            pattern.append(" (EEE)");
        }
        if (showTime) {
            pattern.append(" HH:mm");
        }
        return pattern.toString();
    }

    @Override
    public String toString() {
        return format();
    }

    private static final Pattern SERVER_DATE = Pattern.compile("/Date\\(-?\\d+(?:[+-]\\d{2}:?\\d{2})?\\)/");
    private static final Pattern SPECIFIER = Pattern.compile("%(\\d+\\$)?([-#+ 0,(<]*\\d*(?:\\.\\d+)?[a-zA-Z%])");

    /** A title with each server date in it ("/Date(...)/") written as a plain date; "" for none. */
    public static String formatTitle(String title) {
        if (title == null) {
            return "";
        }
        Matcher m = SERVER_DATE.matcher(title);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(new DateFormatter(TorlanixDate.parse(m.group())).format()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Where each argument starts in String.format(format, args), in argument order; an argument
     * the format doesn't show is left out.
     */
    public static int[] findArgPositions(String format, String... args) {
        int[] found = new int[args.length];
        Arrays.fill(found, -1);
        Matcher m = SPECIFIER.matcher(format);
        int length = 0;
        int last = 0;
        int next = 0;
        while (m.find()) {
            length += m.start() - last;
            last = m.end();
            String conversion = m.group(2);
            if (conversion.equals("%")) {
                length += 1;
                continue;
            }
            if (conversion.equals("n")) {
                length += System.lineSeparator().length();
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1).substring(0, m.group(1).length() - 1)) - 1 : next++;
            String text = index < args.length ? String.format("%" + conversion, (Object) args[index]) : "null";
            if (index < args.length && found[index] < 0) {
                found[index] = length;
            }
            length += text.length();
        }
        int count = 0;
        for (int position : found) {
            if (position >= 0) {
                found[count++] = position;
            }
        }
        return Arrays.copyOf(found, count);
    }
}
