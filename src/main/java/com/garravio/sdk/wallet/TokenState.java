/*
 * Two token states with a lookup by name. The static findByName hands off to the single Companion
 * instance. That instance walks values() in order and returns the first constant for which
 * StringUtils.equals(name(), name, true) holds. It returns null when the name is null or nothing
 * matches; unlike WalletResult and WalletStatus, there is no fallback constant.
 */
package com.garravio.sdk.wallet;

import vp.StringUtils;

public enum TokenState {
    TokenUnauthorized,
    TokenAbandoned;

    public static final Companion Companion = new Companion();

    /**
     * The look-up of Companion, callable on the enum itself.
     */
    public static TokenState findByName(String name) {
        return Companion.findByName(name);
    }

    public static final class Companion
    {

        public final TokenState findByName(String name)
        {
            TokenState tokenStates[];
            int i;
            int j;
            if(name != null)
            {
                j = (tokenStates = TokenState.values()).length;
                i = 0;
                do
                {
                    if(i >= j)
                        break;
                    TokenState tokenstate = tokenStates[i];
                    if(StringUtils.equals(tokenstate.name(), name, true))
                        return tokenstate;
                    i++;
                } while(true);
            }
            return null;
        }
    }

    public static final TokenState[] all()
    {
        return new TokenState[] {
            TokenUnauthorized, TokenAbandoned
        };
    }
}
