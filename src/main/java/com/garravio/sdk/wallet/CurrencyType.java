/*
 * Defines one currency, TWD, and pairs its code with its display symbol, readable both as public
 * final fields and through the getters.
 */
package com.garravio.sdk.wallet;

public enum CurrencyType {
    TWD("TWD", "NT$");
    public final String currencyCode;
    public final String currencySymbol;

    /**
     * Constant arguments are the code first, then the symbol, so TWD's symbol is "NT$".
     */
    private CurrencyType(String currencyCode, String currencySymbol)
    {
        this.currencyCode=currencyCode;
        this.currencySymbol=currencySymbol;
    }

    public static final CurrencyType[] all()
    {
        return new CurrencyType[] {
            TWD
        };
    }

    public final String getCurrencyCode(){
        return this.currencyCode;
    }

    public final String getCurrencySymbol(){
        return this.currencySymbol;
    }
}
