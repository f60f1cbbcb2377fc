/*
 * Bundles sixteen unrelated LiveData handlers into one Observer class. Each constructor stores two
 * captured objects in first and second and fixes a state code. onChanged switches on that code and
 * casts the captured objects and the emitted value back to the types that constructor accepted.
 * The three fields are set together at construction and never reassigned, so each branch's casts
 * hold only for the constructor that chose that state. State 0 wraps another observer for one-shot
 * delivery from an EventLiveData. The other states update views, adapters, view models or wallet
 * navigation for a single screen.
 */
package ui.observers

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.PopupAdImageLoader
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.SalePageOrderType as CategorySortOrder
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.popupad.PopupAd
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.garravio.sdk.wallet.AddStackFragment
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.WalletFragment as PasscodeDialogFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.ResultCodes
import com.garravio.sdk.wallet.ScaledSp
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.VerifyDialogFragment
import com.garravio.sdk.wallet.WalletAction
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.ManageWalletFragment as WalletErrorHostFragment
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.WalletStatus
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.data.LoginTracker
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricUpdateCallback
import app.wallet.ui.ColorRes
import app.wallet.ui.PasscodeResetLambda
import app.wallet.ui.StringResources
import app.wallet.ui.VerifyDialogListener
import app.wallet.ui.WalletInitialData
import app.wallet.ui.finishWithResult
import app.wallet.ui.finishWithResult as closeWalletPages
import app.wallet.ui.showFragment as showWalletFragment
import main.MainViewModel
import skuview.SkuView
import filter.FilterDiffDispatcher
import filterevents.FilterEvents
import filterwrapper.FilterItem
import filteritem.ProductFilterDiffCallback
import animator.ExpandAnimator
import pxcategory.CategoryPagerAdapter
import pxcategory.CategoryTabsObserver
import pxcategory.FragmentEventObserver
import pxcategory.PlaceholderVisibilityListener
import pxcategory.SalePageListLoadTask
import pxcategory.SubCategoryClickListener
import pxcategory.SubCategoryTabSelectedListener
import tabs.CategoryTabConfigurationStrategy
import recommend.ProductRecommendView
import subcategory.SubCategoryTabHelper
import config.AppConfig
import g2.SoldOutActionType
import categorytab.CategoryTabAdapter
import categorytab.CategoryTabDiffCallback
import categorytab.CategoryTabItem
import restock.BackInStockAdapter
import restock.BackInStockListResult
import productcard.backinstock.BackInStockProductCardViewExtraInfo
import productcard.viewmodel.ProductSecondScreenViewModel
import util.hash.ProductCardItem
import date.DateFormatter
import formatter.BankListFormatter
import app.bootstrap.IdRes
import app.bootstrap.StringRes
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Objects

/** Observer whose handling is chosen by [state]; [first] and [second] hold the captured values. */
class SwitchingObserver : Observer<Any?> {

  /**
   * Branch selector for onChanged, from 0 through 15. Any value the when does not list, including
   * 15, falls to the else branch, which treats first as a TextView and second as a
   * RestrictedFragment.
   */
  val state: Int
  /**
   * The runtime type of this object depends on state, and onChanged casts it back without checks.
   * A mismatch between state and the stored object would throw ClassCastException.
   */
  val first: Any?
  val second: Any?

  constructor(lifecycleOwner: LifecycleOwner, productCardView: ProductCardComponentView) {
    // Values emitted to this state are treated as a nullable title string and written to the
    // card's title view.
    state = 1
    this.first = lifecycleOwner
    this.second = productCardView
  }

  /**
   * State 2 toggles two views so that exactly one of them is visible, driven by a Boolean value.
   */
  constructor(button: View, guide: View) {
    state = 2
    this.first = button
    this.second = guide
  }

  /**
   * State 3 reacts only to an explicit true, copying presenter details into the login tracker and
   * reloading the main view model.
   */
  constructor(fragment: ForceResetPasswordFragment, mainViewModel: MainViewModel) {
    state = 3
    this.first = fragment
    this.second = mainViewModel
  }

