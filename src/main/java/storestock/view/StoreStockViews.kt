package storestock.view

import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import fontsize.dpToSp
import image.ImageLoader
import res.R
import skuoption.ProductSkuOptionWrapper
import skuoption.SkuOptionGroup
import storedata.StoreDistrictInfo
import storedata.StoreDistrictType

/** The product's picture and name above the query. */
@Composable
fun StoreStockHeaderView(imageUrl: String, title: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AndroidView(
            factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
            update = { view -> ImageLoader.with(view).load(imageUrl.ifEmpty { null }, view) },
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            title,
            color = colorResource(R.color.cms_color_black_20),
            fontSize = dpToSp(15.dp),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The options of one SKU level as chips. A selected chip is outlined in the accent colour; a
 * sold-out one is greyed but still sent to [selectSku], which decides what a tap does.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SkuOptionGroupView(data: SkuOptionGroup, selectSku: (ProductSkuOptionWrapper) -> Unit) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        data.options.forEach { option ->
            val borderColor = if (option.isSelected) colorResource(R.color.cms_color_regularRed)
            else colorResource(R.color.cms_color_black_865)
            val textColor = when {
                !option.isAvailable -> colorResource(R.color.cms_color_black_865)
                option.isSelected -> colorResource(R.color.cms_color_regularRed)
                else -> colorResource(R.color.cms_color_black_20)
            }
            Surface(
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, borderColor),
                modifier = Modifier.clickable { selectSku(option) }
            ) {
                Text(
                    option.content,
                    color = textColor,
                    fontSize = dpToSp(14.dp),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }
        }
    }
}

/**
 * The chosen city and area; tapping either row opens the sheet of that list.
 */
@Composable
fun StoreDistrictFilterView(storeDistrictInfo: StoreDistrictInfo, onClick: (StoreDistrictType) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DistrictRow(
            text = storeDistrictInfo.cityList.firstOrNull { it.isSelected }?.name,
            hint = stringResource(R.string.store_stock_city),
            onClick = { onClick(StoreDistrictType.CITY) }
        )
        DistrictRow(
            text = storeDistrictInfo.areaOfCityList.firstOrNull { it.isSelected }?.name,
            hint = stringResource(R.string.store_stock_area),
            onClick = { onClick(StoreDistrictType.AREA) }
        )
    }
}

@Composable
private fun DistrictRow(text: String?, hint: String, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, colorResource(R.color.cms_color_black_865)),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
    ) {
        Text(
            text ?: hint,
            color = if (text == null) colorResource(R.color.cms_color_black_865) else colorResource(R.color.cms_color_black_20),
            fontSize = dpToSp(14.dp),
            modifier = Modifier.padding(12.dp)
        )
    }
}

/** The bottom bar's button that runs the query. */
@Composable
fun StoreStockQueryResultView(queryStoreStockResult: () -> Unit) {
    Button(
        onClick = queryStoreStockResult,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.cms_color_regularRed),
            contentColor = Color.White
        ),
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp, vertical = 6.dp)
    ) {
        Text(stringResource(R.string.store_stock_query_button), fontSize = dpToSp(15.dp))
    }
}
