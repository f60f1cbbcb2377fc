/*
 * Renders the brand page's empty state: a box sized from a pixel height less the category bar,
 * holding a centered empty-state view.
 */
package productbrand.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import emptystate.EmptyStateView
import app.bootstrap.DimenResources
import app.bootstrap.DrawableRes2
import app.bootstrap.StringRes2

@Composable
fun emptyView(isInvalid: Boolean, heightPx: Int) {
    // Converts pixels to dp at the current density, then subtracts the bar height; e.g. 1000px at
    // density 2 is 500dp, minus a 48dp bar gives 452dp.
    val height = with(LocalDensity.current) { heightPx.toDp() - dimensionResource(DimenResources.salepage_category_tree_bar_height) }
    Box(modifier = Modifier.height(height)) {
        EmptyStateView(
            modifier = Modifier.align(Alignment.Center).wrapContentSize(),
            image = DrawableRes2.empty_brand_product,
            title = if(isInvalid) StringRes2.product_brand_invalid_title else StringRes2.product_brand_empty_title,
            subtitle = StringRes2.product_brand_empty_subtitle,
            tag = "ProductBrandEmpty"
        )
    }
}
