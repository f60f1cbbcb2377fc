/*
 * Stateless WalletMarker2 implementation, shared through the INSTANCE singleton.
 */
package app.wallet.ui;

public final class DefaultMarker implements WalletMarker2 {
    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
