package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.bootstrap.AppContext
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import jj.toShoppingCartActivity
import router.AppRouter

/** Closing screens, and the few screen changes that go with it. */
object ActivityFinisher {
    /** The app's resources, for code that runs outside any screen. */
    val resources: Resources
        get() = AppContext.getResources()

    /** Finishes the context when it is an activity. */
    @JvmStatic
    fun finish(context: Context?) {
        (context as? Activity)?.finish()
    }

    @JvmStatic
    fun close(activity: Activity?) {
        activity?.finish()
    }

    /** Clears every screen above home, so the screens opened next go back to it. */
    @JvmStatic
    fun finishAll(activity: Activity?) {
        activity ?: return
        AppRouter.build(AppRouter.ARGS + "MainActivity")
            .configIntent { it.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }
            .navigate(activity, null)
    }

    @JvmStatic
    fun navigateToLogin(context: Context?) {
        AppRouter.login().navigate(context, null)
    }

    /** The promotion page, opened from a product list or from the shopping cart. */
    @JvmStatic
    fun openPromotionDetail(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        context ?: return
        val intent = Intent().setClassName(context, "com.torlanix.module.promotion.ui.v2.PromoteActivity")
            .putExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId)
            .putExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** A promotion a product takes part in; the promotion page serves engine and classic promotions alike. */
    @JvmStatic
    fun startPromotion(context: Context?, promotionId: Int, isShoppingCart: Boolean) =
        openPromotionDetail(context, promotionId, isShoppingCart)

    @JvmStatic
    fun startPromotionEngine(context: Context?, promotionId: Int, isShoppingCart: Boolean) =
        openPromotionDetail(context, promotionId, isShoppingCart)

    /** A gift that comes with a product: the gift's own sale page. */
    @JvmStatic
    fun startGift(context: Context?, salePageId: Int) {
        context ?: return
        AppRouter.toSalePage(salePageId).navigate(context, null)
    }

    /** The shopping cart. */
    @JvmStatic
    fun openShoppingCart(context: Context?) {
        context ?: return
        AppRouter.toShoppingCartActivity(ShoppingCartActivityArgs()).navigate(context, null)
    }

    /** After [activity] was finished: it leaves without the closing animation. */
    @JvmStatic
    fun afterFinish(activity: Activity?) {
        activity?.overridePendingTransition(0, 0)
    }
}
