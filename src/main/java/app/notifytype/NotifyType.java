package app.notifytype;

/** The kinds of notification messages, by the Type names the server gives them. */
public enum NotifyType {
    AllAct,
    ShopAct,
    CyteRo,
    CyteroList,
    MyCyteRo,
    Coupon,
    Invoice,
    InvoiceV2,
    CustomerService,
    LocationRewardPoint,
    RegularOrder,
    StoreCloseCancel,
    PartialPickupList,
    PartialPickupHistory,
    TradesOrderList,
    TradesOrderDetail,
    TradesOrderDetailV2,
    TraceListPriceReduction,
    LoyaltyPoint
}
