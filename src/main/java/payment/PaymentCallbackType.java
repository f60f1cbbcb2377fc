package payment;

/**
 * Hosts of the app's ref-scheme links that a payment provider opens when it hands the buyer back.
 */
public enum PaymentCallbackType {
    LinePayConfirm("linepayconfirm"),
    LinePayCancel("linepaycancel"),
    JKOPay("jkopay"),
    PXPayConfirm("pxpayconfirm"),
    PXPayCancel("pxpaycancel"),
    PayChannelReturn("paychannelreturn"),
    ICashPay("icashpay"),
    ThirdPartyPayConfirm("thirdpartypayconfirm"),
    ThirdPartyPayCancel("thirdpartypaycancel"),
    BoCPay("bocpay"),
    Unknown("");

    private final String host;

    PaymentCallbackType(String host) {
        this.host = host;
    }

    /** Matches a link host (or first path segment) case-insensitively; anything else is Unknown. */
    public static PaymentCallbackType from(String host) {
        if (host != null && !host.isEmpty()) {
            for (PaymentCallbackType type : values()) {
                if (type.host.equalsIgnoreCase(host)) {
                    return type;
                }
            }
        }
        return Unknown;
    }
}
