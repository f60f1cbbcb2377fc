/*
 * Routes many unrelated click actions through one View.OnClickListener class. Each constructor
 * stores a fixed kind number and two objects, and onClick switches on kind and casts first and
 * second back to the types that constructor accepted. The casts only succeed when the objects came
 * from the matching constructor, so a new action needs both a constructor with an unused kind and
 * a matching branch. Most branches forward to callbacks on adapters or view holders, open URLs
 * through the router or NavigationHelper, post selections to a view model, or update sidebar
 * expand state. Only the biometric constructor sets kind 27, which reaches the else branch.
 */
package app.clicks

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import areaevents.AreaNameSelected
import areaevents.AreaSelected
import areaevents.CitySelected
import base.R
import app.productpayment.PaymentExpandableView as CollapsibleTextLayout
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import com.torlanix.px.tradesorder.TradesOrderReminderController
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import com.garravio.sdk.wallet.ResultCodes as BiometricSettingFragment
import com.garravio.sdk.wallet.CreditCardAction as PasscodeDestination
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.SetupResult
import com.garravio.sdk.wallet.NavigationAction2 as StackAction
import com.garravio.sdk.wallet.ErrorDialogFragment2 as WalletErrorDialog
import product.firstscreen.handler.ProductFragmentListener
import gridlist.GridItemViewHolder
import gridlist.GridItemWrapper
import itemlist.ClickableItemWrapper
import app.deliverypayment.view.DeliveryPaymentView2 as LinkViewHolder
import listutil.ListUtils
import navigation.NavigationHelper
import dorvirex.NearbyStoreStocksAdapter
import product.detail.ProductPagerViewHolder as ProductContentView
import og.ProductDetailEvent as ProductPageData
import relatedwork.RelatedWorkViewHolder
import product.review.ProductReviewFooterViewHolder
import wg.ReviewFooterItem
import app.reward.RewardPointGiftAdapter
import router.AppRouter
import routes.UrlRoutes
import routing.RouteFacade
import searchroute.ToolbarRouteConfig
import section.SectionItemAdapter
import section.SectionItemWrapper
import sidebar.SidebarAdapter
import sidebaritems.RelatedCategoryItem
import skuoption.ProductSkuOptionWrapper
import skuoptions.ProductSkuOptionAdapter as SkuOptionAdapter
import staffboard.StaffBoardViewHolder
import z6.StaffBoardItem
import storelist.StoreListAdapter
import storelocation.AreaWrapper
import storelocation.CityWrapper
import stockdata.StoreStocksResult.StoreStockWrapper
import storelocation.StoreListItem
import salepage.SalePageItem
import tracelist.TraceItemViewHolder
import app.ui.tradesorder.LoadingState
import util.NumberParser
import com.torlanix.utils.VideoUrlResolver
import app.wallet.ui.BiometricAuthenticatorImpl
import walletui.DefaultBiometricHelper
import app.wallet.ui.showFragment
import app.wallet.ui.HideViewAction
import walletui.OpenSettingsAction
import walletui.R as WalletR

/**
 * Shared click listener whose behaviour is selected by [kind]; [first] and [second]
 * hold the objects the chosen handler works on.
 */
