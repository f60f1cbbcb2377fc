package n2;

/**
 * The codes notification analytics report for payment results, one per PaymentCallbackType and in
 * the same order (the code of a type is the one at its ordinal).
 */
public enum CallbackCode {
    LINE_PAY_CONFIRM,
    LINE_PAY_CANCEL,
    JKO_PAY,
    PX_PAY_CONFIRM,
    PX_PAY_CANCEL,
    PAY_CHANNEL_RETURN,
    ICASH_PAY,
    THIRD_PARTY_PAY_CONFIRM,
    THIRD_PARTY_PAY_CANCEL,
    BOC_PAY,
    UNKNOWN
}
