/*
 * One verification channel, SMS, which carries the lowercase string "sms" in a public field and
 * returns it from getValue().
 */
package com.garravio.sdk.wallet;

public enum VerificationChannel {
    SMS("sms");

    public final String value;

    private VerificationChannel(String value){
        this.value=value;
    }

    public static final VerificationChannel[] all()
    {
        return new VerificationChannel[] {
            SMS
        };
    }

    public final String getValue(){
        return this.value;
    }
}
