/*
 * Lists the delivery options a cart can show, each tying a label string to a delivery icon and an
 * optional cart icon. Names that arrive as strings become constants by exact name match in from,
 * with Unknown as the fallback. getWording gives the label text, which is empty for Unknown.
 */
package shipping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.bootstrap.DrawableRes2
import app.bootstrap.StringRes2

/**
 * id is the label string; shoppingCartIconId is null for methods with no cart icon, such as Home
 * or CashOnDelivery, so readers must handle null.
 */
enum class ShippingMethod constructor(@StringRes var id: Int, @DrawableRes var deliveryIconId: Int, @DrawableRes var shoppingCartIconId: Int?) {

    Family(StringRes2.shoppingcart_shipping_family, DrawableRes2.icon_delivery_fami, DrawableRes2.icon_payment_family),
    SevenEleven(StringRes2.shoppingcart_shipping_seven, DrawableRes2.icon_delivery_711, DrawableRes2.icon_payment_711),
    HiLife(StringRes2.shoppingcart_shipping_hilife, DrawableRes2.icon_delivery_hilife, DrawableRes2.icon_delivery_hilife),
    Home(StringRes2.shoppingcart_shipping_home, DrawableRes2.icon_delivery_delivery, null),
    LocationPickup(StringRes2.shoppingcart_shipping_location_pickup, DrawableRes2.icon_delivery_store, null),
    FamilyPickup(StringRes2.shoppingcart_shipping_family_pickup, DrawableRes2.icon_delivery_fami, DrawableRes2.icon_payment_family),
    SevenElevenPickup(StringRes2.shoppingcart_shipping_seven_pickup, DrawableRes2.icon_delivery_711, DrawableRes2.icon_payment_711),
    SevenElevenTCatPickup(StringRes2.shoppingcart_shipping_seven_tcat_pickup, DrawableRes2.icon_delivery_711, DrawableRes2.icon_payment_711),
    HiLifePickup(StringRes2.shoppingcart_shipping_hilife_pickup, DrawableRes2.icon_delivery_hilife, DrawableRes2.icon_delivery_hilife),
    CircleKPickup(StringRes2.shoppingcart_shipping_ok_pickup, DrawableRes2.icon_shipping_ok_mart, DrawableRes2.icon_shipping_ok_mart),
    CashOnDelivery(StringRes2.shoppingcart_shipping_cash_on_delivery, DrawableRes2.icon_delivery_cashondelivery, null),
    Oversea(StringRes2.shoppingcart_shipping_oversea, DrawableRes2.icon_delivery_overseas, null),
    PartialPickup(StringRes2.shoppingcart_shipping_partial_pickup, DrawableRes2.icon_delivery_partial_pickup, null),
    AlfredPickup(StringRes2.shoppingcart_shipping_alfred_locker_pickup, DrawableRes2.icon_product_shipping_alfred_locker, DrawableRes2.icon_shipping_alfred_locker),
    RetailStorePickup(StringRes2.shoppingcart_shipping_retail_store_pickup, DrawableRes2.icon_delivery_partial_pickup, null),
    RetailStoreDelivery(StringRes2.shoppingcart_shipping_retail_store_delivery, DrawableRes2.ic_icon_delivery_scooter_solid, null),
    DigitalDelivery(StringRes2.delivery_digital, DrawableRes2.ic_icon_eticket, null),
    /**
     * Fallback for unmatched names; its -1 ids are no resources, which is why getWording checks
     * for it before calling getString.
     */
    Unknown(-1, -1, null)

    ;

    /**
     * Unknown gives an empty string instead of resolving id -1, and every other constant resolves
     * its label through the given context.
     */
    fun getWording(context: Context): String = if (this == Unknown) "" else context.getString(id)

    companion object {
        @JvmStatic
        fun from(s: String?): ShippingMethod {
            // A linear scan that compares the enum name exactly and case-sensitively:
            // from("HiLife") returns HiLife, while from("hilife"), null or an unlisted name falls
            // through to Unknown.
            ShippingMethod.values().forEach {
                if (it.name == s)
                    return it

            }

            return ShippingMethod.Unknown
        }

        /** The method of that name; Unknown for any other. */
        @JvmStatic
        fun findByName(name: String?): ShippingMethod = from(name)
    }

}
