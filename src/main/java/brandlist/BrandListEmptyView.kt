/*
 * Shows the empty brand picture and title, with no subtitle.
 */
package brandlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bootstrap.DrawableRes2
import com.torlanix.R
import emptystate.EmptyStateView

/** Shown when the shop has no brands. */
@Composable
fun BrandListEmptyView() {
    // fillMaxSize takes the whole area and wrapContentSize then centres the view inside it.
    EmptyStateView(
        modifier = Modifier.fillMaxSize().wrapContentSize(),
        image = DrawableRes2.empty_brand_product,
        title = R.string.brand_list_empty_title,
        subtitle = null,
        tag = "BrandListEmpty"
    )
}
