/*
 * A price hint bar that inflates its layout into itself and builds its binding by hand. It starts
 * hidden, sends debounced clicks to its own view model, and binds five view-model streams to
 * GarviNorObserver instances numbered 0 to 4. Those observers then show or hide the bar, set the
 * price and open the cart or popup. setServiceType gives the view model its service type and can
 * start a price fetch in the view model's scope. That scope is cancelled when the hosting activity
 * is destroyed.
 */
package garvinor

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.bootstrap.R
import app.views.GroupItemBinding
import com.torlanix.base.views.custom.IconTextView
import m4.DensityUtils
import extensions.onClickDebounced
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import member.MemberManager
import y6.RetailStoreServiceType as ServiceType

@SuppressLint("ViewConstructor")
class GarviNorView @JvmOverloads constructor(
    val activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(activity, attrs, defStyleAttr) {

    /**
     * The view model is built with its constructor, not through a ViewModelProvider, so this view
     * instance is what holds it.
     */
    private val viewModel: GarviNorViewModel by lazy {
        GarviNorViewModel()
    }

    /**
     * This is assigned in init before any observer is registered, so observers can read it safely.
     */
    internal lateinit var binding: GroupItemBinding

    /**
     * This is sent as the fourth argument of every event from trackEvent. It is empty until a
     * caller sets it.
     */
    var viewFrom = ""

    /**
     * Observer kind 0 calls this when the hint is shown, and setServiceType replaces it.
     */
    var onShown: (() -> Unit)? = null

    init {
        // The layout is inflated without attaching, and addView then adds it as this layout's only
        // child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.shopping_price_hint_layout, this, false)
        addView(view)

        // Each lookup either finds its child or throws through missingView, so a layout lacking
        // any of these ids fails at construction.
        val goToCartGroup = ViewBindings.findChildViewById<Group>(view, R.id.go_to_cart_group)
            ?: missingView(view, R.id.go_to_cart_group)
        val goToCartIcon = ViewBindings.findChildViewById<IconTextView>(view, R.id.go_to_cart_icon)
            ?: missingView(view, R.id.go_to_cart_icon)
        val goToCartTitle = ViewBindings.findChildViewById<TextView>(view, R.id.go_to_cart_title)
            ?: missingView(view, R.id.go_to_cart_title)

        val quickCheckoutIcon = ViewBindings.findChildViewById<IconTextView>(view, R.id.quick_checkout_icon)
            ?: missingView(view, R.id.quick_checkout_icon)
        val quickCheckoutLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.quick_checkout_layout)
            ?: missingView(view, R.id.quick_checkout_layout)
        val quickCheckoutTitle = ViewBindings.findChildViewById<TextView>(view, R.id.quick_checkout_title)
            ?: missingView(view, R.id.quick_checkout_title)

        val servicePrice = ViewBindings.findChildViewById<TextView>(view, R.id.service_shopping_price)
            ?: missingView(view, R.id.service_shopping_price)
        val serviceTitle = ViewBindings.findChildViewById<TextView>(view, R.id.service_shopping_title)
            ?: missingView(view, R.id.service_shopping_title)

        binding = GroupItemBinding(
            view as ConstraintLayout,
            goToCartGroup,
            goToCartIcon,
            goToCartTitle,
            quickCheckoutIcon,
            quickCheckoutLayout,
            quickCheckoutTitle,
            servicePrice,
            serviceTitle,
            view
        )

        // The view stays hidden until shouldShowState emits true.
        visibility = View.GONE

        background = AppCompatResources.getDrawable(context, R.drawable.bg_shopping_price_hint)
        // This sets a 5 dp elevation, converted to pixels with the current display metrics.
        elevation = DensityUtils.dpToPxFloat(5f, resources.displayMetrics)
        // A generated id keeps this view distinct from its siblings.
        id = generateViewId()

        // Clicks go through a 1000 ms debounce before they reach the view model.
        binding.root.onClickDebounced(1000L) {
            viewModel.onHintClicked()
        }

        // Observers follow the activity lifecycle, not this view's. Each kind number must match
        // the cast for it in GarviNorObserver.
        viewModel.shouldShowState.observe(
            activity,
            GarviNorObserver(
                hint = this, kind = 0
            )
        )

        viewModel.priceState.observe(
            activity,
            GarviNorObserver(
                hint = this, kind = 1
            )
        )

        viewModel.actionState.observe(
            activity,
            GarviNorObserver(
                hint = this, kind = 2
            )
        )

        // Unlike the other streams, the route stream is obtained by calling a function.
        viewModel.routeState().observe(
            activity,
            GarviNorObserver(
                hint = this, kind = 3
            )
        )

        // Kind 4 falls to the else branch of GarviNorObserver, which calls showQuickCheckoutPopup.
        viewModel.quickCheckoutState.observe(
            activity,
            GarviNorObserver(
                hint = this, kind = 4
            )
        )

        // The view model's scope ends when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.viewModelScope.cancel()
            }
        })
    }

    /**
     * If the view model has no service type yet, the popup is created with ServiceType.Unknown.
     */
    internal fun showQuickCheckoutPopup(recommendType: RecommendType?) {
        trackEvent(context.getString(R.string.fa_sale_page_check_shopping_cart_quick_checkout_type))

        MemberManager.getPopupFactory()
            .createOrderInfoPopup(viewModel.serviceType ?: ServiceType.Unknown)
            .show(activity.supportFragmentManager, "QuickCheckoutOrderInfoPopup")
    }

    /**
     * Call this after construction. The hint has no service type until then, and a price fetch
     * starts only when shouldFetchPrice is true.
     */
    fun setServiceType(serviceType: ServiceType, onShown: (() -> Unit)?) {
        viewModel.serviceType = serviceType
        this.onShown = onShown
        val hintViewModel = viewModel
        if (hintViewModel.shouldFetchPrice) {
            // The fetch runs in viewModelScope, so it is cancelled when the activity is destroyed.
            hintViewModel.viewModelScope.launch {
                fetchShoppingPriceCoroutine(false, hintViewModel, serviceType)
            }
        }
    }

    /**
     * Both this view and observer kind 3 use this, so each event carries the same category string
     * and the current viewFrom.
     */
    fun trackEvent(event: String) {
        AnalyticsTracker.getInstance().sendEvent(
            event,
            null,
            context.getString(R.string.fa_shopping_price),
            viewFrom,
            null, null
        )
    }

    /**
     * The return type is Nothing, so the elvis lookups in init keep non-null types. The message
     * gives the resource name of the missing id.
     */
    private fun missingView(view: View, @IdRes id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
