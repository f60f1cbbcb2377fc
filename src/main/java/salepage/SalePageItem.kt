package salepage

import com.torlanix.graphql.api.FavoriteListQuery

/** A sale page as a product list shows it. */
data class SalePageItem(
    val salePageId: Int,
    val title: String,
    val picUrl: String?,
    val price: Double,
    val suggestPrice: Double,
    val isSoldOut: Boolean = false,
) {
    companion object {
        /** The sale pages of the member's favourite list (entries without a sale page are left out); null without a list. */
        @JvmStatic
        fun fromFavoriteList(favorites: List<FavoriteListQuery.Favorite?>?): List<SalePageItem>? =
            favorites?.mapNotNull { favorite ->
                val id = favorite?.salePageId ?: return@mapNotNull null
                SalePageItem(id, favorite.title.orEmpty(), favorite.picUrl, favorite.price ?: 0.0, favorite.suggestPrice ?: 0.0)
            }
    }
}
