/*
 * Sets accessibility content descriptions on views from string resources. A product view gets a
 * formatted prefix around the given text. Sale page views get one fixed title. Member zone rows
 * get a text chosen by their menu item.
 */
package app.navigation2

import android.view.View
import app.bootstrap.AppContext
import bootstrap.R
import app.brivanor.BrivaNorMenu.MemberMenuItem

object ContentDescriptions {

    @JvmField
    var enabled: Boolean = false

    /**
     * Set content description for product view.
     */
    @JvmStatic
    fun setProductContentDescription(view: View, ts: String?) {
        val formatString = view.context.getString(R.string.content_des_cms_product_prefix)
        // The text is passed through toString() first, so a null ts is inserted as the literal
        // text "null" rather than failing. With a prefix resource of "Product %s" and ts "Shoes",
        // the description becomes "Product Shoes".
        view.contentDescription = String.format(formatString, ts.toString())
    }

    /**
     * Set content description for sale page view.
     */
    @JvmStatic
    fun setSalePageContentDescription(item: View) {
        // The string is resolved through the app-wide AppContext context, not the view's own
        // context, unlike the product method above.
        item.contentDescription = AppContext.context.getString(R.string.content_des_sale_page_title)
    }

    /** A sale page list's title view is described as the sale page title. */
    @JvmStatic
    fun setDescription(title: View) = setSalePageContentDescription(title)

    /**
     * Set content description for member zone view.
     */
    @JvmStatic
    fun setBrivaNorContentDescription(view: View, type: MemberMenuItem) {
        // Each listed menu item maps to one string resource. Any item not listed falls to the else
        // branch, which sets the description to null and so clears any previous one.
        view.contentDescription = when (type) {
            MemberMenuItem.LoyaltyPoint -> AppContext.context.getString(R.string.content_des_member_zone_item_loyalty_point)
            MemberMenuItem.CouponPointExchange -> AppContext.context.getString(R.string.content_des_member_zone_item_redeem_point)
            MemberMenuItem.RewardPoint -> AppContext.context.getString(R.string.content_des_member_zone_item_location_point)
            MemberMenuItem.MemberInfo -> AppContext.context.getString(R.string.content_des_member_zone_item_info)
            MemberMenuItem.Question -> AppContext.context.getString(R.string.content_des_member_zone_item_question)
            MemberMenuItem.ShopQA -> AppContext.context.getString(R.string.content_des_member_zone_item_qa)
            MemberMenuItem.LocationBook -> AppContext.context.getString(R.string.content_des_member_zone_item_receiver)
            MemberMenuItem.Invoice -> AppContext.context.getString(R.string.content_des_member_zone_item_invoice)
            MemberMenuItem.MemberRight -> AppContext.context.getString(R.string.content_des_member_zone_item_right)
            MemberMenuItem.ChangePassword -> AppContext.context.getString(R.string.content_des_member_zone_item_password)
            MemberMenuItem.Logout -> AppContext.context.getString(R.string.content_des_member_zone_item_logout)
            else -> null
        }
    }

}
