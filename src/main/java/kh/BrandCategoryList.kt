/*
 * Sends one analytics event each time the brand page's category list changes to a non-empty value,
 * with ids and names joined by commas in matching order.
 */
package kh

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.torlanix.graphql.api.brand.BrandInfoQuery

/** Reports the brand page's categories as seen when they arrive. */
@Composable
fun BrandCategoryList(state: State<List<BrandInfoQuery.Category>>) {
    val categories = state.value
    // Keys compare by equality, so recomposing with an equal list sends nothing.
    LaunchedEffect(categories) {
        if (categories.isNotEmpty()) {
            AnalyticsTracker.getInstance().sendEvent(
                "view_category_list",
                categories.joinToString(",") { it.id.toString() },
                categories.joinToString(",") { it.name.orEmpty() },
                "brand_sale_page"
            )
        }
    }
}
