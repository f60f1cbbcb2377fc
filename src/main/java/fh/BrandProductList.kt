/*
 * Sends one view_item_list event for each distinct product list the composable sees, with the ids
 * and the titles each joined by commas.
 */
package fh

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import salepage.SalePageItem

/** Reports the brand page's products as seen each time the shown list changes. */
@Composable
fun BrandProductList(state: State<List<SalePageItem>>) {
    val products = state.value
    // The effect is keyed on the list, so it reruns only when the list differs from the last one;
    // for example, ids 3 and 7 send "3,7".
    LaunchedEffect(products) {
        if (products.isNotEmpty()) {
            AnalyticsTracker.getInstance().sendEvent(
                "view_item_list",
                products.joinToString(",") { it.salePageId.toString() },
                products.joinToString(",") { it.title },
                "brand_sale_page"
            )
        }
    }
}
