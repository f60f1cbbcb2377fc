/*
 * defaultValue is not a compile-time constant, so reading it runs beginDefaultValue, which gives
 * 0.
 */
package app.wallet.ui;

public interface SentinelF {
    int defaultValue = beginDefaultValue();

    static int beginDefaultValue() {
        return 0;
    }
}
