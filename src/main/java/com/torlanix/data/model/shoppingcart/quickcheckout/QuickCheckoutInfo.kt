package com.torlanix.data.model.shoppingcart.quickcheckout

import java.math.BigDecimal

/**
 * The order a quick checkout would place from the member's cart: what is in it, how it is paid and
 * delivered, and what it costs.
 */
data class QuickCheckoutInfo(
    val ReturnCode: String?,
    val Message: String?,
    val Data: Order?,
) {
    data class Order(
        val PayTypeName: String?,
        val Recipient: Recipient?,
        val SalePageList: List<Product>?,
        val TotalQty: Int,
        val TotalPrice: BigDecimal?,
        val PromotionTitle: String?,
        val PromotionDiscount: BigDecimal?,
        val CouponTitle: String?,
        val CouponDiscount: BigDecimal?,
        val ShippingFee: BigDecimal?,
        val ShippingFeeDiscount: BigDecimal?,
        val TotalPayment: BigDecimal?,
        val CheckoutHint: String?,
        val TipInfo: String?,
        val GiftInfo: String?,
    )

    data class Recipient(
        val Name: String?,
        val Phone: String?,
        val Address: String?,
    )

    data class Product(
        val Title: String?,
        val SkuPropertyName: String?,
        val Qty: Int,
        val Price: BigDecimal?,
    )
}

/**
 * The answer to placing a quick checkout order: the payment page to continue on (relative to the
 * shop's host, starting with "/"), or none when the order needs no online payment.
 */
data class QuickCheckoutResult(
    val ReturnCode: String?,
    val Message: String?,
    val Data: Payment?,
) {
    data class Payment(
        val RedirectUrl: String?,
        val TradesOrderGroupCode: String?,
    )
}
