package jaltadex

/**
 * Lets transaction rows open their order's detail page; the rows reach the screen through
 * [loyaltyPointView].
 */
class TransactionOrderClickListener(val loyaltyPointView: LoyaltyPointView) : LoyaltyPointView.ViewListener
