/*
 * Empty marker interface; implementing it adds no methods to a class.
 */
package app.wallet.ui;

public interface WalletDependencyMarker {
}
