/*
 * Collects every analytics call of the app into the AnalyticsHelper log. Each public method,
 * however it is named, ends in send or record, which turns its arguments into one named event
 * whose non-null values are strings. Many methods are aliases of sendEvent, sendFaEvent,
 * sendScreenView or logAddToCart. The tracker also keeps state for later events: the last screen
 * name, the login account and an add-to-cart event id that one event consumes. The inner trackers
 * write to the same log and share that state.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import java.util.concurrent.atomic.AtomicLong

/**
 * The screens' one entry for analytics: GA-style events (category, action, label), FA-style events
 * and screen views (name, id, label, view type, view id, url), e-commerce and login events. Each
 * call becomes one named event with its parameters in [AnalyticsHelper].
 */
class AnalyticsTracker private constructor() {

    /**
     * Resolved on each call; AnalyticsHelper hands back one shared instance.
     */
    private fun sink() = AnalyticsHelper.getInstance()

    /**
     * Pairs with a null value are left out of the bundle, and every other value becomes its
     * toString.
     */
    private fun send(event: String, vararg params: Pair<String, Any?>) {
        sink().record(event, AnalyticsHelper.bundleOf(*params))
    }

    /** The screen the last screen view named; sent with later events. */
    var screenName: String? = null
        private set

    /**
     * Kept only in memory; setLoginInfo sends the account type, never the account itself.
     */
    private var loginAccount: String? = null
    private var phoneHashed: String? = null
    /**
     * Set by prepareAddToCart and cleared by the first add-to-cart event that reads it.
     */
    private var pendingAddToCartEventId: String? = null

    fun get(): AnalyticsTracker = this

    // GA-style events

    @JvmOverloads
    fun sendEvent(category: Any?, action: Any? = null, label: Any? = null, viewType: Any? = null, viewId: Any? = null, url: Any? = null) {
        // Each event carries the screen named by the last screen view, or no screen before the
        // first view.
        send("event", "category" to category, "action" to action, "label" to label, "view_type" to viewType, "view_id" to viewId, "url" to url, "screen" to screenName)
    }

    @JvmOverloads
    fun sendGaEvent(category: Any?, action: Any? = null, label: Any? = null) {
        send("ga_event", "category" to category, "action" to action, "label" to label)
    }

    /**
     * trackGaEvent and trackCategoryAction are aliases that record ga_event.
     */
    @JvmOverloads
    fun trackGaEvent(category: Any?, action: Any? = null, label: Any? = null) = sendGaEvent(category, action, label)

    fun trackCategoryAction(category: Any?, action: Any?) = sendGaEvent(category, action)

    /**
     * trackEvent maps name to category and id to action.
     */
    @JvmOverloads
    fun trackEvent(name: Any?, id: Any? = null, label: Any? = null, viewType: Any? = null, viewId: Any? = null, url: Any? = null) =
        sendEvent(name, id, label, viewType, viewId, url)

    // FA-style events: name, id, label, view type, view id, url

    @JvmOverloads
    fun sendFaEvent(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any? = null, url: Any? = null) {
        send("fa_event", "name" to name, "id" to id, "label" to label, "view_type" to viewType, "view_id" to viewId, "url" to url)
    }

    /**
     * trackFaEvent and trackClick record the same fa_event.
     */
    fun trackFaEvent(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any?, url: Any?) = sendFaEvent(name, id, label, viewType, viewId, url)

    fun trackClick(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any?, url: Any?) = sendFaEvent(name, id, label, viewType, viewId, url)

    /**
     * Uses the same fields as fa_event, with value in place of url.
     */
    fun trackSelectItem(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any?, value: Any?) {
        send("select_item", "name" to name, "id" to id, "label" to label, "view_type" to viewType, "view_id" to viewId, "value" to value)
    }

    fun trackSelectContent(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any?, value: Any?) {
        send("select_content", "name" to name, "id" to id, "label" to label, "view_type" to viewType, "view_id" to viewId, "value" to value)
    }

    fun trackPromotionClick(name: Any?, id: Any?, label: Any?, viewType: Any?, viewId: Any?, url: Any?) {
        send("select_promotion", "name" to name, "id" to id, "label" to label, "view_type" to viewType, "view_id" to viewId, "url" to url)
    }

    /**
     * Records view_promotion with the promotion id alone.
     */
    fun trackPromotionView(promotionId: Any?) = send("view_promotion", "promotion_id" to promotionId)

