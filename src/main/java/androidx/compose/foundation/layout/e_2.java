package androidx.compose.foundation.layout;

/**
 * The app's own hashCode helper: adds the hash of value to result and multiplies by factor.
 */
public final class e_2 {
    private e_2() {
    }

    public static int a(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
