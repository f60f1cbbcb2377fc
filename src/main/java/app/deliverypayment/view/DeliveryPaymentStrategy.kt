package app.deliverypayment.view

/** Where the delivery and payment rows read the sale page's payment and shipping types. */
typealias DeliveryPaymentStrategy = SalePageShippingInfo
