package androidx.compose.foundation.layout;

/**
 * The app's own toString helper: appends the last int value and the closing character.
 */
public final class c_2 {
    private c_2() {
    }

    public static String a(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
