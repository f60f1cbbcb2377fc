package channel;

/** Other apps the shop's app hands over to; each one's package and version are build settings. */
public enum AppChannel {
    Line,
    PXPay
}