class TaggedClickListener : View.OnClickListener {
    /**
     * Set once by each constructor and never changed afterwards, so a listener always performs the
     * same action. The values 0 to 27 are each used by exactly one constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the primary object for the chosen kind, usually an adapter, holder, fragment or
     * callback. Its type depends entirely on kind, and it may be null only where the matching
     * constructor accepts a nullable type.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    override fun onClick(view: View) {
        // Each branch reads first and second back with casts that match the constructor that set
        // this kind. A mismatched pair throws ClassCastException at click time, not at
        // construction.
        when (kind) {
            0 -> {
                val fragment = first as O2OLocationListFragment
                val requestAgain = second as () -> Unit
                // Clears the fragment's pendingDialog reference before the retry callback runs, so
                // the callback sees no dialog recorded.
                fragment.pendingDialog = null
                requestAgain.invoke()
            }
            1 -> {
                // Navigates only when the URL is non-empty. An empty string makes the click do
                // nothing.
                val holder = first as LinkViewHolder
                val url = second as String
                if (url.length > 0) {
                    UrlRoutes.toUrl(AppRouter.instance, url, false).navigate(holder.context, null)
                }
            }
            2 -> {
                // The optional outer listener is called first with the same clicked view. After
                // that, the layout toggles only if it reports itself expandable; a non-expandable
                // layout ignores the toggle but still forwards the click.
                val clickListener = first as View.OnClickListener?
                val layout = second as CollapsibleTextLayout
                clickListener?.onClick(view)
                if (layout.expandable) {
                    if (layout.expanded) {
                        layout.collapse()
                    } else {
                        layout.expand()
                    }
                }
            }
            3 -> {
                // Unlike kind 1, this branch has no empty-URL check; the string goes to the router
                // as given, using the text view's context.
                val url = first as String
                val textView = second as TextView
                UrlRoutes.toUrl(AppRouter.instance, url, false).navigate(textView.context, null)
            }
            4 -> {
                val contentView = first as ProductContentView
                val url = second as String
                // Does nothing when the content view has no action listener. When it has one, the
                // listener is cast to ProductFragmentListener, so any other listener type throws
                // here.
                val listener = contentView.itemActionListener
                if (listener != null) {
                    val fragmentListener = listener as ProductFragmentListener
                    val activity = fragmentListener.fragment.activity
                    // Skipped when the fragment has no activity. The fragment's
                    // openLinksExternally flag is passed on to decide how the URL opens.
                    if (activity != null) {
                        NavigationHelper.openUrl(activity, url, fragmentListener.fragment.openLinksExternally)
                    }
                }
            }
            5 -> {
                val contentView = first as ProductContentView
                val data = second as ProductPageData
                val listener = contentView.itemActionListener
                if (listener != null) {
                    // Prefers youtubeUrl and falls back to videoUrl. The !! means at least one of
                    // them must be non-null, or the click throws before anything is tracked.
                    val videoUrl = (data.youtubeUrl ?: data.videoUrl)!!
                    val fragmentListener = listener as ProductFragmentListener
                    val activity = fragmentListener.fragment.activity
                    if (activity != null) {
                        // The analytics event is sent before the video id is resolved, so a click
                        // is counted even when no id is found and nothing opens.
                        AnalyticsTracker.getInstance()
                            .sendEvent(
                                fragmentListener.fragment.getString(R.string.ga_category_product_page),
                                fragmentListener.fragment.getString(R.string.ga_action_product_page_click_youtube)
                            )
                        val videoId = VideoUrlResolver(videoUrl).resolveVideoId()
                        // If the URL yields no video id, the click only records the event.
                        if (videoId != null) {
                            NavigationHelper.openYoutube(activity, videoId)
                        }
                    }
                }
            }
            6 -> {
                val holder = first as ProductReviewFooterViewHolder
                val item = second as ReviewFooterItem?
                val tracker = AnalyticsTracker.getInstance()
                // When the item or its salePageId is null, both the content id and the string
                // given to NumberParser become empty, and the review page is opened with an empty
                // id as well.
                val salePageId = item?.salePageId?.toString() ?: ""
                val salePageIdForValue = item?.salePageId?.toString() ?: ""
                // The review footer's title text is sent as the item name, so the tracked name
                // reflects whatever the title view shows at click time.
                tracker.trackSelectContent(
                    holder.context.getString(R.string.fa_salepage_review_content),
                    null,
                    holder.titleView.text.toString(),
                    holder.context.getString(R.string.fa_sale_page),
                    salePageId,
                    NumberParser.parse(salePageIdForValue)
                )
                NavigationHelper.openSalePageReview(view.context, item?.salePageId?.toString() ?: "")
            }
            7 -> {
                val adapter = first as SkuOptionAdapter
                val option = second as ProductSkuOptionWrapper
                // Hands the whole option wrapper to the adapter's callback. If no callback is set,
                // the click is ignored.
                adapter.onOptionClick?.invoke(option)
            }
            8 -> {
                val adapter = first as SectionItemAdapter
                val wrapper = second as SectionItemWrapper
                // Forwards the section wrapper to the adapter's optional item callback, doing
                // nothing when it is unset.
                adapter.onItemClick?.invoke(wrapper)
            }
            9 -> {
                val onItemClick = first as ((Any?) -> Unit)?
                val wrapper = second as ClickableItemWrapper
                // The wrapped item, not the wrapper itself, is passed to the optional callback.
                onItemClick?.invoke(wrapper.item)
            }
            10 -> {
                val holder = first as GridItemViewHolder
                val wrapper = second as GridItemWrapper
                // Reads the callback from the holder at click time, so a callback set after
                // binding still receives the wrapped item.
                holder.onItemClick?.invoke(wrapper.item)
            }
            11 -> {
                val onItemClick = first as ((LayoutTemplateData) -> Unit)?
                val data = second as LayoutTemplateData
                // Passes the same template data captured at construction. A null callback makes
                // the click a no-op.
                onItemClick?.invoke(data)
            }
            12 -> {
                val adapter = first as StoreListAdapter
                val entry = second as StoreListItem.StoreEntry
                // Only the store entry's id reaches the adapter callback, not the entry object.
                adapter.onItemSelected?.invoke(entry.id)
            }
            13 -> {
                val adapter = first as SelectAreaAdapter
                val cityWrapper = second as CityWrapper
                // Switches the same adapter from listing cities to listing that city's areas. The
                // mode, the new items and notifyDataSetChanged must all happen together so the
                // list redraws in area mode.
                adapter.mode = SelectAreaAdapter.Mode.Area
                adapter.items = ListUtils.toList(cityWrapper.areas)
                adapter.notifyDataSetChanged()
                val viewModel = adapter.viewModel
                val cityName = cityWrapper.cityName
                // The city name is posted after the list has switched. Observers of selectedCity
                // learn the choice independently of the adapter.
                viewModel.selectedCity.value.postValue(CitySelected(cityName))
            }
            14 -> {
                val adapter = first as SelectAreaAdapter
                val areaWrapper = second as AreaWrapper
                val viewModel = adapter.viewModel
                val areaId = areaWrapper.areaId
                val areaName = areaWrapper.areaName
                // Selecting an area does not change the adapter's list. It posts the area id and
                // the area name as two separate events on the view model, id first.
                viewModel.selectedArea.value.postValue(AreaSelected(areaId))
                viewModel.selectedAreaName.value.postValue(AreaNameSelected(areaName))
            }
            15 -> {
                val adapter = first as NearbyStoreStocksAdapter
                val wrapper = second as StoreStockWrapper
                // Passes the store id and stock count as two separate arguments. The callback is
                // optional.
                adapter.onItemClick?.invoke(wrapper.storeId, wrapper.stockCount)
            }
            16 -> {
                val controller = first as TradesOrderReminderController
                val reminder = second as LoadingState.ReminderLinkAction
                // The binding root's context is cast to Activity, so this requires the
                // controller's view to be attached to an Activity context rather than a wrapped
                // one.
                NavigationHelper.openUrl(controller.binding.root.context as Activity, reminder.link, false)
            }
            17 -> {
                val listener = first as RewardPointGiftAdapter.GiftClickListener?
                val gift = second as RewardPointGiftList
                listener?.onGiftClick(gift)
            }
            18 -> {
                val fragment = first as SearchPageFragment
                val toolbar = second as Toolbar
                // Uses a safe cast, so the drawer is closed only when the host activity is a
                // NyBaseDrawerActivity. Navigation below still runs either way.
                val drawerActivity = fragment.activity as? NyBaseDrawerActivity
                drawerActivity?.closeDrawer()
                // Builds a route from the router, applies the shared toolbar route configuration,
                // and navigates with the toolbar's context; configure must run before navigate for
                // the configuration to take effect.
                val meta = RouteFacade.routeFromToolbar(AppRouter.instance)
                meta.configure(ToolbarRouteConfig.instance)
                meta.navigate(toolbar.context, null)
            }
            19 -> {
                // Only the retry callback in second is used. The fragment stored in first is not
                // read by this branch.
                val requestAgain = second as () -> Unit
                requestAgain.invoke()
            }
            // Runs inside FrequentlyUsedView's companion scope, then calls onSectionClick on the
            // stored view with the section wrapper and the clicked view.
            20 -> with(FrequentlyUsedView) { (first as FrequentlyUsedView).onSectionClick(second as CustomUISectionWrapper, view) }
            21 -> {
                val holder = first as SidebarAdapter.ExpandableViewHolder
                // Returns silently if the node list or the holder's expanded-position list is
                // null. In that case the holder's own click listener is not called either.
                val nodes = second as List<*>? ?: return
                val expandedPositions = holder.expandedPositions ?: return
                holder.clickListener?.onClick(view)
                val position = holder.expandPosition
                // The node at the holder's expandPosition must be a RelatedCategoryItem, or the
                // cast throws.
                val item = nodes[position] as RelatedCategoryItem
                val children = item.nextList
                // Nodes without children only get the forwarded click above; nothing expands or
                // collapses.
                if (children != null && children.size > 0) {
                    // The expend flag on the node decides the direction.
                    if (item.expend) {
                        // Collapse: drop the expanded positions inside this item and shift the ones below it up.
                        // childCount is read before the item is marked collapsed, so the offsets
                        // match the rows being removed.
                        val childCount = holder.countVisibleChildren()
                        // Walks backwards so that removeAt never shifts an entry that has not been
                        // checked yet. For example, position 3 with childCount 2 turns [1,3,4,8]
                        // into [1,6]: 8 becomes 6, 4 and 3 are removed, and 1 stays.
                        var index = expandedPositions.size
                        while (--index >= 0) {
                            // The inclusive range covers the item's own row plus its childCount
                            // rows below it, so the item itself is dropped from the list too.
                            if (expandedPositions[index] >= position && expandedPositions[index] <= position + childCount) {
                                expandedPositions.removeAt(index)
                                continue
                            }
                            if (expandedPositions[index] > position + childCount) {
                                expandedPositions[index] = expandedPositions[index] - childCount
                            }
                        }
                        // selectedPosition is shared through SidebarAdapter rather than held per
                        // holder. A selection below the collapsed block moves up by childCount,
                        // for example 7 becomes 5 when position 3 loses 2 rows.
                        val selected = SidebarAdapter.selectedPosition
                        if (selected > position) {
                            SidebarAdapter.selectedPosition = selected - childCount
                        }
                        item.expend = false
                        // The node flag is cleared before the listener is told which position
                        // collapsed.
                        holder.actionListener?.onCollapse(position)
                    } else {
                        // Expanding uses the node's direct child count, while collapsing uses the
                        // holder's visible-children count.
                        val childCount = children.size
                        // This guard keeps a position from being recorded or shifted twice.
                        if (!expandedPositions.contains(position)) {
                            // Expand: insert this position in order and shift the expanded positions below it down.
                            var index = expandedPositions.size
                            // Scanning from the end, every entry above position moves down by
                            // childCount until an entry at or below position is found, and
                            // position is inserted right after it. For example, position 3 with 2
                            // children turns [1,6] into [1,3,8].
                            while (--index >= 0) {
                                if (expandedPositions[index] <= position) {
                                    expandedPositions.add(index + 1, position)
                                    break
                                }
                                expandedPositions[index] = expandedPositions[index] + childCount
                            }
                            // If the loop ran out without finding an entry at or below position,
                            // position is the smallest, so it goes first.
                            if (index < 0) {
                                // Also covers an empty list: the loop body never runs, index ends
                                // at -1, and position becomes the only entry. For example,
                                // position 2 with 2 children turns [5,7] into [2,7,9].
                                expandedPositions.add(0, position)
                            }
                            // A selection below the expanded item moves down by the number of
                            // inserted rows, for example 7 becomes 9 for 2 children.
                            val selected = SidebarAdapter.selectedPosition
                            if (selected > position) {
                                SidebarAdapter.selectedPosition = selected + childCount
                            }
                        }
                        // The flag is set and the listener notified even when position was already
                        // recorded, so only the bookkeeping above is guarded, not the toggle
                        // itself.
                        item.expend = true
                        holder.actionListener?.onSectionToggle(position, position, childCount)
                    }
                }
            }
            22 -> {
                val holder = first as SidebarAdapter.ArticleViewHolder
                val itemView = second as View
                // getOrNull returns null both when the list is null and when articlePosition is
                // out of range, so such clicks end here without tracking.
                val item = holder.articleItems?.getOrNull(holder.articlePosition) ?: return
                // Tracking runs before navigation. Both calls use the optional listener, so a
                // missing listener skips both.
                holder.articleListener?.onTrack(
                    itemView.context.getString(R.string.fa_side_bar_nav_menu), null, item.sideBarTitle, null
                )
                holder.articleListener?.onNavigate(item.navigateName, item.bundle, holder.articlePosition)
            }
            23 -> {
                val holder = first as SidebarAdapter.BadgeItemViewHolder
                val itemView = second as View
                // Same flow as the article rows, but it reads the badge holder's own item list and
                // position.
                val item = holder.badgeItems?.getOrNull(holder.badgePosition) ?: return
                holder.badgeListener?.onTrack(
                    itemView.context.getString(R.string.fa_side_bar_nav_menu), null, item.sideBarTitle, null
                )
                holder.badgeListener?.onNavigate(item.navigateName, item.bundle, holder.badgePosition)
            }
            24 -> {
                val holder = first as StaffBoardViewHolder
                val item = second as StaffBoardItem
                // Passes the item's id, staff id and type separately to the holder's listener,
                // which this branch treats as non-null.
                holder.listener.onItemClick(item.id, item.staffId, item.type)
            }
            25 -> {
                val holder = first as RelatedWorkViewHolder
                val relatedWork = second as StaffBoardItem
                val listener = holder.listener
                // The whole item goes to the listener, and the click is ignored when the holder
                // has no listener.
                listener?.onRelatedWorkClick(relatedWork)
            }
            26 -> {
                val holder = first as TraceItemViewHolder
                val traceItem = second as SalePageItem
                // Reads adapterPosition at click time, so the callback gets the row's current
                // position rather than the one it had at binding.
                holder.onItemClick.invoke(traceItem, holder.adapterPosition)
            }
            else -> {
                val fragment = first as BiometricSettingFragment
                val switchView = second as View
                // A fresh helper is built on every click from the fragment's authenticator, so the
                // enabled state is read anew each time.
                val helper = DefaultBiometricHelper(fragment.createBiometricAuthenticator())
                // When biometrics are already on, a click turns them off directly. Only turning
                // them on goes through the status checks below.
                if (helper.isEnabled()) {
                    helper.disable()
                } else {
                    // The authenticator is cast to BiometricAuthenticatorImpl to read its setup
                    // status, so this branch requires that implementation.
                    val result = (helper.authenticator as BiometricAuthenticatorImpl).getStatus()
                    val hideView = HideViewAction(switchView)
                    when (result) {
                        SetupResult.Success -> {
                            val bundle = Bundle()
                            // Tells the passcode screen its destination by the enum constant's
                            // name under "passcode.destination". The fragment is then pushed onto
                            // the stack rather than replacing the current one.
                            bundle.putString("passcode.destination", PasscodeDestination.BioMetrics.name)
                            val activity = fragment.requireActivity()
                            activity.showFragment(PasscodeFragment(), bundle, StackAction.AddStack)
                        }
                        SetupResult.TemporaryError -> {
                            val message = fragment.getString(WalletR.string.biometrics_encrypt_fail)
                            val dialog = WalletErrorDialog()
                            dialog.message = message
                            // Both error dialogs use the "wallet.error" fragment tag on the
                            // activity's supportFragmentManager.
                            dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                        }
                        SetupResult.NeedUserSetting -> {
                            val dialog = WalletErrorDialog()
                            dialog.title = fragment.getString(WalletR.string.biometrics_user_setting_dialog_title)
                            dialog.message = fragment.getString(WalletR.string.biometrics_user_setting_dialog_desc)
                            // Dismissing this dialog runs OpenSettingsAction for the fragment, so
                            // the user is sent to settings to finish setup.
                            dialog.setDismissListener(OpenSettingsAction(fragment))
                            dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                        }
                        SetupResult.DeviceNotSupported -> {
                            // On unsupported devices the switch view is hidden instead of showing
                            // an error. Any other status leaves the UI unchanged.
                            hideView.invoke()
                        }
                        else -> {
                        }
                    }
                }
                // The enabled state is read after any disable call above. When enabling, it
                // reflects whatever state the helper reports before the passcode flow completes.
                fragment.viewModel.setLoading(helper.isEnabled())
            }
        }
    }

    /**
     * Constructors differ only in parameter types. Each fixes kind for one branch of onClick and
     * stores its two arguments in first and second in that order.
     */
    constructor(clickListener: View.OnClickListener?, layout: CollapsibleTextLayout) {
        kind = 2
        first = clickListener
        second = layout
    }

