/*
 * Lazily created singleton over the app's migration SharedPreferences. It reads the stored app
 * registration date and converts it to epoch milliseconds, using the date format from resources.
 */
package app.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MigrationPreferenceHelper {

    public static MigrationPreferenceHelper instance;
    public SharedPreferences preferences;

    public MigrationPreferenceHelper() {
        this.preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("com.torlanix.app.migration", Context.MODE_PRIVATE);
    }

    public static MigrationPreferenceHelper getInstance() {
        if (instance == null) {
            instance = new MigrationPreferenceHelper();
        }
        return instance;
    }

    public long getAppRegisterTimeMillis() {
        // A missing entry falls back to the default string, which must also match the resource
        // format.
        String registerDate = this.preferences.getString("appRegisterDate", "2013/07/01 00:00");
        try {
            // The stored text and the resource pattern must agree; text that fails to parse makes
            // the method return 0L.
            return new SimpleDateFormat(AppContext.getResources().getString(StringRes2.date_format_yyyy_mm_dd_hh_mm)).parse(registerDate).getTime();
        } catch (ParseException e) {
            e.getStackTrace();
            return 0L;
        }
    }
}
