/*
 * defaultValue is set to 0 by calling beginDefaultValue when the interface first initializes.
 */
package app.wallet.ui;

public interface SentinelW {
    int defaultValue = beginDefaultValue();

    static int beginDefaultValue() {
        return 0;
    }
}
