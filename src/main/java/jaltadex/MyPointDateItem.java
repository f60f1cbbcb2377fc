package jaltadex;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Point expiry dates. The server marks points that never expire with a date in the year 9999.
 */
public class MyPointDateItem {

    private static final int PERMANENT_YEAR = 9999;

    /** True when the date, read in its own zone, falls in the year 9999. */
    public static boolean isPermanent(TorlanixDate date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + date.getTimezone()));
        calendar.setTimeInMillis(date.getTimeLong());
        return calendar.get(Calendar.YEAR) >= PERMANENT_YEAR;
    }
}
