package date;

import com.torlanix.data.model.gson.TorlanixDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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
}
