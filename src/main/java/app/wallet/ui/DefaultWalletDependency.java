/*
 * Single shared StatusMarker instance with no state of its own.
 */
package app.wallet.ui;

public final class DefaultWalletDependency implements StatusMarker {
    public static final DefaultWalletDependency INSTANCE = new DefaultWalletDependency();
}