    constructor(fragment: O2OLocationListFragment, requestAgain: () -> Unit) {
        kind = 0
        first = fragment
        second = requestAgain
    }

    constructor(adapter: SelectAreaAdapter, areaWrapper: AreaWrapper) {
        kind = 14
        first = adapter
        second = areaWrapper
    }

    constructor(adapter: SelectAreaAdapter, cityWrapper: CityWrapper) {
        kind = 13
        first = adapter
        second = cityWrapper
    }

    constructor(controller: TradesOrderReminderController, reminder: LoadingState.ReminderLinkAction) {
        kind = 16
        first = controller
        second = reminder
    }

    constructor(fragment: SearchPageFragment, toolbar: Toolbar) {
        kind = 18
        first = fragment
        second = toolbar
    }

    /**
     * Stores the fragment in first, though branch 19 only invokes the callback in second.
     */
    constructor(fragment: LocationRefereeListFragment, requestAgain: () -> Unit) {
        kind = 19
        first = fragment
        second = requestAgain
    }

    constructor(view: FrequentlyUsedView, wrapper: CustomUISectionWrapper) {
        kind = 20
        first = view
        second = wrapper
    }

    /**
     * Sets kind 27, which has no branch of its own and reaches the else branch of onClick.
     */
    constructor(fragment: BiometricSettingFragment, switchView: View) {
        kind = 27
        first = fragment
        second = switchView
    }