  constructor(fragment: CouponSelectorFragment, editText: EditText) {
    state = 4
    this.first = fragment
    this.second = editText
  }

  /**
   * Both views are nullable here. The branch uses safe calls, so a missing empty view or list is
   * simply skipped.
   */
  constructor(emptyView: View?, view: RecyclerView?) {
    state = 5
    this.first = emptyView
    this.second = view
  }

  constructor(popupAd: PopupAd, view: View) {
    state = 6
    first = popupAd
    second = view
  }

  constructor(regularOrderTimesContainer: RegularOrderTimesLayout, skuView: SkuView) {
    state = 7
    first = regularOrderTimesContainer
    second = skuView
  }

  constructor(filterEvents: FilterEvents, expandAnimator: ExpandAnimator) {
    state = 8
    first = filterEvents
    second = expandAnimator
  }

  constructor(fragment: PxSalePageListMainFragment, view: View) {
    state = 9
    first = fragment
    second = view
  }

  /**
   * The callback is optional. When it is null, selection changes are not reported.
   */
  constructor(adapter: CategoryTabAdapter, onSelectedIndexChanged: ((Int) -> Unit)?) {
    state = 10
    first = adapter
    second = onSelectedIndexChanged
  }

  constructor(fragment: BackInStockFragment, adapter: BackInStockAdapter) {
    state = 11
    first = fragment
    second = adapter
  }

  constructor(progressBar: ProgressBar, activity: WalletActivity) {
    state = 12
    first = progressBar
    second = activity
  }

  constructor(passcodeDialogFragment: PasscodeDialogFragment, backPressed: OnBackPressedCallback) {
    state = 13
    first = passcodeDialogFragment
    second = backPressed
  }

  constructor(toolBar: SimpleToolBar, addStackFragment: AddStackFragment) {
    state = 14
    first = toolBar
    second = addStackFragment
  }

  constructor(textView: TextView, fragment: RestrictedFragment) {
    state = 15
    first = textView
    second = fragment
  }

  /**
   * State 0 gates delivery on the live data's pending flag, so each pending event reaches the
   * wrapped observer once.
   */
  constructor(liveData: EventLiveData<*>, observer: Observer<*>) {
    state = 0
    first = liveData
    second = observer
  }

