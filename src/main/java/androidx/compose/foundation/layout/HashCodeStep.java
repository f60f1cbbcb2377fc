package androidx.compose.foundation.layout;

/**
 * The app's own hashCode helper: adds the hash of value to result and multiplies by factor.
 */
public final class HashCodeStep {
    private HashCodeStep() {
    }

    public static int add(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
