/*
 * Tags each customer-service row with its view type so the adapter can pair rows with layouts; the
 * footer carries no data.
 */
package app.shopinfo.customerservice

import com.torlanix.data.model.shopintroduction.CustomerService

const val TYPE_CUSTOMER_SERVICE = 1
const val TYPE_FOOTER = 2

sealed class ItemWrapper<out T>(val viewType: Int, val data: T) {
    class CustomerServiceItem(val service: CustomerService) : ItemWrapper<CustomerService>(TYPE_CUSTOMER_SERVICE, service)

    class FooterItem : ItemWrapper<Unit>(TYPE_FOOTER, Unit)
}
