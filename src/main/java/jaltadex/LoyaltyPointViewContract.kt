package jaltadex

/** The presenter's name for the loyalty point view type. */
typealias LoyaltyPointViewContract = AlertDialogCallbacks
