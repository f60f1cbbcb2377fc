package crash;

import android.util.Log;

/**
 * Records errors the app caught and carried on from. No crash-reporting service is part of this
 * build, so each one is written to logcat with its stack trace.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";

    public static void report(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "Non-fatal error", throwable);
        }
    }

    public static void log(Throwable throwable) {
        report(throwable);
    }

    public static void logError(Throwable throwable) {
        report(throwable);
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    public static void recordException(Throwable throwable) {
        report(throwable);
    }
}
