package support;

/**
 * Starts a StringBuilder with a first piece, as the toString methods of the wallet's value classes
 * do.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
