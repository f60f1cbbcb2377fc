/*
 * Shows store district choices in a modal bottom sheet. One composable wraps the sheet around
 * given content; the other lists the cities or the areas of a StoreDistrictInfo and reports each
 * tap with the list's type. The list keeps no selection of its own: the caller owns the selected
 * flags and which menu is open.
 */
package app.ui.tradesorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import fontsize.dpToSp
import res.R
import storedata.StoreDistrictInfo
import storedata.StoreDistrictItem
import storedata.StoreDistrictType

/**
 * A modal bottom sheet over the screen showing [content]; [sheetState] opens and hides it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetView(sheetState: ModalBottomSheetState, content: @Composable ColumnScope.() -> Unit) {
    // Only the top corners round, at 8 dp.
    ModalBottomSheetLayout(
        sheetContent = content,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    ) {
        // The sheet layout needs a body under the sheet, so an empty full-width box fills that
        // slot.
        Box(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The cities or the areas of the chosen city, as [storeDistrictMenu] says; the selected row is in
 * the accent colour. A tap goes to [selectStoreDistrictItem] with the list's type.
 */
@Composable
fun StoreDistrictSheet(
    storeDistrictInfo: StoreDistrictInfo,
    storeDistrictMenu: StoreDistrictType,
    selectStoreDistrictItem: (StoreDistrictType, StoreDistrictItem) -> Unit
) {
    // Picks the list for the open menu. The tapped item and this same type go back to the
    // callback.
    val items = when (storeDistrictMenu) {
        StoreDistrictType.CITY -> storeDistrictInfo.cityList
        StoreDistrictType.AREA -> storeDistrictInfo.areaOfCityList
    }
    // Height stops at 480 dp, so a long list scrolls inside the sheet instead of growing it.
    LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
        items(items) { item ->
            Text(
                item.name,
                color = if (item.isSelected) colorResource(R.color.cms_color_regularRed)
                else colorResource(R.color.cms_color_black_20),
                fontSize = dpToSp(15.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { selectStoreDistrictItem(storeDistrictMenu, item) }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            )
            // A divider follows every row, the last one included.
            Divider(color = colorResource(R.color.cms_color_black_865))
        }
    }
}
