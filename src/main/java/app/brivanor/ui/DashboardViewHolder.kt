/*
 * Binds a DashboardItem to a grid of tappable shortcut entries. The grid binding is looked up
 * once, when the holder is built, and throws if the grid view is missing. On each bind3, the
 * item's settings decide which DashboardItemType values appear, in a fixed order. The number of
 * entries sets the grid's column and row counts, old entries are removed, and createItemView
 * inflates one entry per type with a click lambda that sends an analytics event and/or navigates.
 * The NotifyMessage badge is read from shared preferences at bind time, so it changes only on a
 * later bind.
 */
package app.brivanor.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout
import androidx.viewbinding.ViewBindings
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.brivanor.BrivaNorItem
import app.zenmetix.BrivaNorViewHolder
import app.navigation2.Navigator
import app.views.ContainerBinding
import app.views.GridBinding
import analytics.AnalyticsTracker
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.notify.NotifyType
import navigation.ActionCommand as TabDestination
import app.brivanor.items.DashboardItem
import clicks.CallbackClickListener
import router.AppRouter
import routes.toMemberCardManager
import s3.ActivityRouter
import app.util.LayoutInflaterProvider
import kotlin.math.ceil

class DashboardViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    /**
     * Taken from itemView once and used for inflation, string lookups, shared preferences and
     * navigation in every entry and click lambda.
     */
    private val context: Context = itemView.context
    /**
     * Built eagerly in the constructor, so a layout without dashboard_container fails when the
     * holder is created rather than at bind time; the exception message names the missing
     * resource.
     */
    private val binding: GridBinding = run {
        val dashboardContainer = IdRes2.dashboard_container
        val grid = ViewBindings.findChildViewById<GridLayout>(itemView, dashboardContainer)
        if (grid == null) {
            val resourceName = itemView.resources.getResourceName(dashboardContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The itemView root must be a ConstraintLayout, or this cast throws ClassCastException.
        GridBinding(itemView as ConstraintLayout, grid)
    }

    /**
     * Declaration order does not set display order; that comes from the order bind3 adds entries.
     * bind3 never adds MyFavorite or PoyaWallet, and both map to no view.
     */
    enum class DashboardItemType {
        MemberCardManager,
        MyCoupon,
        MyEVoucher,
        BrowseHistory,
        MyFavorite,
        NotifyMessage,
        PoyaWallet,
        TradesRecord
    }

    /**
     * Inflates one entry without attaching it: the grid supplies only layout params, and bind3
     * adds the entry later. It fills the badge, icon and title and wires the click. A non-null
     * titleRes wins over title, which defaults to empty. iconRes is a string resource shown as
     * text in the IconTextView. Throws NullPointerException naming the first of badge, icon or
     * title that is not found.
     */
    private fun createItemView(
        titleRes: Int? = null,
        title: String = "",
        iconRes: Int,
        isEnableBadge: Boolean = false,
        onClickListener: (() -> Unit)? = null,
    ): View {
        val inflater = LayoutInflaterProvider.from(context)
        val itemView = inflater.inflate(LayoutResources.brivanor_dashboard_item_entry, binding.grid, false)

        // The id of the last looked-up view is reported when one is missing
        var missingId = IdRes2.badge
        val badgeView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
        if (badgeView != null) {
            missingId = IdRes2.icon
            val iconView = ViewBindings.findChildViewById<IconTextView>(itemView, missingId)
            if (iconView != null) {
                missingId = IdRes2.title
                val titleView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (titleView != null) {
                    // The entry layout's root must be a ConstraintLayout for this cast to succeed.
                    val container = ContainerBinding(itemView as ConstraintLayout, badgeView, iconView, titleView)

                    val entryView: View = container.root.also {
                        container.badge.visibility = if (isEnableBadge) View.VISIBLE else View.GONE

                        container.icon.text = context.getString(iconRes)
                        titleRes?.let {
                            container.title.text = context.getString(titleRes)
                        } ?: run {
                            container.title.text = title
                        }

                        container.root.setOnClickListener(
                            CallbackClickListener(onClickListener, 3)
                        )
                    }

                    return entryView
                }
            }
        }
        // Reached only when one of the three lookups returned null; missingId then holds the id
        // that failed.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Any item that is not a DashboardItem is ignored, and the grid keeps whatever an earlier bind
     * put there.
     */
    override fun bind3(data: BrivaNorItem, position: Int) {
        if (data !is DashboardItem) {
            return
        }
        val settings = data.settings
        // The order of adds is the display order: MemberCardManager if enabled, MyCoupon,
        // MyEVoucher if enabled, BrowseHistory, NotifyMessage, and TradesRecord if enabled, which
        // gives 3 to 6 entries.
        val items: MutableList<DashboardItemType> = mutableListOf()
        if (settings.isEnableMembershipCard) {
            items.add(DashboardItemType.MemberCardManager)
        }
        items.add(DashboardItemType.MyCoupon)
        if (settings.IsEnableEVoucher) {
            items.add(DashboardItemType.MyEVoucher)
        }
        items.add(DashboardItemType.BrowseHistory)

        items.add(DashboardItemType.NotifyMessage)

        if (settings.isShowOuterTradesHistory) {
            items.add(DashboardItemType.TradesRecord)
        }
        binding.grid.orientation = GridLayout.HORIZONTAL
        // More than three entries gives four columns, otherwise three, and rows are the ceiling of
        // entries over columns. For example, 5 entries gives 4 columns and ceil(5/4)=2 rows, and 3
        // entries gives 3 columns and 1 row. Since at least three entries are always added, the
        // three-column branch runs only for exactly three.
        if (items.size > 3) {
            binding.grid.columnCount = 4
            binding.grid.rowCount = ceil(items.size / 4.toFloat()).toInt()
        } else {
            binding.grid.columnCount = 3
            binding.grid.rowCount = ceil(items.size / 3.toFloat()).toInt()
        }

        // Without this, rebinding a recycled holder would append a second set of entries after the
        // first.
        binding.grid.removeAllViews()
        items.forEachIndexed { _, it ->
            val entryView = when (it) {
                // Passes the item's isMemberCardManagerEnabled flag through the activity args;
                // this entry sends no analytics event.
                DashboardItemType.MemberCardManager -> createItemView(
                    titleRes = StringRes2.member_card_manager_title,
                    iconRes = StringRes2.icon_member_card,
                    onClickListener = {
                        AppRouter.toMemberCardManager(
                            MemberCardManagerActivityArgs(
                                data.isMemberCardManagerEnabled
                            ),
                        ).navigate(context, null)
                    })

                // Sends the member coupon analytics event first, then navigates through the
                // "myecoupon" string route.
                DashboardItemType.MyCoupon -> createItemView(
                    titleRes = StringRes2.brivanor_dashboard_cytero,
                    iconRes = StringRes2.icon_my_coupon,
                    onClickListener =
                    {
                        AnalyticsTracker.getInstance().trackEvent(
                            context.getString(StringRes2.ga_ui_action),
                            context.getString(StringRes2.ga_member),
                            context.getString(StringRes2.ga_member_cytero)
                        )
                        AppRouter.route("myecoupon", null)
                            .navigate(context, null)
                    }
                )

                // Opens the virtual product screen on its EVoucherList type, with the args packed
                // as a bundle; this entry sends no analytics event.
                DashboardItemType.MyEVoucher -> createItemView(
                    titleRes = StringRes2.brivanor_dashboard_evoucher,
                    iconRes = StringRes2.icon_my_ticket,
                    onClickListener =
                    {
                        ActivityRouter.build(
                            "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                            VirtualProductArgs(VirtualProductType.EVoucherList).toBundle()
                        ).navigate(context, null)
                    }
                )

                DashboardItemType.BrowseHistory -> createItemView(
                    titleRes = StringRes2.brivanor_dashboard_history,
                    iconRes = StringRes2.icon_record,
                    onClickListener = {
                        AnalyticsTracker.getInstance().trackEvent(
                            context.getString(StringRes2.ga_ui_action),
                            context.getString(StringRes2.ga_member),
                            context.getString(StringRes2.ga_member_history)
                        )
                        (Navigator.createTraceListSecondTab() as TabDestination)
                            .open(context)
                    }
                )

                // bind3 never adds this type, so this branch yields no view.
                DashboardItemType.MyFavorite -> {
                    null
                }

                DashboardItemType.PoyaWallet -> {
                    null
                }

                // The badge shows when the stored boolean is true and stays hidden when the key is
                // absent. Because it is read once per bind, a new notification marks the badge
                // only after the next bind.
                DashboardItemType.NotifyMessage -> {
                    createItemView(
                        titleRes = StringRes2.brivanor_dashboard_notify,
                        iconRes = StringRes2.icon_announce,
                        isEnableBadge = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)
                            .getBoolean("com.torlanix.notifymessage.has.new.notify.message", false),
                        onClickListener =
                        {
                            AnalyticsTracker.getInstance().trackEvent(
                                context.getString(StringRes2.ga_ui_action),
                                context.getString(StringRes2.ga_member),
                                context.getString(StringRes2.ga_member_notify)
                            )
                            (Navigator.createNotifyTab(NotifyType.MemberMessage) as TabDestination)
                                .open(context)
                        }
                    )
                }

                // Opens the trades history screen with flag value 2 and no arguments; this entry
                // sends no analytics event.
                DashboardItemType.TradesRecord -> createItemView(
                    titleRes = StringRes2.brivanor_trades_history,
                    iconRes = StringRes2.icon_order,
                    onClickListener =
                    {
                        ActivityRouter.buildWithFlags(
                            "com.torlanix.base.router.args.TradesHistoryWebFragment",
                            null,
                            2
                        )
                            .navigate(context, null)
                    }
                )
            }
            // Null only for MyFavorite and PoyaWallet, which are skipped rather than left as blank
            // cells.
            if (entryView != null) {
                binding.grid.addView(entryView)
            }
        }

        // Asks for a new layout pass after the column count, row count and children have changed.
        binding.grid.requestLayout()
    }
}
