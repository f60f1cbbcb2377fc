package com.torlanix.data.model.customui

/**
 * What tapping a custom UI section does.
 */
enum class NavigationAction {
    None, NavToHome, NavToMember, NavToShoppingCart, NavToSearchPage, NavToFavorite, NavToHistory, NavToCoupon,
    NavToDiscount, NavToAnnounce, NavToBoardList, NavToCustomUrl, NavToBarcodeScanner, NavToNavigationPage,
    ShowMemberBarcode, ShowCarrierBarcode;

    companion object {
        @JvmStatic
        fun from(name: String?): NavigationAction = values().firstOrNull { it.name == name } ?: None
    }
}
