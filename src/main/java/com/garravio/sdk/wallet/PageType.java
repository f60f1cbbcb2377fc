/*
 * Identifies three pages: the credit card page, the wallet and the user. all() returns them, and
 * Companion is empty.
 */
package com.garravio.sdk.wallet;

public enum PageType {
    CreditCardPage,
    Wallet,
    User;

    public static final Companion Companion = new Companion();

    public static final PageType[] all()
    {
        return new PageType[] {
            CreditCardPage, Wallet, User
        };
    }

    public static final class Companion
    {
    }
}
