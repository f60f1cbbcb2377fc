/*
 * Lists the two actions a stored card can take, and all() returns both in declaration order.
 */
package com.garravio.sdk.wallet;

public enum CardAction {
    Delete,
    SetDefault;

    public static final CardAction[] all()
    {
        return new CardAction[] {
            Delete, SetDefault
        };
    }
}
