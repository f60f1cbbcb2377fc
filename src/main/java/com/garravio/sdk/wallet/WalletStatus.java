/*
 * Lifecycle states of a wallet, from verification and activation required through active,
 * restricted and blocked to abandoned, with a lookup by name.
 */
package com.garravio.sdk.wallet;

import vp.StringUtils;

public enum WalletStatus {
    VerificationRequired,
    ActivationRequired,
    Active,
    Restricted,
    Blocked,
    Abandoned;

    public static final Companion Companion = new Companion();

    /**
     * The look-up of Companion, callable on the enum itself.
     */
    public static WalletStatus findByName(String name) {
        return Companion.findByName(name);
    }

    public static final class Companion
    {

        // Unknown names fall back to Abandoned
        public final WalletStatus findByName(String name)
        {
            WalletStatus walletstatus = null;
            // Scans in declaration order and keeps the first constant that
            // StringUtils.equals(name(), name, true) accepts.
            for(WalletStatus candidate : WalletStatus.values())
            {
                if(StringUtils.equals(candidate.name(), name, true))
                {
                    walletstatus = candidate;
                    break;
                }
            }
            // This branch means findByName never returns null, so an unrecognized status string
            // looks the same to callers as a genuine Abandoned.
            if(walletstatus == null)
                return WalletStatus.Abandoned;
            return walletstatus;
        }
    }

    public static final WalletStatus[] all()
    {
        return new WalletStatus[] {
            VerificationRequired, ActivationRequired, Active, Restricted, Blocked, Abandoned
        };
    }
}
