package productbrand.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.torlanix.R

/** The label of the brand page's filter action, in [color]. */
@Composable
fun BrandTextPrimary(color: Color) {
    Text(text = stringResource(R.string.search_filter), color = color)
}

/** The label of the brand page's sort action, in [color]. */
@Composable
fun BrandTextSecondary(color: Color) {
    Text(text = stringResource(R.string.brand_sale_page_sort), color = color)
}
