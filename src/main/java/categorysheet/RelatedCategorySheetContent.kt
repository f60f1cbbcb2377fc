/*
 * Draws a stateless Compose sheet: a header row, a divider, then a lazy list with one tappable
 * text row per related category. The caller owns the list and decides when the sheet is shown. The
 * close mark only calls dismiss. Row taps only call onCategoryItemClick with that category.
 */
package categorysheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import res.R

/**
 * The sheet of all categories a product belongs to: a title with a close mark, then one row per
 * category; a tap goes to [onCategoryItemClick].
 */
@Composable
fun RelatedCategorySheetContent(
    relatedCategories: List<RelatedCategory>,
    onCategoryItemClick: (RelatedCategory) -> Unit,
    dismiss: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The string resource is used as a format pattern and filled with the list size, so 3
            // categories put 3 into its placeholder. The weight of 1f makes this text take all the
            // width the close mark leaves.
            Text(
                String.format(stringResource(R.string.product_related_category), relatedCategories.size),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = colorResource(R.color.cms_color_black_20),
                modifier = Modifier.weight(1f)
            )
            // The close mark is a text glyph from a string resource. clickable comes before
            // padding, so the 4dp padding is part of the tap area.
            Text(
                stringResource(R.string.icon_common_close),
                fontSize = 20.sp,
                color = colorResource(R.color.cms_color_black_20),
                modifier = Modifier.clickable { dismiss() }.padding(4.dp)
            )
        }
        Divider(color = colorResource(R.color.cms_color_black_865))
        LazyColumn {
            // No key is given, so rows are tracked by position. A null title falls back to the
            // name, and a null name falls back to an empty string.
            items(relatedCategories) { category ->
                Text(
                    category.title ?: category.name.orEmpty(),
                    fontSize = 15.sp,
                    color = colorResource(R.color.cms_color_black_20),
                    modifier = Modifier.fillMaxWidth().clickable { onCategoryItemClick(category) }.padding(16.dp)
                )
                // A divider follows every row, including the last.
                Divider(color = colorResource(R.color.cms_color_black_865))
            }
        }
    }
}
