/*
 * Routes clicks from many unrelated views through one View.OnClickListener. Each secondary
 * constructor stores a fixed code from 0 to 29 in type, along with its two arguments in first and
 * second. onClick switches on that code, casts both fields back to the types that constructor
 * took, and runs the matching action. Actions include forwarding an item to a holder's listener,
 * routing or opening URLs and intents, toggling selection state, and building dialogs for delivery
 * counts or a store area tree. Because the fields are typed Any, a constructor's code and the
 * branch that reads it must stay paired; a mismatch only surfaces as a ClassCastException when the
 * view is clicked.
 */
package app.listeners2

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.callback.dispatch.CallbackDispatcher
import app.navigation2.Navigator
import config.AppConfig
import app.resources.ErrorStringRes
import channel.ChannelAdapter
import app.data.CityAreaRepo
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.promotion.ui.v1.PromotionSalePageClickHandler
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import a6.LineConfig
import country.CountryListener
import countrylist.CountryPicker
import app.coupon.list.CouponViewHolder
import deliverycount.DeliveryCountFormatter
import deliverycount.DeliveryCountListener
import deliverycountdata.DeliveryCountItem
import deliverycountdialog.DeliveryCountDialog
import deliverycountdialog.DeliveryCountPicker
import deliveryoption.DeliveryOptionView
import deliveryoption.DeliveryOptionWrapper
import dialog.DialogHelper
import itemlist.ItemWrapper
import navigation.ActivityFinisher
import launcher.IntentLauncher
import layoutlink.LayoutLinkResolver
import linkresolution.LinkResolutionRegistry
import locale.CountryCodeProvider
import location.WebViewPostLocation
import loginmain.LoginMainView
import loyaltyfooter.FooterPresenter
import loyaltyfooter.PromptPresenter
import loyaltyfooter.RulePresenter
import shoppingcart.loyaltypoint.LoyaltyPointFooterDataWrapper
import o2olocation.AreaSelectedCallback
import product.ProductItem
import promotioncard.PromotionCard
import promotioncard.PromotionCardHolder
import promotionlist.PromotionHolder
import promotionlistitem.PromotionItemHolder
import promotionlistitem.PromotionItemWrapper
import promotionlistitem.PromotionTypeHolder
import promotionlistitem.PromotionTypeWrapper
import promotionwrapper.PromotionWrapper
import promotionwrapper.PromotionWrapperHolder
import regularpurchase.RegularPurchaseWrapper
import router.AppRouter.routeByEntryKey
import router.AppRouter.routeToSalePage
import router.AppRouter
import salepagelist.SalePageHolder
import selectable.SelectableWrapper
import shippingarea.ShippingAreaItem
import shippingarea.ShippingAreaListViewData
import shippingareaview.RecommendType
import shippingweight.ShippingWeightProfile
import shippingweight.ShippingWeightView
import shoppingcartres.ShoppingCartStringRes
import storetree.GroupCollapseListener
import storetree.GroupExpandListener
import storetree.StoreTreeAdapter
import storetree.StoreTreeDialog
import video.VideoViewHolder
import webpage.WebPageView

