/*
 * Three ways to leave the wallet, with a lookup by name. The static findByName forwards to the
 * shared Companion instance. That instance tries each constant from values() in declaration order
 * with StringUtils.equals(name(), name, true) and returns the first hit.
 */
package com.garravio.sdk.wallet;

import vp.StringUtils;

public enum WalletCloseAction {
    UpdateToken,
    CloseWallet,
    Back;

    public static final Companion Companion = new Companion();

    /**
     * The look-up of Companion, callable on the enum itself.
     */
    public static WalletCloseAction findByName(String name) {
        return Companion.findByName(name);
    }

    public static final class Companion
    {

        public final WalletCloseAction findByName(String name)
        {
            WalletCloseAction walletcloseaction;
            WalletCloseAction closeActions[];
            int i;
            int j;
            // A null name skips the loop entirely.
            if(name != null)
            {
                j = (closeActions = WalletCloseAction.values()).length;
                i = 0;
                do
                {
                    if(i >= j)
                        break;
                    walletcloseaction = closeActions[i];
                    if(StringUtils.equals(walletcloseaction.name(), name, true))
                        return walletcloseaction;
                    i++;
                } while(true);
            }
            // There is no fallback constant here, so a miss yields null and callers must handle
            // it.
            walletcloseaction = null;
            return walletcloseaction;
        }
    }

    public static final WalletCloseAction[] all()
    {
        return new WalletCloseAction[] {
            UpdateToken, CloseWallet, Back
        };
    }
}
