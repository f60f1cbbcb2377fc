/*
 * defaultValue is set by calling beginDefaultValue, which returns 0, when this interface
 * initializes.
 */
package app.wallet.ui;

public interface SentinelH {
    int defaultValue = beginDefaultValue();

    static int beginDefaultValue() {
        return 0;
    }
}
