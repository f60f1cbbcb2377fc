/*
 * Enumerates three credit card actions; all() returns them in declaration order, and the Companion
 * class declares nothing.
 */
package com.garravio.sdk.wallet;

public enum CreditCardAction {
    DeleteCreditCard,
    ModifyPasscode,
    BioMetrics;

    public static final Companion Companion = new Companion();

    public static final CreditCardAction[] all()
    {
        return new CreditCardAction[] {
            DeleteCreditCard, ModifyPasscode, BioMetrics
        };
    }

    public static final class Companion
    {
    }
}
