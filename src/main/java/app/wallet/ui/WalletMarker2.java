/*
 * Empty marker interface; DefaultMarker supplies the shared implementation.
 */
package app.wallet.ui;

public interface WalletMarker2 {
}
