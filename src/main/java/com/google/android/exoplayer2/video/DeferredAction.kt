/*
 * A single Runnable type that carries one of twelve deferred UI or I/O steps. Each public
 * constructor fixes a kind number from the pair of types it is given. run switches on that number
 * and casts target and argument back to those types. Because a kind is set only by its own
 * constructor, the casts in run always match what was stored. Several steps read measured widths
 * or heights, so they give useful numbers only when run after layout.
 */
package com.google.android.exoplayer2.video

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import camera.CameraProviderFragment
import card.CardDataItem
import card.ItemCardView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.DeviceCacheManager
import com.torlanix.base.helper.PostLocationHelper
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.px.service.ServiceDropDownView
import com.torlanix.px.tradesorder.TradesOrderReminderController
import com.torlanix.ui.MemberCardView
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import com.garravio.sdk.wallet.WalletCardFragment
import com.garravio.sdk.wallet.WalletResult
import dropdown.ServiceDropDownAnimatorListener
import dropdown.ServiceDropDownListener
import app.productpayment.ExpandableDescriptionView
import route.Router
import location.WebViewPostLocation
import app.ui.tradesorder.ReminderAnimatorListener as TradesOrderReminderAnimatorListener
import app.wallet.ui.finishWithResult
import java.io.FileOutputStream
import java.io.IOException

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the given [target] with the given [argument].
 */
