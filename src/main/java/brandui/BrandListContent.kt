/*
 * Shows the brands in a three-column lazy grid. Each cell loads the brand's picture into a classic
 * ImageView hosted in Compose, with the name under it. A tap routes to the brand's sale page. The
 * list is read from the State, so a new list value recomposes the grid.
 */
package brandui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.ImageView
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.graphql.api.brand.BrandListQuery
import image.ImageLoader
import routing.RouteFacade
import router.AppRouter

/** The brands in three columns, picture over name; a tap opens the brand's page. */
@Composable
fun BrandListContent(brandList: State<List<BrandListQuery.Brand>>) {
    val context = LocalContext.current
    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(8.dp)) {
        // Cells are keyed by brand id, so each one follows its brand when the list changes; a null
        // id becomes the empty key.
        items(brandList.value, key = { it.id.orEmpty() }) { brand ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        // The sale page argument takes the id (empty if null), a null middle value
                        // and the brand's image URL.
                        RouteFacade
                            .route(AppRouter.brandSalePage, BrandSalePageArg(brand.id.orEmpty(), null, brand.imageUrl))
                            .navigate(context, null)
                    }
            ) {
                // factory makes the ImageView once per cell, and update loads the current brand's
                // image into it on each recomposition.
                AndroidView(
                    factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE } },
                    update = { ImageLoader.getInstance(it.context).loadImage(brand.imageUrl, it) },
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                )
                // A null name shows as empty, and longer names are cut after two lines.
                Text(text = brand.name.orEmpty(), textAlign = TextAlign.Center, maxLines = 2)
            }
        }
    }
}
