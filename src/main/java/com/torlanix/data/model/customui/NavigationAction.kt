package com.torlanix.data.model.customui

/**
 * What tapping a custom UI section does.
 */
enum class NavigationAction {
    None, NavToHome, NavToMember, NavToShoppingCart, NavToSearchPage, NavToFavorite, NavToHistory, NavToCoupon,
    NavToDiscount, NavToAnnounce, NavToBoardList, NavToCustomUrl, NavToBarcodeScanner, NavToNavigationPage,
    ShowMemberBarcode, ShowCarrierBarcode;

    /** The name the server and the stored tab selection use. */
    val value: String get() = name

    companion object {
        @JvmStatic
        fun from(name: String?): NavigationAction = values().firstOrNull { it.name == name } ?: None
    }
}
