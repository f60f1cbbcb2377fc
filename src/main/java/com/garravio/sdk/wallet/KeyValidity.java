/*
 * Outcomes of checking a key: still valid, permanently invalidated, or rejected for its algorithm
 * parameters.
 */
package com.garravio.sdk.wallet;

public enum KeyValidity {
    Valid,
    KeyPermanentlyInvalidated,
    InvalidAlgorithmParameter;

    public static final KeyValidity[] all()
    {
        return new KeyValidity[] {
            Valid, KeyPermanentlyInvalidated, InvalidAlgorithmParameter
        };
    }
}
