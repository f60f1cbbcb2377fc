/*
 * Single shared WalletDependencyMarker instance with no state of its own.
 */
package app.wallet.ui;

public final class DefaultWalletSingleton implements WalletDependencyMarker {
    public static final DefaultWalletSingleton INSTANCE = new DefaultWalletSingleton();
}
