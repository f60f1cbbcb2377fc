package app.wallet.ui;

/**
 * Final and empty; all behaviour comes from WalletModel.
 */
public final class WalletBase extends WalletModel {
}
