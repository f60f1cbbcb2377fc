/*
 * Distinguishes a member code from a membership card; all() lists both, and the Companion class
 * declares nothing.
 */
package com.garravio.sdk.wallet;

public enum MemberCodeType {
    MemberCode,
    MemberShipCard;

    public static final Companion Companion = new Companion();

    public static final MemberCodeType[] all()
    {
        return new MemberCodeType[] {
            MemberCode, MemberShipCard
        };
    }

    public static final class Companion
    {
    }
}
