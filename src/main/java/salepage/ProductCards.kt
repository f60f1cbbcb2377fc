package salepage

import android.content.Context
import favorite.FavoriteStore
import util.hash.ProductCardItem
import java.math.BigDecimal

/** The product card of this sale page, its heart filled when the sale page is among the favourites kept on the device. */
fun SalePageItem.toProductCard(context: Context) = ProductCardItem(
    id = salePageId,
    name = title,
    imageUrls = listOfNotNull(picUrl),
    defaultImage = picUrl.orEmpty(),
    price = BigDecimal.valueOf(price),
    suggestPrice = BigDecimal.valueOf(suggestPrice),
    isSoldOut = isSoldOut,
    isFavorite = FavoriteStore(context).sharedPreferences.contains(salePageId.toString()),
)
