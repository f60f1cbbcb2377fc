/*
 * Style resource IDs kept as compile-time int constants, which are copied into each class that
 * reads them.
 */
package app.wallet.ui;

public final class StyleResources {
    public static final int CustomDialogFragment = 2131951900;
    public static final int SwitchTheme = 2131952091;
    public static final int Theme_Payments_Wallet = 2131952332;
}
