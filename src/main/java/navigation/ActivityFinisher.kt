package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bootstrap.AppContext
import app.bootstrap.StringRes2
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import deeplink.IntentCommand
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

    /**
     * Opens the login from [fragment], so that its result comes back to the fragment under [requestCode];
     * [arguments] go to the login screen, [options] are its start options.
     */
    @JvmStatic
    fun finish(fragment: Fragment, arguments: Bundle?, options: Bundle?, requestCode: Int) {
        val activity = fragment.activity ?: return
        val login = AppRouter.login()
        val screen = login.className ?: Airport.find(login.path)?.className ?: return
        val intent = Intent().setClassName(activity, screen)
        arguments?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, requestCode, options)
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

    /**
     * The page of a target (an info module article, album or video, …): the app's own link
     * "<ref scheme>://<type>/<id>", which the deep-link flow opens; [navigationSource] names the
     * screen it was opened from.
     */
    @JvmStatic
    fun build(type: String, id: Int, navigationSource: String?): ActionCommand {
        val scheme = resources.getString(StringRes2.ref_scheme)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format(IntentCommand.URI_FORMAT, scheme) + type.lowercase() + "/" + id))
            .addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra(KEY_NAVIGATION_SOURCE, navigationSource)
        return IntentCommand(intent)
    }

    /**
     * The retail store picker with its [arguments]; [tabIndex] is the tab it opens on and [action]
     * what it does once a store is chosen.
     */
    @JvmStatic
    fun createRoute(arguments: Bundle, tabIndex: Int, action: Int): ActionCommand = object : ActionCommand {
        override fun execute(context: Context?) {
            context ?: return
            val intent = Intent().setClassName(context, SELECT_RETAIL_STORE)
                .putExtras(arguments)
                .putExtra(KEY_TAB_INDEX, tabIndex)
                .putExtra(KEY_ACTION, action)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        override fun isLoginRequired(): Boolean = false
    }

    /** The retail store picker in a mode's [arguments], as [createRoute]. */
    @JvmStatic
    fun finishWith(arguments: Bundle, tabIndex: Int, action: Int): ActionCommand = createRoute(arguments, tabIndex, action)

    const val KEY_NAVIGATION_SOURCE = "com.torlanix.navigation.source"
    const val SELECT_RETAIL_STORE = "com.torlanix.px.selectstore.SelectRetailStoreActivity"
    const val KEY_TAB_INDEX = "com.torlanix.px.selectstore.tabIndex"
    const val KEY_ACTION = "com.torlanix.px.selectstore.action"
}
