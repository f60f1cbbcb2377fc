/*
 * Names four card networks and resolves one from a string. The static findByName on the enum
 * delegates to the single Companion instance. That instance scans values() in declaration order
 * and returns the first constant for which StringUtils.equals(name(), name, true) holds. It
 * returns null for a null name or when no constant matches, so callers must check the result.
 */
package com.garravio.sdk.wallet;

import vp.StringUtils;

public enum CardType {
    UnionPay,
    Visa,
    MasterCard,
    JCB;

    public static final Companion Companion = new Companion();

    /**
     * The look-up of Companion, callable on the enum itself.
     */
    public static CardType findByName(String name) {
        return Companion.findByName(name);
    }

    public static final class Companion
    {

        public final CardType findByName(String name)
        {
            CardType cardTypes[];
            int i;
            int j;
            // A null name skips the scan entirely and falls through to return null.
            if(name != null)
            {
                j = (cardTypes = CardType.values()).length;
                i = 0;
                do
                {
                    if(i >= j)
                        break;
                    CardType cardtype = cardTypes[i];
                    if(StringUtils.equals(cardtype.name(), name, true))
                        return cardtype;
                    i++;
                } while(true);
            }
            return null;
        }
    }

    public static final CardType[] all()
    {
        return new CardType[] {
            UnionPay, Visa, MasterCard, JCB
        };
    }
}
