package stockresult

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.storestock.StoreStockItemData
import fontsize.dpToSp
import res.R

/**
 * The stores holding the chosen SKU, under the shop's stock note. A tap on a store goes to
 * [onItemClick]. While [isLoading] a progress circle shows instead; an empty result says so.
 */
@Composable
fun StockResultScreen(
    stockList: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit,
    isLoading: Boolean,
) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(R.color.cms_color_regularRed))
        }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (description.isNotEmpty()) {
            item {
                Text(
                    description,
                    color = colorResource(R.color.cms_color_black_20),
                    fontSize = dpToSp(13.dp),
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
                Divider(color = colorResource(R.color.cms_color_black_865))
            }
        }
        if (stockList.isEmpty()) {
            item {
                Text(
                    stringResource(R.string.store_stock_no_result),
                    color = colorResource(R.color.cms_color_black_20),
                    fontSize = dpToSp(14.dp),
                    modifier = Modifier.fillMaxWidth().padding(24.dp)
                )
            }
        }
        items(stockList) { store ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(store) }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        store.storeName ?: "",
                        color = colorResource(R.color.cms_color_black_20),
                        fontSize = dpToSp(15.dp),
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        store.address ?: "",
                        color = colorResource(R.color.cms_color_black_20),
                        fontSize = dpToSp(13.dp)
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    stringResource(R.string.store_stock_qty, store.stockQty),
                    color = colorResource(R.color.cms_color_regularRed),
                    fontSize = dpToSp(14.dp)
                )
            }
            Divider(color = colorResource(R.color.cms_color_black_865))
        }
    }
}
