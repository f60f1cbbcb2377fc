/*
 * The interface constant defaultValue gets 0 from beginDefaultValue during interface
 * initialization.
 */
package app.wallet.ui;

public interface SentinelV {
    int defaultValue = beginDefaultValue();

    static int beginDefaultValue() {
        return 0;
    }
}
