/*
 * Immutable value pairing a restricted-origin flag with a CreditCardAction. It defines equals,
 * hashCode and toString from both fields. The no-argument constructor gives false and a null
 * action.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.CreditCardAction;

import support.StringBuilders;

public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    /**
     * May be null; both equals and hashCode accept null here.
     */
    public final CreditCardAction destinationWithCode;

    public ForgetPasscodeFlowData() {
        this(false, (CreditCardAction) null);
    }

    public String toString() {
        return StringBuilders.of("ForgetPasscodeFlowData(isFromRestricted=").append(isFromRestricted).append(", destinationWithCode=").append(destinationWithCode).append(')').toString();
    }

    public ForgetPasscodeFlowData(boolean isFromRestricted, CreditCardAction destinationWithCode) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destinationWithCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForgetPasscodeFlowData)) {
            return false;
        } else {
            ForgetPasscodeFlowData that = (ForgetPasscodeFlowData) other;
            if (isFromRestricted != that.isFromRestricted) {
                return false;
            } else if (destinationWithCode != that.destinationWithCode) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Example: true with a null action hashes to 1 * 31 + 0 = 31, and false with a null action
        // hashes to 0.
        int result = isFromRestricted ? 1 : 0;
        result = result * 31 + (destinationWithCode == null ? 0 : destinationWithCode.hashCode());
        return result;
    }
}