    constructor(listener: RewardPointGiftAdapter.GiftClickListener?, gift: RewardPointGiftList) {
        kind = 17
        first = listener
        second = gift
    }

    constructor(holder: GridItemViewHolder, wrapper: GridItemWrapper) {
        kind = 10
        first = holder
        second = wrapper
    }

    constructor(holder: TraceItemViewHolder, traceItem: SalePageItem) {
        kind = 26
        first = holder
        second = traceItem
    }

    constructor(url: String, textView: TextView) {
        kind = 3
        first = url
        second = textView
    }

    constructor(onItemClick: ((LayoutTemplateData) -> Unit)?, data: LayoutTemplateData) {
        kind = 11
        first = onItemClick
        second = data
    }

    constructor(onItemClick: ((Any?) -> Unit)?, wrapper: ClickableItemWrapper) {
        kind = 9
        first = onItemClick
        second = wrapper
    }

    constructor(holder: LinkViewHolder, url: String) {
        kind = 1
        first = holder
        second = url
    }

    internal constructor(adapter: NearbyStoreStocksAdapter, wrapper: StoreStockWrapper) {
        kind = 15
        first = adapter
        second = wrapper
    }

    constructor(adapter: StoreListAdapter, entry: StoreListItem.StoreEntry) {
        kind = 12
        first = adapter
        second = entry
    }

