package payment

/** A way to pay; [value] is its code in the shop's settings. */
enum class PayType(val value: String) {
    CreditCardOnce("CreditCardOnce"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    CheckoutDotCom("CheckoutDotCom"),
    CathayPay("CathayPay"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    HiLife("HiLife"),
    GlobalPay("GlobalPay"),
    LinePay("LinePay"),
    PXPay("PXPay"),
    PXPayPlus("PXPayPlus"),
    JKOPay("JKOPay"),
    ICashPay("ICashPay"),
    EasyWallet("EasyWallet"),
    PayMe("PayMe"),
    AliPayHK("AliPayHK"),
    WeChatPayHK("WeChatPayHK"),
    GooglePay("GooglePay"),
    BoCPay("BoCPay"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PlusPay("PlusPay"),
    PoyaPay("PoyaPay"),
    OnlineBank("OnlineBank"),
    Boost("Boost"),
    TNG("TNG"),
    GrabPay("GrabPay"),
    Aftee("Aftee"),
    Atome("Atome"),
    CustomOfflinePayment("CustomOfflinePayment");

    companion object {
        /** The pay type with code [value] (case ignored); null for an unknown code. */
        @JvmStatic
        fun from(value: String?): PayType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }

        /** The pay type of a display setting's pay type code; null for an unknown code. */
        @JvmStatic
        fun fromDef(payTypeDef: String?): PayType? = from(payTypeDef)
    }
}
