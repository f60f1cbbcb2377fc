package dc;

/**
 * Splits the time left until an end time into days, hours, minutes and seconds.
 */
public final class CountDownCalculator {

    /** Time left; all zero once the end has passed. */
    public static final class Remaining {
        public final long days;
        public final long hours;
        public final long minutes;
        public final long seconds;

        public Remaining(long days, long hours, long minutes, long seconds) {
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }

    private CountDownCalculator() {
    }

    /** E.g. 90061 s left gives 1 day, 1 h, 1 min, 1 s. */
    public static Remaining remaining(long endMillis, long nowMillis) {
        long left = Math.max(0L, (endMillis - nowMillis) / 1000L);
        return new Remaining(left / 86400L, left % 86400L / 3600L, left % 3600L / 60L, left % 60L);
    }
}