    /**
     * The node list may be null here; branch 21 then returns before doing anything.
     */
    constructor(holder: SidebarAdapter.ExpandableViewHolder, nodes: List<*>?) {
        kind = 21
        first = holder
        second = nodes
    }

    constructor(holder: SidebarAdapter.ArticleViewHolder, itemView: View) {
        kind = 22
        first = holder
        second = itemView
    }

    constructor(holder: SidebarAdapter.BadgeItemViewHolder, itemView: View) {
        kind = 23
        first = holder
        second = itemView
    }

    constructor(contentView: ProductContentView, url: String) {
        kind = 4
        first = contentView
        second = url
    }

    constructor(contentView: ProductContentView, data: ProductPageData) {
        kind = 5
        first = contentView
        second = data
    }

    constructor(holder: StaffBoardViewHolder, item: StaffBoardItem) {
        kind = 24
        first = holder
        second = item
    }

    constructor(holder: RelatedWorkViewHolder, relatedWork: StaffBoardItem) {
        kind = 25
        first = holder
        second = relatedWork
    }

    constructor(holder: ProductReviewFooterViewHolder, item: ReviewFooterItem?) {
        kind = 6
        first = holder
        second = item
    }

    constructor(adapter: SectionItemAdapter, wrapper: SectionItemWrapper) {
        kind = 8
        first = adapter
        second = wrapper
    }

    constructor(adapter: SkuOptionAdapter, option: ProductSkuOptionWrapper) {
        kind = 7
        first = adapter
        second = option
    }
}