  /**
   * Dispatches on state, and each branch casts t to the value type it expects. This observer must
   * therefore be registered only on LiveData that emits the matching type.
   */
  override fun onChanged(t: Any?) {
    when (state) {
      0 -> {
        val eventLiveData = first as EventLiveData<*>
        val observer = second as Observer<Any?>
        // Forwards only while a value is pending, then clears the flag so a repeated call does not
        // replay it. If the wrapped observer throws, the flag stays set.
        if (eventLiveData.pending) {
          observer.onChanged(t)
          eventLiveData.pending = false
        }
      }
      1 -> {
        val lifecycleOwner = this.first as LifecycleOwner
        val productCardView = this.second as ProductCardComponentView
        val title = t as String?
        lifecycleOwner.hashCode()
        lifecycleOwner.hashCode()
        // Throws NullPointerException before the title is set if the card has no view model.
        Objects.requireNonNull(productCardView.vm)
        productCardView.titleView.text = title
      }
      2 -> {
        val button = first as View
        val guide = second as View
        val isAlert = t as Boolean
        // A true value hides the button and shows the guide; false does the reverse.
        if (isAlert) {
          button.visibility = View.GONE
          guide.visibility = View.VISIBLE
        } else {
          button.visibility = View.VISIBLE
          guide.visibility = View.GONE
        }
      }
      3 -> {
        val forceReset = first as ForceResetPasswordFragment
        val mainViewModel = this.second as MainViewModel
        // Null and false are treated alike. Only an explicit true copies the presenter's name and
        // alias into the login tracker and reloads the main view model.
        val it = t as Boolean?
        if (it == true) {
          LoginTracker.getInstance().setName(forceReset.presenter.name)
          LoginTracker.getInstance().setAlias(forceReset.presenter.alias)
          mainViewModel.reload()
        }
      }
      4 -> {
        // The emitted value is ignored, so any emission clears the text field. The fragment held
        // in first is not used in this branch.
        val editText = this.second as EditText
        // Deleting the whole range empties the existing Editable in place rather than assigning a
        // new text object.
        editText.text.delete(0, editText.text.length)
      }
      5 -> {
        val view = first as View?
        val rcv = this.second as RecyclerView?
        val icons = t as List<*>
        // An empty list shows the empty view and hides the list. Any element reverses that; for
        // example, one icon makes the list visible and hides the empty view.
        if (icons.isEmpty()) {
          view?.visibility = View.VISIBLE
          rcv?.visibility = View.GONE
        } else {
          rcv?.visibility = View.VISIBLE
          view?.visibility = View.GONE
        }
      }
      6 -> {
        val popupAd = first as PopupAd
        val view = this.second as View
        // Image loading is posted to the content view's message queue rather than run inline. The
        // loader receives the popup, the view and the content string.
        val content = t as String?
        popupAd.requireBinding.popupAdContent.post(PopupAdImageLoader(popupAd, view, content))
      }
      7 -> {
        val regularOrderTimesLayout = first as RegularOrderTimesLayout
        val skuView = this.second as SkuView
        // Both zero and null hide the layout. Any other count, for example 3, shows it and binds
        // it with the sku view's lifecycle owner and its regular-order data.
        val maxTimes = t as Int?
        if (maxTimes != null && maxTimes != 0) {
          regularOrderTimesLayout.visibility = View.VISIBLE
          val lifecycleOwner = skuView.lifecycleOwner
          regularOrderTimesLayout.bind(lifecycleOwner, maxTimes, skuView.viewModel.regularOrderTimesData)
        } else {
          regularOrderTimesLayout.visibility = View.GONE
        }
      }
      8 -> {
        val filterEvents = first as FilterEvents
        val expandAnimator = this.second as ExpandAnimator
        val newData = t as List<FilterItem>
        // Marks only the final item as last. For three items, indices 0 and 1 get false and index
        // 2 gets true. The items are mutated in place, so the new list holds the same objects.
        val newDataInternal = newData.mapIndexed { index, item ->
          item.isLast = index == newData.size - 1
          item
        }
        // The diff must be computed against the old data before the next line replaces it.
        // Otherwise both sides of the diff would be the new list.
        val result = DiffUtil.calculateDiff(ProductFilterDiffCallback(filterEvents.data, newDataInternal))
        filterEvents.data = newDataInternal
        // The diff result is not dispatched directly. It is wrapped with the filter events in a
        // dispatcher and handed to the animator.
        expandAnimator.runAnimation(FilterDiffDispatcher(result, filterEvents))
      }
      9 -> {
        val fragment = first as PxSalePageListMainFragment
        val view = second as View
        // Builds the category screen when a view is emitted. It wires the pager to the tab layout,
        // starts the first load, then attaches the sub-category tabs and the event observers.
        val pager = view.findViewById<ViewPager2>(IdRes.viewpager_category)
        val pagerAdapter = CategoryPagerAdapter(fragment)
        val tabLayoutId = IdRes.tabLayout_category
        val tabLayout = view.findViewById<TabLayout>(tabLayoutId)
        pager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        pager.isUserInputEnabled = false
        val strategy = CategoryTabConfigurationStrategy(pagerAdapter)
        // The mediator keeps tab selection and pager position in step, and the strategy configures
        // each tab from the pager adapter.
        TabLayoutMediator(tabLayout, pager, strategy).attach()
        val viewModel = fragment.viewModel
        val categoryId = fragment.categoryId
        // The sort order is read from the fragment's arguments. The safe cast leaves orderBy null
        // when the lookup yields anything other than a sort order value.
        val sortOption = CategorySortOrder.getByOrderType(
            fragment.arguments?.getString("com.torlanix.px.salepagelist.OrderBy"))
        val orderBy = sortOption as? CategorySortOrder
        val lifecycleScope = fragment.lifecycleScope
        // Starts loading in the view model's scope, passing the category id, the sort order and
        // the fragment's lifecycle scope.
        viewModel.viewModelScope.launch(
            block = SalePageListLoadTask(true, null, viewModel, categoryId, lifecycleScope, orderBy))
        fragment.viewModel.categoryTabs.observe(
            fragment.viewLifecycleOwner, CategoryTabsObserver(fragment, pager, tabLayout, pagerAdapter, view))
        val scrimView = view.findViewById<ScrimView>(IdRes.scrim_view)
        val subCategoryTabContainer = view.findViewById<LinearLayout>(IdRes.container_sub_category)
        val indicator = view.findViewById<View>(IdRes.placeholder_sub_category)
        // With zero or one sub-category the placeholder indicator is hidden. The expand listener
        // set below receives the same indicator view.
        if (fragment.viewModel.subCategories.value.size <= 1) {
          indicator.visibility = View.GONE
        }
        val subCategoryOffset = fragment.subCategoryOffset
        val context = subCategoryTabContainer.context
        val productRecommendView = ProductRecommendView(context)
        // The match ignores case, so px and PX both set the flag passed to the tab helper.
        val isPx = AppConfig.instance.shopFlavor().equals("px", ignoreCase = true)
        val tabHelper = SubCategoryTabHelper(
            subCategoryTabContainer, scrimView, productRecommendView, subCategoryOffset, isPx)
        tabHelper.bind(fragment.viewModel.subCategories, fragment)
        tabHelper.listAdapter.onItemSelectedListener = SubCategoryClickListener(fragment)
        tabHelper.expandListener = PlaceholderVisibilityListener(indicator)
        // Looks up the same tab layout again by id so the sub-category helper is told about tab
        // selections.
        view.findViewById<TabLayout>(tabLayoutId)
            .addOnTabSelectedListener(SubCategoryTabSelectedListener(tabHelper))
        // Both event streams use the same observer class and are told apart by the codes 4 and 5.
        fragment.viewModel.categoryEvent.observe(fragment.viewLifecycleOwner, FragmentEventObserver(fragment, 4))
        fragment.viewModel.salePageEvent.observe(fragment.viewLifecycleOwner, FragmentEventObserver(fragment, 5))
      }
      10 -> {
        val adapter = first as CategoryTabAdapter
        val onSelectedIndexChanged = second as ((Int) -> Unit)?
        val newData = t as List<CategoryTabItem>
        // The diff is computed and dispatched while adapter.items still holds the old list. items
        // is replaced only at the end of this branch.
        val diffResult = DiffUtil.calculateDiff(CategoryTabDiffCallback(adapter.items, newData))
        diffResult.dispatchUpdatesTo(adapter)
        // The size check runs before items is replaced, so the callback fires only when the tab
        // count changed, for example from 4 tabs to 5. It receives the index of the first selected
        // tab, or -1 if none is selected.
        if (adapter.items.size != newData.size && onSelectedIndexChanged != null) {
          onSelectedIndexChanged.invoke(newData.indexOfFirst { it.isSelected })
        }
        adapter.items = newData
      }
      11 -> {
        val fragment = first as BackInStockFragment
        val adapter = this.second as BackInStockAdapter
        val searchResult = t as BackInStockListResult
        if (searchResult.totalCount == 0) {
          fragment.setEmptyViewVisible(false)
        } else {
          fragment.binding.deliveryNoticeEmptyView.visibility = View.GONE
        }
        // The header item always comes first, so the submitted list has at least one entry even
        // when the result is empty.
        val listItems = ArrayList<Any?>()
        listItems.add(fragment.viewModel.headerItem)
        if (!searchResult.items.isNullOrEmpty()) {
          listItems.addAll(searchResult.items)
          val stateHolder = fragment.stateHolder
          for (product in searchResult.items) {
            var productDisplayId = product.optionId
            // When the option id is 0, the sale page id is used as the map key instead. For
            // example, optionId 0 with salePageId 812 stores both entries under 812.
            if (productDisplayId == 0) {
              productDisplayId = product.salePageId
            }
            val productDisplayInfoMap = stateHolder.traceProvider.extraInfoMap
            val skuText = product.skuText
            val context = stateHolder.context
            // Without a subscribe date the extra text is the empty string. Otherwise it is the
            // localized prefix followed by the formatted date.
            val subscribeText = product.subscribeDate?.let {
              context.getString(StringRes.back_in_stock_management_page_subscribe_string) +
                  DateFormatter(it.toLong()).toString()
            } ?: ""
            // The third argument is true only for products that are not sold out.
            productDisplayInfoMap[productDisplayId] =
                BackInStockProductCardViewExtraInfo(skuText, subscribeText, !product.isSoldOut)
            val cardItemMap = stateHolder.traceProvider.traceManager.salePages
            val imageUrl = BankListFormatter.format(product.picUrl)
            val soldOutActionType = SoldOutActionType.BACK_IN_STOCK_ALERT
            // A missing suggested price falls back to zero.
            val suggestPrice = product.saleProductSuggestPrice ?: BigDecimal.ZERO
            // The flags and an empty list are passed by position, while the option id and the
            // back-in-stock sold-out action are passed by name.
            cardItemMap[productDisplayId] = ProductCardItem(
                product.salePageId, product.title, emptyList(), imageUrl, product.price, suggestPrice,
                product.priceDisplayType, product.discountPrice, product.discountQuantity, product.displayTags,
                product.isSoldOut, false, true, true,
                optionId = product.optionId, soldOutActionType = soldOutActionType)
          }
          // These two steps run only when the result had items. The card view model is refreshed
          // only if it is the second-screen type, and the refresher, if present, is sent its
          // current items.
          val viewModel = stateHolder.productCardViewModel as? ProductSecondScreenViewModel
          viewModel?.refresh()
          val refresher = stateHolder.cardRefresher
          if (refresher != null) {
            refresher.listener.onItemsChanged(refresher.state.data.items)
          }
        }
        // The list is submitted whether or not items were found, and progress is hidden after it.
        adapter.submitList(listItems)
        fragment.setProgressVisible(false)
      }
      12 -> {
        val progressBar = first as ProgressBar
        val walletActivity = second as WalletActivity
        val data = t as WalletInitialData?
        if (data != null) {
          val status = data.userStatus
          if (status != null) {
            progressBar.visibility = View.GONE
            val colorCode = data.theme?.color?.primaryColor
            // The theme's primary color string is parsed when present; otherwise a fixed color
            // resource is used. parseColor throws on a malformed string.
            val color = if (colorCode != null) {
              Color.parseColor(colorCode)
            } else {
              ContextCompat.getColor(walletActivity, ColorRes.black_800)
            }
            val fragment: Fragment
            when (status) {
              // Verification shows the welcome fragment when needed. Otherwise it shows a verify
              // dialog and returns early, without swapping fragments or setting the background.
              WalletStatus.VerificationRequired -> {
                if (walletActivity.viewModel.walletInfo.shouldWelcome) {
                  fragment = ScaledSp()
                } else {
                  val dialog = VerifyDialogFragment()
                  dialog.resultCallback = VerifyDialogListener(walletActivity)
                  dialog.show(walletActivity.supportFragmentManager, "wallet.verify")
                  return
                }
              }
              WalletStatus.ActivationRequired -> {
                // Activation shows the welcome fragment when needed, and biometric setup
                // otherwise.
                fragment = if (walletActivity.viewModel.walletInfo.shouldWelcome) {
                  ScaledSp()
                } else {
                  BiometricSetupFragment()
                }
              }
              WalletStatus.Active -> {
                // Only Manage and Settings map to a fragment. Every other page action shows a
                // toast naming the page and then closes the wallet pages.
                val target: Fragment? = when (walletActivity.viewModel.walletInfo.page) {
                  WalletAction.Manage -> WalletErrorHostFragment()
                  WalletAction.Settings -> ResultCodes()
                  else -> null
                }
                if (target == null) {
                  // Manage and Settings produced a target above and never reach this when. It
                  // lists every action because the when is used as a value and must be exhaustive.
                  val pageName = when (walletActivity.viewModel.walletInfo.page) {
                    WalletAction.Manage -> "錢包管理頁"
                    WalletAction.Settings -> "設定"
                    WalletAction.StoredValue -> "儲值"
                    WalletAction.PayWithUrl -> "支付"
                    WalletAction.PayOffline -> "支付條碼頁"
                    WalletAction.Check -> "檢查"
                  }
                  // The toast text joins a fixed prefix with the page label chosen above.
                  Toast.makeText(walletActivity, "前往$pageName", Toast.LENGTH_SHORT).show()
                  walletActivity.closeWalletPages()
                  return
                }
                fragment = target
              }
              WalletStatus.Restricted -> fragment = RestrictedFragment()
              else -> {
                // Any other status finishes the activity with the illegal-user result.
                walletActivity.finishWithResult(WalletResult.IllegalUser)
                return
              }
            }
            // Reached only when a fragment was chosen. The background color is applied after the
            // fragment is shown.
            walletActivity.showWalletFragment(fragment, navigationAction = NavigationAction2.AddStack)
            walletActivity.setContentBackground(color)
          }
        }
      }
      13 -> {
        val passcodeDialogFragment = first as PasscodeDialogFragment
        val onBackPressedCallback = second as OnBackPressedCallback
        val newPasscode = t as String?
        if (newPasscode != null) {
          val resetCallback = PasscodeResetLambda(passcodeDialogFragment, onBackPressedCallback)
          val activity = passcodeDialogFragment.requireActivity()
          val uuid = passcodeDialogFragment.sharedViewModel.user.uuid
          val biometricAuthenticator = BiometricAuthenticatorImpl(activity, uuid)
          // When a biometric key exists it is cleared first. If biometrics are ready,
          // authentication starts with the new passcode and the update callback receives the
          // outcome; otherwise the reset callback gets false. Without a stored key, the reset
          // completes with true at once.
          if (biometricAuthenticator.hasStoredKey()) {
            biometricAuthenticator.clearKey()
            if (biometricAuthenticator.isReady()) {
              biometricAuthenticator.authenticate(
                  passcodeDialogFragment.requireActivity(),
                  newPasscode,
                  BiometricUpdateCallback(resetCallback, passcodeDialogFragment, biometricAuthenticator)
              )
            } else {
              resetCallback.invoke(false)
              passcodeDialogFragment.sharedViewModel.setLoading(biometricAuthenticator.hasStoredKey())
            }
          } else {
            resetCallback.invoke(true)
          }
        }
      }
      14 -> {
        val simpleToolBar = first as SimpleToolBar
        val fragment = this.second as AddStackFragment
        val descriptionState = t as VerifyDescriptionState
        // The toolbar title is the activate-wallet format string with the wallet name filled in.
        // The color is pushed to the pager view model's live data.
        val text = fragment.requireContext()
            .getString(StringResources.activate_wallet)
        simpleToolBar.setTitle(String.format(text, descriptionState.walletName))
        val viewModel = fragment.pagerViewModel
        viewModel.colorLiveData.value = descriptionState.color
      }
      else -> {
        // Reached for state 15 and for any state the when does not list.
        val descriptionLabel = first as TextView
        val fragment = second as RestrictedFragment
        val data = t as CardsData?
        if (data != null) {
          val settings = data.passcodeValidate
          if (settings != null) {
            val waitMinutes = settings.waitMinutes
            val string = fragment.getString(StringResources.restricted_page_description)
            // The wait minutes fill the placeholder in the restricted-page description, so a value
            // of 5 is formatted into that string.
            descriptionLabel.text = String.format(string, waitMinutes)
          }
        }
      }
    }
  }
}