class DeferredAction private constructor(
    val kind: Int,
    val target: Any,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 to 2 only forward the pair to a static method of the target's class.
            0 -> VideoRendererEventListener.EventDispatcher.c(
                target as VideoRendererEventListener.EventDispatcher,
                argument as Exception
            )
            1 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            2 -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            3 -> {
                val controlView = target as ProductCartQtyControlView
                val cardView = argument as SmallListProductCardComponentView
                // Makes the quantity control as wide as the card's title view; that width is 0 if
                // the title has not been laid out yet.
                controlView.setControlViewWidth(cardView.titleView.width)
            }
            4 -> {
                val data = target as CardDataItem
                val itemView = argument as ItemCardView
                // Navigates with the item's route and arguments from the item view's host.
                val builder = Router.Builder()
                builder.route = data.route
                builder.arguments = data.arguments
                builder.build().navigate(itemView.host)
            }
            5 -> {
                val textView = target as TextView
                val descriptionView = argument as ExpandableDescriptionView
                // An ellipsis on the last line means the text was cut, so the description becomes
                // expandable; a text that fits turns it off.
                if (textView.layout.getEllipsisCount(textView.lineCount - 1) > 0) {
                    descriptionView.setIsExpandable(true)
                } else {
                    descriptionView.setIsExpandable(false)
                }
            }
            6 -> {
                val dropDownView = target as ServiceDropDownView
                @Suppress("UNCHECKED_CAST")
                val onCollapsed = argument as (() -> Unit)?
                val height = dropDownView.binding.recyclerView.measuredHeight.toFloat()
                // Collapses the drop-down in 200 ms: the action icon turns back to 0°, the list
                // slides up by its own measured height (480 px gives translationY -480) and the
                // scrim fades out. Both listeners are added before start; onCollapsed may be null.
                val set = AnimatorSet()
                set.setDuration(200L)
                set.setInterpolator(AccelerateInterpolator())
                set.playTogether(
                    ObjectAnimator.ofFloat(dropDownView.actionBar.actionImg, View.ROTATION, 0.0f),
                    ObjectAnimator.ofFloat(dropDownView.binding.recyclerView, View.TRANSLATION_Y, -height),
                    ObjectAnimator.ofFloat(dropDownView.binding.scrim, View.ALPHA, 0.0f)
                )
                set.addListener(ServiceDropDownListener(dropDownView))
                set.addListener(ServiceDropDownAnimatorListener(dropDownView, onCollapsed))
                set.start()
            }
            7 -> {
                val controller = target as TradesOrderReminderController
                @Suppress("UNCHECKED_CAST")
                val animateEndListener = argument as () -> Unit
                val height = controller.binding.expandedCard.measuredHeight.toFloat()
                // translationYBy adds to the current offset, so the card slides down by its own
                // height from wherever it is, over 150 ms.
                controller.binding.expandedCard.animate().translationYBy(height)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(150L)
                    .setListener(TradesOrderReminderAnimatorListener(controller, animateEndListener))
                    .start()
            }
            8 -> {
                val fragment = target as CameraProviderFragment
                @Suppress("UNCHECKED_CAST")
                val cameraProviderFuture = argument as ListenableFuture<ProcessCameraProvider>
                // get() blocks until the future completes and throws if the provider could not be
                // obtained; the provider is stored before startCamera so that call can use it.
                fragment.cameraProvider = cameraProviderFuture.get()
                fragment.startCamera()
            }
            9 -> {
                // Saves the loaded card image as a PNG file
                val imageTarget = target as MemberCardView.ImageTarget
                val bitmap = argument as Bitmap
                val imageFileHelper = imageTarget.cardView.cacheFile
                var stream: FileOutputStream? = null
                try {
                    // If the file cannot be opened, stream stays null and the finally block skips
                    // close.
                    stream = FileOutputStream(imageFileHelper.getMemberCardImageFile())
                    // PNG is lossless, so quality 100 is ignored; any failure is only printed, not
                    // rethrown.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Closing in finally releases the file even when compress throws.
                        stream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            10 -> {
                val fragment = target as PxWebViewWithControlsFragment
                val location = argument as WebViewPostLocation
                val webView = fragment.getWebView()
                if (webView != null) {
                    val locationHelper = fragment.getLocationHelper()
                    // True if the helper grants any one of the listed permissions; a null helper
                    // counts as false.
                    val hasPermission =
                        PostLocationHelper.LOCATION_PERMISSIONS.any { locationHelper?.hasPermissions(it) == true }
                    // Calls the page's post_location with permission, latitude and longitude, e.g.
                    // true, 1.5 and 2.5 give javascript:post_location(true,1.5,2.5).
                    webView.loadUrl(
                        "javascript:post_location(" + hasPermission + ',' + location.latitude + ',' +
                            location.longitude + ')'
                    )
                }
            }
            else -> {
                // Kind 11 and any other number outside 0 to 10 land here.
                val fragment = target as WalletCardFragment
                val resultCode = argument as String
                val activity = fragment.requireActivity()
                // The result name in the argument is resolved to a WalletResult, and the activity
                // finishes with it.
                activity.finishWithResult(WalletResult.findByName(resultCode))
            }
        }
    }

    /**
     * Each constructor pairs its argument types with one fixed kind; the constructors do not
     * appear in kind order.
     */
    constructor(target: VideoRendererEventListener.EventDispatcher, argument: Exception) : this(0, target, argument)

    constructor(target: SphericalGLSurfaceView, argument: SurfaceTexture) : this(1, target, argument)

    constructor(target: DeviceCacheManager, argument: Context) : this(2, target, argument)

    constructor(target: ProductCartQtyControlView, argument: SmallListProductCardComponentView) : this(3, target, argument)

    constructor(target: TextView, argument: ExpandableDescriptionView) : this(5, target, argument)

    constructor(target: ServiceDropDownView, argument: (() -> Unit)?) : this(6, target, argument)

    constructor(target: TradesOrderReminderController, argument: () -> Unit) : this(7, target, argument)

    constructor(target: CameraProviderFragment, argument: ListenableFuture<ProcessCameraProvider>) : this(8, target, argument)

    constructor(target: MemberCardView.ImageTarget, argument: Bitmap) : this(9, target, argument)

    constructor(target: PxWebViewWithControlsFragment, argument: WebViewPostLocation) : this(10, target, argument)

    constructor(target: CardDataItem, argument: ItemCardView) : this(4, target, argument)

    constructor(target: WalletCardFragment, argument: String) : this(11, target, argument)
}
