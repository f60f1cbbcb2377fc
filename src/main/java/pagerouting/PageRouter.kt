package pagerouting

import android.content.Context
import navigation.ActivityFinisher
import router.AppRouter

/** Opens the shop's campaign and promotion pages. */
object PageRouter {

    /** The list of the shop's campaigns. */
    class Page(private val path: String) {
        fun open(context: Context) {
            AppRouter.build(path).navigate(context, null)
        }
    }

    fun activityListPage(): Page = Page(AppRouter.ARGS + "ActivityList")

    fun openPromotion(context: Context, promotionId: Int, isShoppingCart: Boolean) =
        ActivityFinisher.openPromotionDetail(context, promotionId, isShoppingCart)

    /** A promotion that applies in stores only ([storeId]: the store, null for all). */
    fun openStorePromotion(context: Context, promotionId: Int, storeId: String?, isShoppingCart: Boolean) =
        ActivityFinisher.openPromotionDetail(context, promotionId, isShoppingCart)

    fun openPromotionEngine(context: Context, promotionId: Int, isShoppingCart: Boolean) =
        ActivityFinisher.startPromotionEngine(context, promotionId, isShoppingCart)
}
