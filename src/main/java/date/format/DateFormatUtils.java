/*
 * Holds string resource ids for two date patterns and resolves the year-month-day pattern through
 * the app-wide resources.
 */
package date.format;

import app.bootstrap.AppContext;
import app.bootstrap.StringRes2;

public class DateFormatUtils {
    public static final int dateFormatYmd = StringRes2.date_format_yyyy_mm_dd;
    public static final int dateFormatMd = StringRes2.date_format_mm_dd;

    public static String getDefaultDateFormat() {
        return AppContext.getResources().getString(dateFormatYmd);
    }
}