    /**
     * Records the sort order and view type only; no screen is attached.
     */
    fun trackSortOrder(orderType: Any?, viewType: Any?) = send("sort_order", "order" to orderType, "view_type" to viewType)

    fun trackNotificationOpen(title: Any?, content: Any?, source: Any?, targetType: Any?, targetId: Any?) {
        send("notification_open", "title" to title, "content" to content, "source" to source, "target_type" to targetType, "target_id" to targetId)
    }

    // Screen views: view type, title, id, whether opened from a push

    @JvmOverloads
    fun sendScreenView(viewType: Any?, title: Any? = null, id: Any? = null, fromPush: Any? = null, viewId: Any? = null, url: Any? = null) {
        // screenName is updated before sending, so the events after this one carry the new screen;
        // a null viewType clears it.
        screenName = viewType?.toString()
        send("screen_view", "view_type" to viewType, "title" to title, "id" to id, "from_push" to fromPush, "view_id" to viewId, "url" to url)
    }

    /**
     * setScreenName sends a full screen view with only the view type; the aliases below also
     * forward to sendScreenView.
     */
    fun setScreenName(name: Any?) = sendScreenView(name)

    fun sendScreen(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    fun sendFaScreenView(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    fun sendScreenViewEvent(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    fun trackScreen(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    fun trackScreenView(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    fun logScreenView(viewType: Any?, title: Any?, id: Any?, fromPush: Any?) = sendScreenView(viewType, title, id, fromPush)

    /**
     * This is the only alias that passes view id and url through.
     */
    @JvmOverloads
    fun trackPageView(viewType: Any?, title: Any?, id: Any?, fromPush: Any?, viewId: Any? = null, url: Any? = null) =
        sendScreenView(viewType, title, id, fromPush, viewId, url)

    // Login

    fun setLoginInfo(account: Any?, accountType: Any?) {
        // For example, setLoginInfo("0912", "phone") records login_info with account_type "phone"
        // only.
        loginAccount = account?.toString()
        send("login_info", "account_type" to accountType)
    }

    fun setPhoneHashed(hashed: String?) {
        phoneHashed = hashed
        // The hash becomes the user_name user property in AnalyticsHelper.
        userTracker.setUserName(hashed)
    }

    fun trackLogin(method: Any?, status: Any?, seconds: Any?) = send("login", "method" to method, "status" to status, "seconds" to seconds)

    fun trackLoginWithSource(method: Any?, status: Any?, seconds: Any?, source: Any?) =
        send("login", "method" to method, "status" to status, "seconds" to seconds, "source" to source)

    /**
     * account_type is "member" once setLoginInfo has received a non-null account; otherwise the
     * parameter is left out.
     */
    fun trackLoginSuccess(context: Any?) = send("login_success", "account_type" to (if (loginAccount == null) null else "member"))

    fun logCompleteRegistration(context: Any?, eventId: Any?) = send("complete_registration", "event_id" to eventId)

    // E-commerce

    /** Tracking info handed on with the next add-to-cart: the last screen viewed. */
    fun getTrackingInfo(): String = screenName.orEmpty()

    /** The path of sale page lists the user came through, for add-to-cart events. */
    fun getSalePageListPath(): String = screenName.orEmpty()

    /** Gives the next add-to-cart events one shared event id. */
    fun prepareAddToCart() {
        // A second call before any add-to-cart replaces the pending id.
        pendingAddToCartEventId = eventIdGenerator().nextEventId()
    }

    fun prepareEcommerceEvent() = prepareAddToCart()

    /**
     * Returns the pending id and clears it. After one prepareAddToCart, only the first add-to-cart
     * event carries event_id, and later ones omit it.
     */
    private fun addToCartEventId(): String? = pendingAddToCartEventId.also { pendingAddToCartEventId = null }

    fun sendAddToCart(salePageId: Any?, title: Any?) = send("add_to_cart", "item_id" to salePageId, "item_name" to title, "event_id" to addToCartEventId())

    /**
     * Unlike sendAddToCart, this leaves the pending event id in place.
     */
    fun sendAddToCartClick(salePageId: Any?, title: Any?) = send("add_to_cart_click", "item_id" to salePageId, "item_name" to title)

    fun logAddToCart(context: Any?, price: Double, categoryId: Any?, salePageId: Any?, title: Any?, quantity: Any?, listPath: Any?) {
        // Shares the add_to_cart name with sendAddToCart, and both take the pending event id.
        send("add_to_cart", "value" to price, "category_id" to categoryId, "item_id" to salePageId, "item_name" to title, "quantity" to quantity, "list_path" to listPath, "event_id" to addToCartEventId())
    }

    fun trackAddToCart(context: Any?, price: Double, categoryId: Any?, salePageId: Any?, title: Any?, quantity: Any?, listPath: Any?) =
        logAddToCart(context, price, categoryId, salePageId, title, quantity, listPath)

    fun trackBuyNow(context: Any?, price: Double, categoryId: Any?, salePageId: Any?, title: Any?, quantity: Any?) {
        send("buy_now", "value" to price, "category_id" to categoryId, "item_id" to salePageId, "item_name" to title, "quantity" to quantity)
    }

    /**
     * Records the full item fields under ecommerce_add_to_cart, without an event id;
     * trackAddToCartItem and trackAddToCartDetail forward here.
     */
    fun sendEcommerceAddToCart(quantity: Long, salePageId: Any?, title: Any?, price: Double, skuId: Any?, variant: Any?, viewFrom: Any?, category: Any?, imageUrl: Any?, trackingInfo: Any?) {
        send("ecommerce_add_to_cart", "quantity" to quantity, "item_id" to salePageId, "item_name" to title, "price" to price, "sku_id" to skuId, "variant" to variant, "view_from" to viewFrom, "category" to category, "image_url" to imageUrl, "tracking_info" to trackingInfo)
    }

    fun trackAddToCartItem(quantity: Long, salePageId: Any?, title: Any?, price: Double, skuId: Any?, variant: Any?, viewFrom: Any?, category: Any?, imageUrl: Any?, trackingInfo: Any?) =
        sendEcommerceAddToCart(quantity, salePageId, title, price, skuId, variant, viewFrom, category, imageUrl, trackingInfo)

    /** The screen the user is on, named in e-commerce events as the list path. */
    fun getCurrentPageName(): String? = screenName

    /**
     * Records view_item with only the sale page id and title.
     */
    fun trackProductDetail(salePageId: Any?, title: Any?) = send("view_item", "item_id" to salePageId, "item_name" to title)

    fun trackAddToCartFromList(context: Any?, price: Double, categoryId: Any?, salePageId: Any?, title: Any?, quantity: Any?, listPath: Any?) =
        logAddToCart(context, price, categoryId, salePageId, title, quantity, listPath)

    fun trackAddToCartDetail(quantity: Long, salePageId: Any?, title: Any?, price: Double, skuId: Any?, variant: Any?, viewFrom: Any?, category: Any?, imageUrl: Any?, trackingInfo: Any?) =
        sendEcommerceAddToCart(quantity, salePageId, title, price, skuId, variant, viewFrom, category, imageUrl, trackingInfo)

    /** Adding a product to the favourites from a list card. */
    fun trackAddToCart(context: Any?, price: Double, salePageId: Any?, title: Any?, variant: Any?, listPath: Any?) {
        // This overload records add_to_wishlist, not add_to_cart, and takes no event id.
        send("add_to_wishlist", "value" to price, "item_id" to salePageId, "item_name" to title, "variant" to variant, "list_path" to listPath)
    }

    /**
     * Unlike the ten-argument overload, this one records wishlist_item.
     */
    fun trackAddToCartItem(salePageId: Any?, title: Any?, price: Double, viewFrom: Any?, variant: Any?, imageUrl: Any?, listPath: Any?) {
        send("wishlist_item", "item_id" to salePageId, "item_name" to title, "price" to price, "view_from" to viewFrom, "variant" to variant, "image_url" to imageUrl, "list_path" to listPath)
    }

    fun trackRemoveFavorite(salePageId: Any?, title: Any?, price: Double, variant: Any?, imageUrl: Any?) {
        send("remove_from_wishlist", "item_id" to salePageId, "item_name" to title, "price" to price, "variant" to variant, "image_url" to imageUrl)
    }

    // Sub-trackers, each writing to the same log

    /** The member the events belong to. */
    inner class UserTracker {
        fun setUserName(name: String?) {
            // Merged into the existing user properties; a null name is stored as null under
            // user_name.
            sink().setUserProperties(mapOf("user_name" to name))
        }

        /**
         * Clears the user id, all user properties and the login state, while screenName and any
         * pending event id stay.
         */
        fun clearUser() {
            sink().setUserId(null)
            sink().userProperties.clear()
            loginAccount = null
            phoneHashed = null
        }
    }

    /** The device's push token as last reported; reset on logout. */
    inner class PushTokenManager {
        /**
         * Only held here; setting it records no event.
         */
        var token: String? = null

        fun reset() {
            // The reset itself is logged as push_token_reset, with no parameters.
            token = null
            send("push_token_reset")
        }
    }

    /** Firebase-style events: a logger and item bundles. */
    inner class FirebaseTracker {
        inner class EventLogger {
            fun setCurrentScreen(activity: Activity?, screenName: String?, screenClass: String?) {
                // Writes the outer screenName, so later sendEvent calls carry this screen.
                this@AnalyticsTracker.screenName = screenName
                // Without a screen class, the activity's simple class name is used; if the
                // activity is also null, the parameter is left out.
                send("screen_view", "view_type" to screenName, "screen_class" to (screenClass ?: activity?.javaClass?.simpleName))
            }

            /**
             * Passes the bundle to the log as it is, without dropping nulls or converting values.
             */
            fun logEvent(name: String, params: Bundle) = sink().record(name, params)
        }

        /**
         * One logger per FirebaseTracker, returned by getFirebaseAnalytics.
         */
        private val logger = EventLogger()

        fun getFirebaseAnalytics(): EventLogger = logger

        /**
         * Unlike bundleOf, this stores a null name or id as null, and price as a double that is
         * 0.0 unless given.
         */
        fun createItemBundle(name: String?, id: String?, price: Double = 0.0): Bundle {
            val bundle = Bundle()
            bundle.putString("item_name", name)
            bundle.putString("item_id", id)
            bundle.putDouble("price", price)
            return bundle
        }
    }

    /** Events for the shop's own server, built as key/value parameters. */
    inner class ServerEventTracker {
        inner class ParamsBuilder {
            private val bundle = Bundle()

            /**
             * Null values are skipped and others are stored as strings; a later put with the same
             * key replaces the earlier one.
             */
            fun put(key: String, value: Any?): ParamsBuilder {
                if (value != null) bundle.putString(key, value.toString())
                return this
            }

            /**
             * Builds a copy, so one builder can produce several bundles with different event
             * names.
             */
            fun build(event: String): Bundle = Bundle(bundle).apply { putString("event", event) }
        }

        inner class Sender {
            fun send(params: Bundle, eventId: String?) {
                // Writes event_id into the caller's bundle; the log entry is named by its event
                // value, or server_event when that is absent.
                params.putString("event_id", eventId)
                sink().record(params.getString("event") ?: "server_event", params)
            }
        }

        val sender = Sender()
    }

    inner class EcommerceTracker {
        /**
         * Records ecommerce_view_item; a zero price is still sent as 0.0, since only nulls are
         * dropped.
         */
        fun trackViewItem(name: String?, id: String?, price: Double, category: String?, imageUrl: String?) {
            send("ecommerce_view_item", "item_name" to name, "item_id" to id, "price" to price, "category" to category, "image_url" to imageUrl)
        }
    }

    inner class RecommendTracker {
        fun trackViewItem(id: String?) = send("recommend_view_item", "item_id" to id)
    }

    /**
     * Created together with the tracker, so each inner tracker is bound to the one INSTANCE.
     */
    val userTracker = UserTracker()
    val pushTokenManager = PushTokenManager()
    /**
     * Nullable in type, but created together with the tracker.
     */
    val firebaseTracker: FirebaseTracker? = FirebaseTracker()
    val serverEventTracker: ServerEventTracker? = ServerEventTracker()
    val ecommerceTracker: EcommerceTracker? = EcommerceTracker()
    val recommendTracker: RecommendTracker? = RecommendTracker()

    /** Ids that tie the events of one user action together. */
    class EventIdGenerator {
        // Seeded from the clock at creation and incremented atomically, so ids in one process do
        // not repeat. Each id is in base 36; for example, a counter of 1000 gives "rt" next.
        private val next = AtomicLong(System.currentTimeMillis())

        fun nextEventId(): String = next.incrementAndGet().toString(36)
    }

    companion object {
        @JvmField
        val INSTANCE = AnalyticsTracker()

        /**
         * instance and INSTANCE are the same object, as are the results of getInstance, instance()
         * and get().
         */
        @JvmField
        val instance = INSTANCE

        /**
         * One generator for the whole process, shared through eventIdGenerator.
         */
        private val eventIds = EventIdGenerator()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = INSTANCE

        @JvmStatic
        fun instance(): AnalyticsTracker = INSTANCE

        fun get(): AnalyticsTracker = INSTANCE

        @JvmStatic
        fun eventIdGenerator(): EventIdGenerator = eventIds
    }
}