/**
 * Click listener shared by several views; [type] selects which action runs
 * with the two objects captured at construction.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Set once by whichever constructor ran, always a value from 0 to 29. It alone decides which
     * branch of onClick runs and which casts it applies to first and second.
     */
    val type: Int
    /**
     * Holds the constructor's first argument with its static type erased. The argument order
     * differs by constructor: for some codes the holder or view comes first, for others it is a
     * key, profile or callback.
     */
    val first: Any
    val second: Any

    /**
     * Code 0: the click hands the product to the holder's listener, if one is set.
     */
    constructor(holder: CouponProductHolder, item: ProductItem) {
        type = 0
        first = holder
        second = item
    }

    constructor(holder: MyPointAdapter, item: Coupon) {
        type = 1
        first = holder
        second = item
    }

    constructor(holder: CouponViewHolder.StoreCouponViewHolder, item: PhpCouponItem) {
        type = 2
        first = holder
        second = item
    }

    constructor(holder: VideoViewHolder, videoId: String) {
        type = 3
        first = holder
        second = videoId
    }

    /**
     * Code 4 takes the route key first and the fragment second, the reverse of most holder-first
     * constructors.
     */
    constructor(routeEntryKey: String, fragment: LoginSimpleFragment) {
        type = 4
        first = routeEntryKey
        second = fragment
    }

    constructor(data: LayoutTemplateData, loginMainView: LoginMainView) {
        type = 5
        first = data
        second = loginMainView
    }

    constructor(picker: CountryPicker, onCountrySelectedListener: CountryListener) {
        type = 6
        first = picker
        second = onCountrySelectedListener
    }

    /**
     * Code 7: the click passes the wrapper's item, not the wrapper itself, to onClick.
     */
    constructor(onClick: Function1<Any?, Unit>, wrapper: ItemWrapper) {
        type = 7
        first = onClick
        second = wrapper
    }

    constructor(holder: SalePageHolder, item: ProductItem) {
        type = 8
        first = holder
        second = item
    }

    constructor(holder: PromotionHolder, item: SalePageShort) {
        type = 9
        first = holder
        second = item
    }

    constructor(view: CheckoutRadioView, declaration: String) {
        type = 10
        first = view
        second = declaration
    }

    /**
     * Code 11 stores the callback second. The click toggles between reporting the wrapper's id and
     * reporting 0L.
     */
    constructor(wrapper: SelectableWrapper, onClickListener: Function1<Long, Unit>) {
        type = 11
        first = wrapper
        second = onClickListener
    }

    constructor(adapter: ChannelAdapter, data: ChannelSettingDetail) {
        type = 12
        first = adapter
        second = data
    }

    constructor(view: WebPageView, url: String) {
        type = 13
        first = view
        second = url
    }

    /**
     * Codes 14 and 15 both involve ShippingWeightView, but in opposite positions: second for code
     * 14, first for code 15.
     */
    constructor(shippingWeightProfile: ShippingWeightProfile, view: ShippingWeightView) {
        type = 14
        first = shippingWeightProfile
        second = view
    }

    constructor(view: ShippingWeightView, storeListType: StoreListType) {
        type = 15
        first = view
        second = storeListType
    }

    constructor(view: DeliveryOptionView, deliveryOtherOptionWrapper: DeliveryOptionWrapper) {
        type = 16
        first = view
        second = deliveryOtherOptionWrapper
    }

    constructor(presenter: FooterPresenter, data: LoyaltyPointFooterDataWrapper) {
        type = 17
        first = presenter
        second = data
    }

    constructor(presenter: PromptPresenter, data: LoyaltyPointFooterDataWrapper) {
        type = 18
        first = presenter
        second = data
    }

    constructor(presenter: RulePresenter, data: LoyaltyPointFooterDataWrapper) {
        type = 19
        first = presenter
        second = data
    }

    constructor(view: RegularPurchaseView, wrapper: RegularPurchaseWrapper) {
        type = 20
        first = view
        second = wrapper
    }

    constructor(picker: DeliveryCountPicker, data: DeliveryCountItem) {
        type = 21
        first = picker
        second = data
    }

    /**
     * Code 22 passes the stored ShippingAreaItem straight to the callback, unchanged.
     */
    constructor(onClick: Function1<ShippingAreaItem, Unit>, wrapper: ShippingAreaItem) {
        type = 22
        first = onClick
        second = wrapper
    }

    constructor(view: RecommendType, shippingAreaListViewData: ShippingAreaListViewData) {
        type = 23
        first = view
        second = shippingAreaListViewData
    }

    /**
     * Code 24 keeps the raw item view only for its context, which is used to show a currency
     * message.
     */
    constructor(itemView: View, localeConfig: CountryCodeProvider) {
        type = 24
        first = itemView
        second = localeConfig
    }

    constructor(holder: PromotionItemHolder, wrapper: PromotionItemWrapper) {
        type = 25
        first = holder
        second = wrapper
    }

    constructor(holder: PromotionTypeHolder, wrapper: PromotionTypeWrapper) {
        type = 26
        first = holder
        second = wrapper
    }

    constructor(holder: PromotionCardHolder, card: PromotionCard) {
        type = 27
        first = holder
        second = card
    }

    constructor(holder: PromotionWrapperHolder, wrapper: PromotionWrapper) {
        type = 28
        first = holder
        second = wrapper
    }

    /**
     * Code 29 has no branch of its own; the else branch of onClick handles it.
     */
    constructor(fragment: O2OLocationListFragment, location: WebViewPostLocation) {
        type = 29
        first = fragment
        second = location
    }

    /**
     * The clicked view v is never read. Every action works only from the two objects captured at
     * construction, cast according to type.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = first as CouponProductHolder
                val item = second as ProductItem
                // The holder's listener is nullable and read at click time, so a click made before
                // a listener is attached does nothing.
                val listener = holder.listener
                if (listener != null) {
                    listener.onProductSelected(item)
                }
            }
            1 -> {
                val holder = first as MyPointAdapter
                val coupon = second as Coupon
                val listener = holder.listener
                if (listener != null) {
                    listener.onCouponSelected(coupon)
                }
            }
            2 -> {
                val holder = first as CouponViewHolder.StoreCouponViewHolder
                val item = second as PhpCouponItem
                val listener = holder.listener
                if (listener != null) {
                    listener.onCouponClick(item)
                }
            }
            3 -> {
                val holder = first as VideoViewHolder
                val videoId = second as String
                // Uses the holder's item view context to open the video with the captured id.
                Navigator.openFanPageVideo(holder.itemView.context, videoId)
            }
            4 -> {
                val routeEntryKey = first as String
                val fragment = second as LoginSimpleFragment
                // Resolves a route from the entry key and navigates from the fragment's host
                // activity, passing null as the second navigate argument.
                AppRouter.routeByEntryKey(routeEntryKey).navigate(fragment.activity, null)
            }
            5 -> {
                val data = first as LayoutTemplateData
                val loginMainView = second as LoginMainView
                // Nothing happens if no resolver is registered. The registered one is cast to
                // LayoutLinkResolver, and resolve may return no command, in which case nothing
                // runs either.
                val resolver = LinkResolutionRegistry.resolver
                if (resolver != null) {
                    val shopId = AppConfig.instance.getShopId()
                    // The resolver combines the template data with the shop id read from
                    // AppConfig. The resulting command then executes against the login view's
                    // listener.
                    val command = (resolver as LayoutLinkResolver).resolve(data, shopId)
                    command?.execute(loginMainView.listener)
                }
            }
            6 -> {
                val picker = first as CountryPicker
                val listener = second as CountryListener
                // The listener is called only when the picker currently holds a country; a null
                // country makes the click a no-op.
                val country = picker.country
                if (country != null) {
                    listener.onCountrySelected(country)
                }
            }
            7 -> {
                val onClick = first as Function1<Any?, Unit>
                val wrapper = second as ItemWrapper
                onClick.invoke(wrapper.item)
            }
            8 -> {
                val holder = first as SalePageHolder
                val item = second as ProductItem
                val listener = holder.listener
                if (listener != null) {
                    listener.onItemSelected(item)
                }
            }
            9 -> {
                val holder = first as PromotionHolder
                val salePage = second as SalePageShort
                val listener = holder.listener
                if (listener != null) {
                    // Assumes the holder's listener is a PromotionSalePageClickHandler. Its
                    // fragment supplies both the route source and the activity used to navigate to
                    // the sale page.
                    val handler = listener as PromotionSalePageClickHandler
                    AppRouter.routeToSalePage(salePage.SalePageId, handler.fragment.routeSource)
                        .navigate(handler.fragment.activity, null)
                }
            }
            10 -> {
                val view = first as CheckoutRadioView
                val declaration = second as String
                // Forwards the captured declaration string only if the radio view has a
                // declaration listener.
                val listener = view.declarationListener
                if (listener != null) {
                    listener.onDeclarationSelected(declaration)
                }
            }
            11 -> {
                val wrapper = first as SelectableWrapper
                val onClickListener = second as Function1<Long, Unit>
                // A checked wrapper reports 0L instead of its id, while an unchecked one reports
                // its id. For example, id 42 yields 42 when unchecked and 0 when checked.
                if (wrapper.isChecked) {
                    onClickListener.invoke(0L)
                } else {
                    onClickListener.invoke(wrapper.id)
                }
            }
            12 -> {
                val adapter = first as ChannelAdapter
                val data = second as ChannelSettingDetail
                // The new channel key is stored before the callback runs and before the redraw.
                // This way, both the callback and the rebinding rows see the clicked channel as
                // the current one.
                adapter.channelKey = data.channelKey
                adapter.onChannelSelected.invoke(data)
                adapter.notifyDataSetChanged()
            }
            13 -> {
                val view = first as WebPageView
                val url = second as String
                // Delegates opening the captured URL to the web page view's own navigator.
                view.navigator.openUrl(url)
            }
            14 -> {
                val profile = first as ShippingWeightProfile
                val view = second as ShippingWeightView
                // The URL combines the shop id with the profile's weight and unit. It is opened
                // with the view's context, and true is passed as the third argument.
                val url = LineConfig.buildUrl(AppConfig.instance.getShopId(), profile.weight, profile.unit)
                Navigator.openWebViewWithControls(view.context, url, true)
            }
            15 -> {
                val view = first as ShippingWeightView
                val storeListType = second as StoreListType
                val context = view.context
                val value = storeListType.value
                // The store list type's int value travels in a Bundle under a fixed string key.
                // That bundle is attached to the intent as extras.
                val bundle = Bundle()
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type",
                    value
                )
                // The shopping cart store list scheme string is substituted into
                // IntentLauncher.uriFormat to form the data URI of a VIEW intent in the DEFAULT
                // category.
                val scheme = ActivityFinisher.resources.getString(ErrorStringRes.scheme_shoppingcart_store_list)
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(String.format(IntentLauncher.uriFormat, scheme))
                intent.addCategory("android.intent.category.DEFAULT")
                intent.putExtras(bundle)
                IntentLauncher(intent).launch(context)
            }
            16 -> {
                val view = first as DeliveryOptionView
                val selectedWrapper = second as DeliveryOptionWrapper
                // Reaches the fragment through the view's callback. That callback must be a
                // CallbackDispatcher whose target is the delivery other-option fragment, otherwise
                // the casts throw.
                val fragment = (view.callback as CallbackDispatcher).target as ShoppingCartDeliveryOtherOptionFragment
                // Radio behaviour within one delivery type: among wrappers sharing the clicked
                // wrapper's delivery type, only the option with the same id is marked selected and
                // the rest are cleared. Wrappers of other delivery types keep their flags.
                for (wrapper in fragment.mAdapter.deliveryTypeList) {
                    if (wrapper.deliveryType == selectedWrapper.deliveryType) {
                        val isSelected = wrapper.option.id == selectedWrapper.option.id
                        wrapper.option.setIsSelected(isSelected)
                    }
                }
                // Redraws the list once, after all selection flags have been updated.
                fragment.mAdapter.notifyDataSetChanged()
            }
            17 -> {
                val presenter = first as FooterPresenter
                val data = second as LoyaltyPointFooterDataWrapper
                // A non-empty title is placed above the description with a blank line between. For
                // example, title "A" and description "B" show "A\n\nB"; an empty title shows only
                // "B".
                if (data.title.isNotEmpty()) {
                    presenter.view.showDescription(
                        data.title + "\n\n" + data.description)
                } else {
                    presenter.view.showDescription(data.description)
                }
            }
            18 -> {
                val presenter = first as PromptPresenter
                val data = second as LoyaltyPointFooterDataWrapper
                // The prompt shows only the description; the title is not used here.
                presenter.view.showPrompt(data.description)
            }
            19 -> {
                val presenter = first as RulePresenter
                val data = second as LoyaltyPointFooterDataWrapper
                // The rule view receives the whole data wrapper, not just its text.
                presenter.view.showRule(data)
            }
            20 -> {
                val view = first as RegularPurchaseView
                val wrapper = second as RegularPurchaseWrapper
                val context = view.context
                val formatter = DeliveryCountFormatter()
                val detail = wrapper.detail
                val selectedMaxDeliveryCount = detail.selectedMaxDeliveryCount
                // With no selected max delivery count, currentSelected is 0. Since offered counts
                // start at 2, no item is then marked selected.
                val currentSelected = if (selectedMaxDeliveryCount != null) selectedMaxDeliveryCount.maxDeliverCount else 0
                val deliveryCountLimit = detail.deliveryCountLimit
                // Offers delivery counts from 2 up to the limit
                var availableItems: List<DeliveryCountItem>? = null
                // A limit below 2 builds no list, so the dialog gets an empty list.
                if (deliveryCountLimit >= 2) {
                    // The list size is limit minus 1 because counts run from 2 to the limit
                    // inclusive. For example, limit 5 gives size 4 and counts 2, 3, 4, 5; a
                    // current selection of 3 marks only item "3".
                    val size = deliveryCountLimit - 1
                    val items = ArrayList<DeliveryCountItem>(size)
                    availableItems = items
                    for (index in 0 until size) {
                        // Each item carries its count as a string id and a formatted label. Its
                        // third argument is true only for the count equal to the current
                        // selection.
                        val count = index + 2
                        items.add(
                            DeliveryCountItem(
                                count.toString(),
                                formatter.formatRegularPurchaseDeliveryCount(context, count),
                                count == currentSelected
                            )
                        )
                    }
                }
                // The dialog title comes from a string resource. The selection listener is built
                // with the same formatter, the wrapper and the view, so the chosen count can be
                // written back.
                val title = context.getString(ShoppingCartStringRes.shoppingcart_regular_order_select_delivery_count)
                val dialog =
                    DeliveryCountDialog(
                        context,
                        title,
                        availableItems ?: emptyList(), DeliveryCountListener(formatter, wrapper, view)
                    )
                dialog.show()
            }
            21 -> {
                val picker = first as DeliveryCountPicker
                val data = second as DeliveryCountItem
                // Hands the clicked count item to the picker's onSelect callback.
                picker.onSelect.invoke(data)
            }
            22 -> {
                val onClick = first as Function1<ShippingAreaItem, Unit>
                val wrapper = second as ShippingAreaItem
                onClick.invoke(wrapper)
            }
            23 -> {
                val view = first as RecommendType
                val data = second as ShippingAreaListViewData
                // Acts as a toggle: a click while the popup is showing closes it. Otherwise the
                // area list view is loaded with the captured data, set as the popup content, made
                // visible and shown.
                if (view.popupView.isShowing()) {
                    view.popupView.dismiss()
                } else {
                    view.areaListView.setData(data)
                    view.popupView.setContentView(view.areaListView)
                    view.popupView.setVisibility(View.VISIBLE)
                    view.popupView.show()
                }
            }
            24 -> {
                val itemView = first as View
                val localeConfig = second as CountryCodeProvider
                // Shows a message whose text substitutes the provider's currency label into a
                // string resource, passing null as the third argument.
                DialogHelper.showMessage(
                    itemView.context,
                    itemView.context.getString(ShoppingCartStringRes.shopping_cart_pay_use_ntd_detail, localeConfig.currencyLabel),
                    null
                )
            }
            25 -> {
                val holder = first as PromotionItemHolder
                val wrapper = second as PromotionItemWrapper
                // Only the wrapper's promotion id reaches the listener.
                holder.listener.onPromotionSelected(wrapper.promotionId)
            }
            26 -> {
                val holder = first as PromotionTypeHolder
                val wrapper = second as PromotionTypeWrapper
                // Always reports the PromotionEngine type name and false, whatever the wrapper
                // holds apart from its id.
                holder.listener.onPromotionTypeClick(
                    wrapper.promotionId,
                    PromotionTypeDef.PromotionEngine.name,
                    false
                )
            }
            27 -> {
                val holder = first as PromotionCardHolder
                val card = second as PromotionCard
                // Passes the card's promotion id, the name of its promotion type, and whether its
                // promotion meets its match condition.
                holder.presenter.navigate(card.promotionId, card.getPromotionType().name, card.promotion.isPromotionMatchCondition)
            }
            28 -> {
                val holder = first as PromotionWrapperHolder
                val wrapper = second as PromotionWrapper
                // Same navigate call as code 27, but the type and the third flag come from the
                // wrapper's own type and highlight fields.
                holder.presenter.navigate(
                    wrapper.promotionId,
                    wrapper.type.name,
                    wrapper.highlight
                )
            }
            else -> {
                // Reached only for code 29, the sole constructor without an explicit branch.
                val fragment = first as O2OLocationListFragment
                val location = second as WebViewPostLocation
                val root = fragment.cityViewModel().root
                // Nothing happens until the city view model has a root to build the tree from.
                if (root != null) {
                    val context = fragment.requireContext()
                    val areaId = fragment.cityViewModel().areaId
                    val areaType = fragment.cityViewModel().areaType
                    // This StoreTreeDialog carries the context, root, selected area id and type,
                    // and the selection callback. The dialog setup below reads these values back
                    // from it.
                    val treeDialog = StoreTreeDialog(
                        context, root, areaId, areaType, AreaSelectedCallback(fragment, location)
                    )
                    val lists = treeDialog.root.cityAreaListData.lists
                    // The alert dialog is created only when the root holds at least one city area
                    // list. Null or empty lists leave the click without effect.
                    if (!lists.isNullOrEmpty()) {
                        val dialog = AlertDialog.Builder(treeDialog.context).create()
                        dialog.setCanceledOnTouchOutside(true)
                        // The dialog is shown before its content is set, because the window is
                        // configured after show.
                        dialog.show()
                        // Stores the shown dialog in the class-level StoreTreeDialog.dialog slot,
                        // so it stays reachable outside this method.
                        StoreTreeDialog.dialog = dialog
                        // If the shown dialog has no window, onClick returns here. The dialog
                        // stays open without the tree content.
                        val window = dialog.window ?: return
                        val dialogView = LayoutInflater.from(treeDialog.context)
                            .inflate(LayoutResources.store_tree_layout, null)
                        window.setContentView(dialogView)
                        val listView: ExpandableListView = window.findViewById(IdRes2.store_tree_expandable_list)
                        val adapter = StoreTreeAdapter(
                            treeDialog.root,
                            treeDialog.areaId,
                            treeDialog.areaType,
                            treeDialog.onSelect
                        )
                        // The adapter gets a layout inflater from the context's system service and
                        // a reference to the list view. That reference is what it uses below to
                        // expand the selected group.
                        val inflater = treeDialog.context.getSystemService("layout_inflater") as LayoutInflater
                        adapter.inflater = inflater
                        adapter.expandableListView = listView
                        listView.setAdapter(adapter)
                        adapter.notifyDataSetChanged()
                        // The expand and collapse listeners receive the same dialog, list,
                        // adapter, inflated view and window that showTree uses.
                        listView.setOnGroupExpandListener(
                            GroupExpandListener(
                                treeDialog,
                                listView,
                                adapter,
                                dialogView,
                                window
                            )
                        )
                        listView.setOnGroupCollapseListener(
                            GroupCollapseListener(
                                treeDialog,
                                listView,
                                adapter,
                                dialogView,
                                window
                            )
                        )
                        // Lays out the tree through the dialog's own showTree, passing -1 as its
                        // last argument, before the current selection is located.
                        treeDialog.showTree(listView, adapter, dialogView, window, -1)

                        // Finds the group and child position of the selected area; [0, -1] when not found
                        val selectedId = treeDialog.areaId
                        val selectedType = treeDialog.areaType
                        // The search walks CityAreaRepo's city list, not the tree root. The group
                        // index counts cities and the child index counts areas within one city. A
                        // city match sets the child to -1; an area match sets both indices, and
                        // the labelled break ends both loops at once. For example, the second area
                        // of the third city gives [2, 1].
                        var selection = intArrayOf(0, -1)
                        var groupIndex = 0
                        search@ for (city in CityAreaRepo.getInstance().cityList) {
                            if (city.id == selectedId && city.type == selectedType) {
                                selection = intArrayOf(groupIndex, -1)
                                break
                            }
                            val areas = city.cityAreaDataAreaLists
                            if (areas != null) {
                                var childIndex = 0
                                for (area in areas) {
                                    if (area.id == selectedId && area.type == selectedType) {
                                        selection = intArrayOf(groupIndex, childIndex)
                                        break@search
                                    }
                                    childIndex++
                                }
                            }
                            // Advances only after a city and all its areas have been checked
                            // without a match.
                            groupIndex++
                        }
                        val selectParent = selection[0]
                        val selectChild = selection[1]
                        // A child of -1 means a city matched or nothing matched, so only the group
                        // row is selected. When nothing matched, that row is group 0.
                        if (selectChild == -1) {
                            listView.setSelection(selectParent)
                        } else {
                            // For an area match, the child is selected first. Its group is then
                            // expanded and recorded in the adapter's expandedGroup, but only when
                            // the adapter reports children for that group.
                            listView.setSelectedChild(selectParent, selectChild, true)
                            if (adapter.getChildrenCount(selectParent) > 0) {
                                adapter.expandableListView?.expandGroup(selectParent)
                                adapter.expandedGroup = selectParent
                            }
                        }
                    }
                }
            }
        }
    }
}
