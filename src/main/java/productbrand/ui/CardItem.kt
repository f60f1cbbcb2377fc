/*
 * Draws the brand page from the state in BrandSalePageViewModel and sends the user's choices back
 * to it: the sort menu calls changeOrder and the category tabs call selectCategory. One grid holds
 * two full-width rows (picture and tabs), then an optional empty row, then the products. Its
 * scroll state drives both the bar background and the load-more check. Each product is a
 * ProductCardGridView hosted in an AndroidView, and it is registered in the view model's
 * traceManager before the card starts.
 */
package productbrand.ui

import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.productcard.view.ProductCardGridView
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.R
import com.torlanix.category.SalePageOrderType
import fh.BrandSalePageViewModel
import image.ImageLoader
import salepage.SalePageItem
import salepage.toProductCard
import search.SearchState

/**
 * The brand page: a bar with the brand's name and its filter and sort actions, the brand's
 * picture, its categories as tabs, and its products in two columns. Reaching the end of the
 * products asks [onLoad] for more; each new list asks [onRefresh] to refresh the cards' state.
 */
@Composable
fun CardItem(
    brandId: String,
    viewModel: BrandSalePageViewModel,
    onMenuClick: () -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
) {
    val products = viewModel.brandSalePageListState.value
    val gridState = rememberLazyGridState()
    // This is 1f only while index 0, the picture row, is the first visible item, and 0f otherwise.
    // derivedStateOf passes on only that flip, not every scroll offset.
    val headerCollapse = remember { derivedStateOf { if (gridState.firstVisibleItemIndex == 0) 1f else 0f } }
    val query = remember { mutableStateOf(SearchState()) }
    val tint = remember { mutableStateOf(Color.Black) }

    // Reruns onRefresh each time a list not equal to the previous one is read.
    LaunchedEffect(products) { onRefresh() }
    // True once the last visible index reaches the second-to-last grid item. The indexes count the
    // two full-width rows first, so with 18 products there are 20 items and seeing index 18 is
    // enough. An empty grid gives -1 >= -2, which is also true.
    val reachedEnd by remember {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= gridState.layoutInfo.totalItemsCount - 2
        }
    }
    // Because the effect is keyed on the flag, it runs only when the flag flips, so reaching the
    // end asks onLoad once. The emptiness check stops the always-true empty case from loading.
    LaunchedEffect(reachedEnd) { if (reachedEnd && products.isNotEmpty()) onLoad() }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(CardBackgroundColorLambda(headerCollapse, query).invoke())
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = viewModel.brandState.value?.name ?: brandId,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f).padding(vertical = 12.dp)
            )
            TextButton(onClick = onMenuClick, content = { TintedContentLambda(tint).invoke() })
            SortButton(viewModel, ContentColorLambda(tint))
        }
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val heightPx = with(LocalDensity.current) { maxHeight.roundToPx() }
            LazyVerticalGrid(columns = GridCells.Fixed(2), state = gridState) {
                // The picture and tabs each span both columns and keep their grid slots even when
                // they draw nothing, so products start at grid index 2.
                item(span = { GridItemSpan(maxLineSpan) }) { BrandHeader(viewModel) }
                item(span = { GridItemSpan(maxLineSpan) }) { CategoryTabs(viewModel) }
                // Shown only after a load has finished and none is running. The flag passed is
                // true only for a known brand whose isValid is false.
                if (products.isEmpty() && viewModel.isLoaded.value && !viewModel.isLoading.value) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        emptyView(viewModel.brandState.value?.isValid == false, heightPx)
                    }
                }
                // Keys are sale page ids, which Compose requires to be unique within the list.
                // Each product fills one of the two columns.
                items(
                    count = products.size,
                    key = IndexedItemLambda({ _, item -> (item as SalePageItem).salePageId }, products),
                    span = GridItemSpanLambda({ _, _, _ -> GridItemSpan(1) }, products),
                ) { index -> ProductCard(products[index], viewModel) }
            }
        }
    }
}

/**
 * A text button that opens a menu of every SalePageOrderType in declaration order. Picking one
 * closes the menu before changeOrder is called.
 */
@Composable
private fun SortButton(viewModel: BrandSalePageViewModel, label: @Composable () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }, content = { label() })
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            SalePageOrderType.values().forEach { order ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    viewModel.changeOrder(order)
                }) { Text(stringResource(order.getResourceId())) }
            }
        }
    }
}

/**
 * Without an image URL nothing is drawn. Otherwise a 160dp-high, center-cropped ImageView loads
 * the URL through ImageLoader each time update runs.
 */
@Composable
private fun BrandHeader(viewModel: BrandSalePageViewModel) {
    val imageUrl = viewModel.imageUrlState.value
    if (imageUrl.isNullOrEmpty()) return
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { ImageLoader.getInstance(it.context).loadImage(imageUrl, it) },
        modifier = Modifier.fillMaxWidth().height(160.dp)
    )
}

@Composable
private fun CategoryTabs(viewModel: BrandSalePageViewModel) {
    val categories = viewModel.brandCategoryListState.value
    if (categories.isEmpty()) return
    // A leading 0 stands for the All tab, so tab index i matches ids[i], and a category with a
    // null id also selects All. For example, with categories 5 and 9 and 9 selected, ids is [0, 5,
    // 9] and tab 2 is marked.
    val ids = listOf(0) + categories.map { it.id ?: 0 }
    // An id that is not in the list gives -1, which is coerced to the All tab.
    val selected = ids.indexOf(viewModel.selectedCategoryId.value).coerceAtLeast(0)
    ScrollableTabRow(selectedTabIndex = selected, backgroundColor = Color.White, edgePadding = 0.dp) {
        Tab(selected = selected == 0, onClick = { viewModel.selectCategory(0) }) {
            Text(stringResource(R.string.brand_sale_page_all), modifier = Modifier.padding(12.dp))
        }
        categories.forEachIndexed { index, category ->
            Tab(selected = selected == index + 1, onClick = { viewModel.selectCategory(category.id ?: 0) }) {
                Text(category.name.orEmpty(), modifier = Modifier.padding(12.dp))
            }
        }
    }
}

/**
 * The first commit's grid card of [item], with its heart and add-to-cart button on the page's
 * product card view model, which finds the card in the brand's card list.
 */
@Composable
private fun ProductCard(item: SalePageItem, viewModel: BrandSalePageViewModel) {
    // Outside a ComponentActivity context, no card is drawn.
    val page = LocalContext.current as? ComponentActivity ?: return
    // Each update caches the item in traceManager and fetches the activity's ProductCardViewModel,
    // which is created with this traceManager if none exists yet. Only then is the card stopped
    // and started again for this sale page id.
    AndroidView(
        factory = { ProductCardGridView(it) },
        update = { card ->
            viewModel.traceManager.salePages[item.salePageId] = item.toProductCard(card.context)
            ViewModelProvider(page, ProductCardViewModelFactory(page, viewModel.traceManager))[ProductCardViewModel::class.java]
            card.stop()
            card.start(page, page, item.salePageId)
            card.setOnClickListener { routing.RouteTarget.SalePage(item.salePageId).navigate(page) }
        },
        modifier = Modifier.padding(4.dp)
    )
}
