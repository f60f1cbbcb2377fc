package vp;

/**
 * String helpers for the wallet's enum look-ups.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Null-safe comparison; two nulls are equal, and ignoreCase compares without regard to case.
     */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
