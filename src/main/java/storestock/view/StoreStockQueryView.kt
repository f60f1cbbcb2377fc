/*
 * Builds a store-stock query screen in Compose. A scaffold puts the query action in its bottom
 * bar. Above it sit a header with the image and title, a divider, and a padded, scrollable column.
 * The column lists each SKU option group under a bold subtitle, then a store subtitle with the
 * district filter. All data arrives as State values read during composition, and user choices go
 * back out through the three callbacks.
 */
package storestock.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import fontsize.dpToSp
import skuoption.ProductSkuOptionWrapper
import res.R
import skuoption.SkuOptionGroup
import storedata.StoreDistrictType as StoreDistrictFilter
import storedata.StoreDistrictInfo

@Composable
fun storeStockQuery(
    title: State<String>,
    imageUrl: State<String>,
    productSkuOptionGroups: State<List<SkuOptionGroup>>,
    storeDistrictInfo: State<StoreDistrictInfo>,
    selectSku: (ProductSkuOptionWrapper) -> Unit,
    clickStoreDistrictFilter: (StoreDistrictFilter) -> Unit,
    queryStoreStockResult: () -> Unit
) {
    Scaffold(
        bottomBar = {
            StoreStockQueryResultView(queryStoreStockResult)
        }
    ) {
        Column {
            StoreStockHeaderView(imageUrl.value, title.value)
            Divider(
                color = colorResource(id = R.color.cms_color_black_865),
            )
            // The bottom padding comes from the scaffold's content padding, so the last items can
            // scroll clear of the bottom bar instead of sitting under it.
            Column(
                modifier = Modifier
                    .padding(start = 16.0f.dp, end = 16.0f.dp, bottom = it.calculateBottomPadding())
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Reading value here makes the column recompose when the group list changes. An
                // empty list leaves only the store section.
                productSkuOptionGroups.value.forEach { data ->
                    storeStockSubTitle(data.title)
                    SkuOptionGroupView(data, selectSku)
                }
                storeStockSubTitle(stringResource(id = R.string.store_stock_store_title))
                // This lambda only forwards the chosen filter to clickStoreDistrictFilter.
                StoreDistrictFilterView(storeDistrictInfo.value) { clickStoreDistrictFilter(it) }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.0f.dp)
                )
            }
        }
    }
}

/**
 * Draws each section heading in bold at 14dp, converted with dpToSp, with 12dp above and below.
 */
@Composable
fun storeStockSubTitle(title: String) {
    Text(
        title,
        modifier = Modifier.padding(start = 0.0f.dp, top = 12.0f.dp, end = 0.0f.dp, bottom = 12.0f.dp),
        colorResource(R.color.cms_color_black_20),
        fontSize = dpToSp(14.0f.dp),
        fontWeight = FontWeight.Bold,
    )
}
