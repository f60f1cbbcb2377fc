/*
 * Maps each custom UI icon name to a glyph string resource and to the navigation it triggers. Back
 * has a glyph but no action.
 */
package app.navigation

import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction

/** The icon-font glyphs of the bar actions, by the icon names the custom UI gives. */
enum class NavIcon(val iconFont: Int, val action: NavigationAction?) {
    Menu(R.string.icon_hamburger, NavigationAction.NavToNavigationPage),
    Search(R.string.icon_common_search, NavigationAction.NavToSearchPage),
    Coupon(R.string.icon_my_coupon, NavigationAction.NavToCoupon),
    Member(R.string.icon_member_card, NavigationAction.NavToMember),
    Announce(R.string.icon_announce, NavigationAction.NavToAnnounce),
    History(R.string.icon_record, NavigationAction.NavToHistory),
    Discount(R.string.icon_my_ticket, NavigationAction.NavToDiscount),
    Order(R.string.icon_order, NavigationAction.NavToBoardList),
    Back(R.string.icon_common_back, null);

    companion object {
        /**
         * Matches the constant's name ignoring case, so "search" and "SEARCH" both give Search; a
         * null or unknown name gives null.
         */
        @JvmStatic
        fun fromName(name: String?): NavIcon? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }

        /**
         * Entries with no action are skipped, so Back is never returned and a null action gives
         * null.
         */
        @JvmStatic
        fun fromAction(action: NavigationAction?): NavIcon? = values().firstOrNull { it.action != null && it.action == action }
    }
}
