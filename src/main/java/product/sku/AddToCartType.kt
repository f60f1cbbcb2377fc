/*
 * Lists the places in the app from which an item can be put into the cart. getAddToCartTypeForFA
 * turns each value into a label read from the app's string resources, so it needs a Context.
 */
package product.sku

import android.content.Context
import app.bootstrap.R

enum class AddToCartType {
    AddToCart, BuyNow, ShoppingCartAddToCart, PromotionDetail, WishListAddToCart,
    SalePageCategory, BoardDetailAddToCart, TagCategoryAddToCart, SalePageListHistory, SearchResult,
    ProductPageRelatedProduct, ProductPageSmartTagProduct, CyteRoDetail, ShippingFeeCyteRoDetail,
    InfoModuleAlbum, InfoModuleArticle, InfoModuleVideo, CmsMainPage, CmsHiddenPage, CmsCustomPage,
    HotSaleRankingList, BrivoNoList, Unknown;

    /**
     * Some values share one label: AddToCart, BuyNow, ProductPageRelatedProduct and
     * ProductPageSmartTagProduct all give fa_sale_page, so a label cannot be mapped back to one
     * value. PromotionDetail and Unknown have no branch and fall through to else, which returns an
     * empty string.
     */
    fun getAddToCartTypeForFA(context: Context): String {
        return when (this) {
            BuyNow, AddToCart -> context.getString(R.string.fa_sale_page)
            ShoppingCartAddToCart -> context.getString(R.string.fa_shopping_cart)
            WishListAddToCart -> context.getString(R.string.fa_wish_list)
            SalePageCategory -> context.getString(R.string.fa_sale_page_category)
            BoardDetailAddToCart -> context.getString(R.string.fa_staff_board_detail)
            TagCategoryAddToCart -> context.getString(R.string.fa_tag_category)
            SalePageListHistory -> context.getString(R.string.fa_sale_page_history)
            SearchResult -> context.getString(R.string.fa_search)
            ProductPageRelatedProduct -> context.getString(R.string.fa_sale_page)
            ProductPageSmartTagProduct -> context.getString(R.string.fa_sale_page)
            CyteRoDetail -> context.getString(R.string.fa_e_coupon_detail)
            ShippingFeeCyteRoDetail -> context.getString(R.string.fa_shipping_coupon_detail)
            InfoModuleArticle -> context.getString(R.string.fa_article_detail)
            InfoModuleAlbum -> context.getString(R.string.fa_album_detail)
            InfoModuleVideo -> context.getString(R.string.fa_video_detail)
            CmsMainPage -> context.getString(R.string.fa_home)
            CmsHiddenPage -> context.getString(R.string.fa_hidden_page)
            CmsCustomPage -> context.getString(R.string.fa_custom_page)
            HotSaleRankingList -> context.getString(R.string.fa_hot_sale_ranking)
            BrivoNoList -> context.getString(R.string.fa_back_in_stock_view_type)
            else -> ""
        }
    }
}
