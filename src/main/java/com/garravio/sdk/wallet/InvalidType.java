/*
 * Two kinds of bad input, Invalid and Incorrect; all() returns both, and Companion is empty.
 */
package com.garravio.sdk.wallet;

public enum InvalidType {
    Invalid,
    Incorrect;

    public static final Companion Companion = new Companion();

    public static final InvalidType[] all()
    {
        return new InvalidType[] {
            Invalid, Incorrect
        };
    }

    public static final class Companion
    {
    }
}
