package androidx.compose.foundation.layout;

/**
 * The app's own toString helper: appends the last int value and the closing character.
 */
public final class ToStringEnd {
    private ToStringEnd() {
    }

    public static String finish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
