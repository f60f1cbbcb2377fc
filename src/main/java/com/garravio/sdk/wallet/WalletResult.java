/*
 * Final results the wallet reports, from Success and Cancel through token, initialization, user
 * and verification failures to SystemError, plus a tolerant lookup by name.
 */
package com.garravio.sdk.wallet;

import vp.StringUtils;

public enum WalletResult {
    Success,
    Cancel,
    TokenUnauthorized,
    TokenAbandoned,
    InitialFail,
    IllegalUser,
    VerificationRestricted,
    SystemError;

    public static final Companion Companion = new Companion();

    /**
     * The look-up of Companion, callable on the enum itself.
     */
    public static WalletResult findByName(String name) {
        return Companion.findByName(name);
    }

    public static final class Companion
    {

        // Unknown names fall back to SystemError
        public final WalletResult findByName(String name)
        {
            WalletResult walletresult = null;
            // Loops over values() in declaration order and stops at the first constant that
            // StringUtils.equals(name(), name, true) accepts.
            for(WalletResult candidate : WalletResult.values())
            {
                if(StringUtils.equals(candidate.name(), name, true))
                {
                    walletresult = candidate;
                    break;
                }
            }
            // Because of this branch, findByName never returns null, unlike the WalletCloseAction
            // lookup.
            if(walletresult == null)
                return WalletResult.SystemError;
            return walletresult;
        }
    }

    public static final WalletResult[] all()
    {
        return new WalletResult[] {
            Success, Cancel, TokenUnauthorized, TokenAbandoned, InitialFail, IllegalUser, VerificationRestricted, SystemError
        };
    }
}
