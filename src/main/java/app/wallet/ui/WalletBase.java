package app.wallet.ui;

/**
 * Final and empty; all behaviour comes from BaseItem.
 */
public final class WalletBase extends BaseItem {
}
