/*
 * Routes View clicks to one of many handlers, chosen by an integer kind that is fixed when the
 * listener is built. Each public constructor pairs an owner object with an extra object and sets
 * its own kind, so the argument types at the call site decide which branch of onClick runs. At
 * click time onClick casts owner and extra to the types its branch expects, then logs analytics,
 * opens pages, builds dialogs or starts view-model calls. The primary constructor is private, so
 * kind only takes the values 0 through 29 that the secondary constructors assign. Kind 29 has no
 * explicit branch and falls through to the else branch, which hands the coupon to the CouponCard.
 */
package app.ui.click

import android.app.AlertDialog as PlatformAlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.R
import app.databinding.BrivaNorPhotoEditPopupBinding
import app.membercard.MembershipCardInfo as CardOperationSetting
import app.brivanor.BrivaNorItem
import app.brivanor.BrivaNorMenu
import app.brivanor.ui.FavoriteLocationViewHolder
import app.brivanor.ui.MemberCardViewHolder3
import app.brivanor.ui.BrivaNorItemViewHolder
import app.brivanor.ui.PhotoOptionClickListener
import app.brivanor.ui.PromotionDiscountViewHolder
import app.navigation2.Navigator
import config.AppConfig
import categorylayout.BindCardResult
import cms.view.CmsAdapter
import cmsdata.CmsActivityData
import cmsdata.CmsOrder
import cmsdata.CmsProductAData
import cmsdata.CmsProductBData
import cmsdata.CmsStaffBoardData
import cmsholder.CmsActivityViewHolder
import cmsholder.CmsBannerListViewHolder
import cmsholder.CmsBannerViewHolder
import cmsholder.CmsProductAViewHolder
import cmsholder.CmsProductBViewHolder
import cmsholder.CmsStaffBoardViewHolder
import cmsholder.StaffBoardCardViewHolder
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.cms.views.CmsPickerView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.brivanor.FavoriteLocation
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.brivanor.ChannelType as ConsumeInfoType
import com.torlanix.brivanor.MemberStatus as MemberCardType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.product.CouponProductType
import couponcard.CouponCard
import date.DateFormatter
import de.greenrobot.event.EventBus
import dialog.DialogHelper
import display.DisplayUtils
import quanelor.QuaneLorAdapter
import forgetcardlist.QuaneLorBindResult
import quanelor.CardItem as QuaneLorItem
import quanelor.QuaneLorViewHolder
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.launch
import censor.CensorChecker as LoginManager
import membercardtype.MemberCardTypeUtils
import app.brivanor.items.MemberCardItem
import navigation.ActionCommand as LocationDetailTarget
import navigation.ActionCommand as StaffBoardDetailTarget
import pagerouting.PageRouter
import pointtransferlist.PointTransferConfirmAction
import pointtransferlist.PopupDismissAction
import pointtransferlist.TransferCardItem
import pointtransferlist.TransferCardListAdapter
import pointtransferlist.TransferCardViewHolder
import promotionlist.PromotionItemViewHolder
import quickentry.QuickEntryViewHolder
import router.AppRouter as Router
import routing.RouteBuilder
import staffboard.StaffBoardCardData
import tagcategoryui.TagCategoryViewHolder
import util.hash.ProductCardItem
import numberformat.PointFormatter
import app.extensions.layoutInflater

/**
 * Click listener shared by many views; [kind] selects which click handling runs
 * for the stored [owner] and [extra] objects.
 */
class DispatchingClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
) : View.OnClickListener {

    /**
     * Each branch casts owner and extra with plain as casts, so a stored object of another type
     * fails with ClassCastException at click time. Branches that return early skip the rest of
     * that branch only.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Hands the button, the optional extra listener and the clicked view to LoginButton.b
            // in one call.
            0 -> LoginButton.b(owner as LoginButton, extra as View.OnClickListener?, view)
            // The button's own listener runs first, then the extra listener, if one was supplied.
            1 -> (owner as LineLoginButton).apply {
                onClickListener.onClick(view)
                (extra as View.OnClickListener?)?.onClick(view)
            }
            // The caller's listener runs before the dialog is dismissed, so it still sees the
            // dialog showing.
            2 -> {
                (extra as View.OnClickListener).onClick(view)
                (owner as AlertDialog).dismiss()
            }
            3 -> {
                val itemView = owner as View
                val item = extra as BindCardResult.ViewHolder
                // Logs the banner tap. The key goes through String.valueOf, so a missing
                // layoutItem or key is sent as the text "null" rather than dropped.
                AnalyticsTracker.getInstance().sendEvent(
                    itemView.context.getString(R.string.fa_category_banner),
                    null,
                    item.layoutItem?.data?.title,
                    itemView.context.getString(R.string.fa_sale_page_category),
                    java.lang.String.valueOf(item.layoutItem?.key),
                    item.layoutItem?.data?.link,
                )
                // Posts the header click on the default EventBus. layoutItem must be non-null at
                // this point because it is forced with !!.
                EventBus.getDefault().post(SalePageHeadClickEvent(item.layoutItem!!.data))
            }
            4 -> (owner as TagCategoryViewHolder).apply {
                val item = extra as ProductCardItem
                // Passes the tag's id and name with the holder's current adapter position. When
                // callback is null, nothing happens.
                callback?.onTagClick(item.id, item.name, adapterPosition)
            }
            // Single-banner and banner-list holders both end in the same BannerClickHandler call.
            // The holder's listener must be of that handler type.
            5 -> (owner as CmsBannerViewHolder).apply {
                val material = extra as CmsBannerMaterial
                (this.listener as CmsAdapter.BannerClickHandler).onBannerClick(
                    material
                )
            }
            6 -> (owner as CmsBannerListViewHolder).apply {
                val material = extra as CmsBannerMaterial
                (this.listener as CmsAdapter.BannerClickHandler).onBannerClick(
                    material
                )
            }
            7 -> (owner as CmsProductBViewHolder).apply {
                val data = extra as CmsProductBData
                val handler = this.listener as CmsAdapter.ProductClickHandler
                val product = data.product
                // The product on the data is optional. Without one the click does nothing. With
                // one, the click is logged under the product-B label and the product is then
                // opened through the adapter.
                if (product != null) {
                    handler.onProductClick(product, handler.adapter.context.getString(R.string.fa_cms_product_b))
                    CmsAdapter.openProduct(handler.adapter, product)
                }
            }
            8 -> (owner as CmsProductAViewHolder).apply {
                val data = extra as CmsProductAData
                val handler = this.listener as CmsAdapter.ProductClickHandler
                val product = data.product
                // Same flow as the product-B branch, but the click is logged under the product-A
                // label.
                if (product != null) {
                    handler.onProductClick(product, handler.adapter.context.getString(R.string.fa_cms_product_a))
                    CmsAdapter.openProduct(handler.adapter, product)
                }
            }
            9 -> (owner as CmsActivityViewHolder).apply {
                val data = extra as CmsActivityData
                (this.listener as CmsAdapter.ActivityClickHandler).let {
                    // Logs the activity tap with the title as its text, or an empty string when
                    // the title is null, tagged with the adapter's page name.
                    AnalyticsTracker.getInstance().sendEvent(
                        it.adapter.context.getString(R.string.fa_cms_activity002),
                        null,
                        data.content.title?.toString() ?: "",
                        it.adapter.pageName,
                        null,
                        null,
                    )
                    // After logging, opens the activity list page on the adapter's context.
                    PageRouter.activityListPage().open(it.adapter.context)
                }
            }
            10 -> (owner as CmsStaffBoardViewHolder).apply {
                // The brand list from the board content is what the list page receives.
                val staffList = (extra as CmsStaffBoardData).content.brandData
                (this.listener as CmsAdapter.StaffBoardListClickHandler).let {
                    // Navigates by a route-name string. The brand list travels as an array inside
                    // the bundle built by StaffBoardListFragmentArgs.
                    RouteBuilder.build(
                        Router,
                        "com.torlanix.base.router.args.StaffBoardListFragment",
                        StaffBoardListFragmentArgs(staffList.toTypedArray()).toBundle(),
                    ).navigate(it.adapter.context, null)
                }
            }
            11 -> (owner as StaffBoardCardViewHolder).apply {
                val item = extra as StaffBoardCardData
                (this.listener as CmsAdapter.StaffBoardCardClickHandler).let {
                    // The id is sent on its own and also in the text field, where it is joined to
                    // the board-list title with an underscore; for example, id 42 gives the title
                    // followed by "_42".
                    AnalyticsTracker.getInstance().sendEvent(
                        it.adapter.context.getString(R.string.fa_cms_board_a),
                        item.id,
                        it.adapter.context.getString(R.string.staff_board_list_title) + "_" + item.id,
                        it.adapter.pageName,
                        null,
                        null,
                    )
                    (Navigator.createStaffBoardDetail(
                        item.id,
                        item.type,
                    ) as StaffBoardDetailTarget).navigate(it.adapter.context)
                }
            }
            12 -> (owner as CmsPickerView).apply {
                val title = extra as String
                // Builds a single-choice dialog on the picker's context. Its title fills the
                // select-prompt format with the picker's title string.
                val builder = PlatformAlertDialog.Builder(context)
                builder.setTitle(
                    String.format(
                        context.getString(R.string.membercard_opencard_please_select),
                        title,
                    )
                )
                // Inflated without a parent; the view is attached only through builder.setView
                // below.
                val v = LayoutInflater.from(context).inflate(R.layout.dialog_linearlayout, null)
                val radioGroup = v.findViewById<View>(R.id.dialoglinear_root) as RadioGroup

                // Adds one radio per pick item. Each radio's click goes to kind 13 through the
                // CmsPickerView and CmsPickItem constructor, so the picker itself handles the
                // choice.
                for (cmsPickItem in cmsPickItemList) {
                    val radio = RadioButton(context)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    radio.text = cmsPickItem.name
                    radio.setOnClickListener(
                        DispatchingClickListener(
                            this,
                            cmsPickItem,
                        )
                    )
                    // Only the item whose id equals oldSelectedId starts checked. If no id
                    // matches, the dialog opens with nothing checked.
                    if (oldSelectedId == cmsPickItem.id) {
                        radio.isChecked = true
                    }
                    // LinearLayout margins are set in pixels, not dp, so the on-screen spacing
                    // changes with screen density.
                    params.topMargin = 80
                    params.bottomMargin = 40
                    radioGroup.addView(radio, params)
                }

                builder.setView(v)

                // Cancel only dismisses the dialog and leaves the selection untouched.
                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

                // The created dialog is stored in the picker's alertDialog field before it is
                // shown, so other code on the picker can reach the open dialog.
                alertDialog = builder.create()
                alertDialog?.show()
            }
            // Passes the picker, the chosen item and the clicked radio to
            // CmsPickerView.onPickItemClick.
            13 -> CmsPickerView.onPickItemClick(owner as CmsPickerView, extra as CmsPickItem, view)
            // Invokes the stored product callback with the product. A null callback makes the
            // click a no-op.
            14 -> {
                (owner as ((CmsProduct) -> Unit)?)?.invoke(extra as CmsProduct)
            }
            // Same as the product callback, for orders.
            15 -> {
                (owner as ((CmsOrder) -> Unit)?)?.invoke(extra as CmsOrder)
            }
            16 -> (owner as QuickEntryViewHolder).apply {
                val data = extra as CmsQuickEntryItem
                val quickEntryListener = listener
                val adapterListener = quickEntryListener as CmsAdapter.QuickEntryClickHandler
                // The raw link is resolved once. The same resolved value is logged as the last
                // analytics field and then opened, so the logged link and the opened link always
                // agree.
                val subject = CmsAdapter.resolveLinkUrl(
                    adapterListener.adapter,
                    data.linkUrl,
                )
                AnalyticsTracker.getInstance().sendEvent(
                    adapterListener.adapter.context.getString(R.string.fa_cms_quick_entry_a),
                    data.itemKey,
                    data.title,
                    adapterListener.adapter.pageName,
                    null,
                    subject,
                )
                CmsAdapter.openLink(adapterListener.adapter, subject)
            }
            17 -> (owner as PromotionDiscountItem).apply {
                val holder = extra as PromotionItemViewHolder
                // Routing has three cases. Items outside the promotion engine open the plain
                // promotion page. Engine items limited to stores open the store promotion page.
                // All other engine items open the engine page. Every case passes false as the last
                // flag.
                if (!isPromotionEngine) {
                    PageRouter.openPromotion(holder.itemView.context, promotionId, false)
                } else if (isStoreOnlyPromotion) {
                    PageRouter.openStorePromotion(holder.itemView.context, promotionId, null, false)
                } else {
                    PageRouter.openPromotionEngine(holder.itemView.context, promotionId, false)
                }
            }
            18 -> (owner as MemberBindCardFragment).apply {
                val bindCardResult = extra as CardOperationSetting
                val bindCardCode = binding.memberCardCodeField.text.toString()
                // A blank field shows the error with true, which keeps it apart from the
                // wrong-length case below.
                if (bindCardCode.isBlank()) {
                    showCardNumberError(true)
                    return
                }
                // A codeLength that does not parse as an integer ends the click silently, with no
                // error shown.
                val maxLength =
                    bindCardResult.codeLength.toIntOrNull() ?: return
                // Only an exact length match is sent. For example, with codeLength "10" a
                // 10-character code is bound, while a 9-character code shows the error with false.
                if (bindCardCode.length == maxLength) {
                    val cardManagerViewModel = viewModel
                    // The bind request runs in the view model's scope, so it belongs to the view
                    // model's lifetime rather than to this click.
                    cardManagerViewModel.viewModelScope.launch {
                        cardManagerViewModel.requestBindCard(bindCardCode)
                    }
                } else {
                    showCardNumberError(false)
                }
            }
            19 -> (owner as QuaneLorAdapter).apply {
                val fragment = extra as ForgottenMemberCardBindFragment
                // Collects the card codes of the selected rows in list order. With nothing
                // selected the click does nothing.
                val bindIds = items.filter { brandCard -> brandCard.isSelected }.map { brandCard ->
                    brandCard.cardCode
                }
                if (bindIds.isNotEmpty()) {
                    val viewModel = fragment.bindViewModel
                    val cardManager = fragment.cardManagerViewModel
                    // The binding rule comes from the card manager's Binding setting. Both the
                    // validation rule and a numeric code length are needed to proceed.
                    val cardConfigData = cardManager.getOperationSetting(MembershipCardOperationType.Binding)
                    val codeRule = cardConfigData?.codeLength?.toIntOrNull()
                    // For example, rule SuffixMembershipCardCode with codeLength "6" sends the
                    // selected codes with 6. Any other rule, a missing setting or a non-numeric
                    // length instead posts a result flagged as a config error.
                    if (cardConfigData?.validateRule == MembershipCardOperationValidateRule.SuffixMembershipCardCode && codeRule != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.requestBindCards(bindIds, codeRule)
                        }
                    } else {
                        // postValue publishes the result to the bind result's observers rather
                        // than setting it synchronously.
                        viewModel.bindResult.postValue(QuaneLorBindResult(isConfigError = true))
                    }
                }
            }
            20 -> (owner as QuaneLorViewHolder).apply {
                val brandCardData = extra as QuaneLorItem
                // Forwards the row's item to the holder's onClickItem callback. A null callback
                // makes the click a no-op.
                onClickItem?.invoke(brandCardData)
            }
            21 -> (owner as CardPointTransferBottomSheet).apply {
                // Uses the first selected card in the adapter's items. The branch expects at least
                // one card to be selected, because first throws NoSuchElementException when none
                // is.
                val selected = (extra as TransferCardListAdapter).items.first { memberTier -> memberTier.isSelected }
                val title = requireContext().getString(R.string.member_card_manager_transfer_point_popup_title)
                // From API 33 the typed getSerializable overload is used; older releases use the
                // untyped call with a safe cast. In both cases a missing argument, or one of
                // another type, yields zero points.
                val transferPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable(
                        "arg_transfer_point",
                        BigDecimal::class.java
                    ) ?: BigDecimal.ZERO
                } else {
                    arguments?.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
                }
                // The message template is filled in order with the formatted points, the card name
                // and the card code.
                val message = requireContext().getString(R.string.member_card_manager_transfer_point_popup_message).format(
                    PointFormatter.format(transferPoint),
                    selected.cardName,
                    selected.cardCode,
                )
                val dialog = NormalCustomPopup()
                // Title, message and both button labels reach the popup through its arguments
                // bundle under these keys.
                dialog.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                // The negative action only dismisses. The positive action receives this sheet, the
                // chosen card and the popup itself.
                dialog.onNegativeAction = PopupDismissAction(dialog)
                dialog.onPositiveAction = PointTransferConfirmAction(this, selected, dialog)

                // Shown on the host activity's fragment manager under the "NormalCustomDialog"
                // tag.
                dialog.show((requireActivity()).supportFragmentManager, "NormalCustomDialog")
            }
            22 -> (owner as TransferCardViewHolder).apply {
                val selectedMemberTier = extra as TransferCardItem
                // Forwards the tapped card item to the holder's setClick callback, if one is set.
                setClick?.invoke(selectedMemberTier)
            }
            23 -> (owner as FavoriteLocation).apply {
                val parameter = extra as FavoriteLocationViewHolder
                (Navigator.createPickupLocationSelect(id.toString()) as LocationDetailTarget).navigate(parameter.itemView.context)
            }
            24 -> (owner as PromotionDiscountViewHolder).apply {
                val data = extra as PromotionDiscountItem
                // Collects the ids that promotionMoreGroup references, to compare with the clicked
                // view's id.
                val credits = binding.promotionMoreGroup.referencedIds
                // A click on any view in that group, or on a non-engine item, opens the plain
                // promotion page. Only clicks elsewhere on engine items choose between the store
                // and engine pages, as in kind 17.
                if (credits.contains(view.id) || !data.isPromotionEngine) {
                    PageRouter.openPromotion(itemView.context, data.promotionId, false)
                } else if (data.isStoreOnlyPromotion) {
                    PageRouter.openStorePromotion(itemView.context, data.promotionId, null, false)
                } else {
                    PageRouter.openPromotionEngine(itemView.context, data.promotionId, false)
                }
            }
            25 -> (owner as BrivaNorItemViewHolder).apply {
                val brivaNorItem = extra as BrivaNorMenu
                // Hands the menu item to the holder's onItemClick callback. A null callback makes
                // the click a no-op.
                onItemClick?.invoke(brivaNorItem)
            }
            26 -> (owner as MemberCardViewHolder3).apply {
                val info = extra as MemberCardItem
                // CRM members get a list built from three parts of the item. If any part is null,
                // the branch returns and nothing opens.
                if (info.isCrmMember) {
                    val buyDataList = ArrayList<MemberConsumeInfo>()
                    val crmMemberCardData = info.crmMemberTier ?: return
                    val crmMemberTier = info.vipMemberData ?: return
                    val crmSetting = info.displaySettings ?: return
                    // The valid-period text is empty when there is no end date. A formatted date
                    // equal to the sentinel string below shows the unlimited-period text; any
                    // other date is placed into the valid-period text.
                    val validDateStr = crmMemberCardData.TradesSumEndDateTime?.let { date ->
                        val format = DateFormatter(date).toString()
                        if (format == "9999/12/31") {
                            context.getString(R.string.member_zone_member_level_infinity)
                        } else {
                            context.getString(R.string.member_zone_member_level_valid_period, format)
                        }
                    }.orEmpty()
                    // The tier trades-sum row appears only when the display settings ask for it.
                    // It is the only row that carries the valid-period limit.
                    if (crmSetting.IsShowTierTradesSum) {
                        buyDataList.add(
                            MemberConsumeInfo().apply {
                                detailTitle = context.getString(
                                    R.string.brivanor_trades_sum_with_colon_and_name,
                                    crmMemberCardData.MemberCardName,
                                )
                                detailValue = formatPrice(crmMemberCardData.DailySummary.TradesSum)
                                channelType = ConsumeInfoType.ONLINE.getName()
                                limitDate = validDateStr
                            },
                        )
                    }

                    // The total row adds store and online trades, counting nulls as zero; for
                    // example, 300 store plus 200 online shows 500 once formatted.
                    buyDataList.add(
                        MemberConsumeInfo().apply {
                            detailTitle = context.getString(R.string.brivanor_consumedetail_title_crm)
                            detailValue = formatPrice(
                                (crmMemberTier.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO).add(
                                    crmMemberTier.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO,
                                )
                            )
                            channelType = ConsumeInfoType.TOTAL.getName()
                        },
                    )

                    buyDataList.add(
                        MemberConsumeInfo().apply {
                            detailTitle = context.getString(R.string.brivanor_buydetail_total_consume_online)
                            detailValue = crmMemberTier.tradesInfo?.mobileTradesSum?.let { mobile ->
                                formatPrice(mobile)
                            } ?: formatPrice(BigDecimal.ZERO)
                            channelType = ConsumeInfoType.ONLINE.getName()
                        },
                    )

                    // A store row is added when store trades are enabled and the status is Vip or
                    // Normal, ignoring case. Otherwise a LocationVip status adds a store row with
                    // the point title and a divider. Any other status adds no store row.
                    if (AppConfig.instance.isStoreTradesEnabled() &&
                        (MemberCardType.Vip.getName().equals(crmMemberTier.vipMember?.statusTypeDef, ignoreCase = true) ||
                            MemberCardType.Normal.getName().equals(crmMemberTier.vipMember?.statusTypeDef, ignoreCase = true))
                    ) {
                        buyDataList.add(
                            MemberConsumeInfo().apply {
                                detailTitle = context.getString(R.string.brivanor_buydetail_total_consume)
                                detailValue = formatPrice(crmMemberTier.tradesInfo?.locationTradesSum ?: (BigDecimal.ZERO))
                                channelType = ConsumeInfoType.STORE.getName()
                            },
                        )
                    } else if (MemberCardType.LocationVip.getName().equals(crmMemberTier.vipMember?.statusTypeDef, ignoreCase = true)) {
                        buyDataList.add(
                            MemberConsumeInfo().apply {
                                detailTitle = context.getString(R.string.brivanor_consume_point_title)
                                detailValue = formatPrice(crmMemberTier.tradesInfo?.locationTradesSum ?: (BigDecimal.ZERO))
                                channelType = ConsumeInfoType.STORE.getName()
                                isShowDivider = true
                            },
                        )
                    }

                    // The footer row holds the last-update label followed by the timestamp, or
                    // empty text when there is no timestamp.
                    buyDataList.add(
                        MemberConsumeInfo().apply {
                            detailTitle = crmMemberTier.tradesInfo?.lastTradesDataUpdatedDateTime?.let { date ->
                                "${context.getString(R.string.brivanor_buydetail_lastupdate)}$date"
                            }.orEmpty()
                            channelType = ConsumeInfoType.FOOTER.getName()
                        },
                    )

                    // Requirement rows are built only for point cards. A null status is checked as
                    // an empty string.
                    val requirementData = if (MemberCardTypeUtils.isPointCard(info.vipMemberData?.vipMember?.statusTypeDef ?: "")) {
                        buildConsumeInfoList(info.vipMemberData)
                    } else {
                        emptyList()
                    }

                    // Both lists are copied into new ArrayLists before they are handed to the
                    // consume-record screen, titled with the action-bar string.
                    Navigator.openBrivanorConsumeRecord(
                        context,
                        ArrayList(buyDataList),
                        ArrayList(requirementData),
                        context.getString(R.string.brivanor_buydetail_actionbartitle),
                    )
                } else {
                    val source = info.vipMemberData
                    // For non-CRM members, a null vipMemberData leaves the list empty, yet the
                    // record screen is still opened below.
                    val buyDataList = ArrayList<MemberConsumeInfo>().apply {
                        if (source != null) {
                            // The status is lower-cased with the default locale before the
                            // point-card check, unlike in the CRM branch.
                            val isPointCard = MemberCardTypeUtils.isPointCard(
                                source.vipMember?.statusTypeDef?.lowercase(Locale.getDefault())
                            )
                            // Rows are inserted at fixed indices 0, 1 and 2 and the footer is
                            // appended last, so the order is total, online, optional store row,
                            // then footer.
                            add(
                                0,
                                MemberConsumeInfo().apply {
                                    detailTitle = context.getString(R.string.brivanor_consumedetail_title)
                                    detailValue = formatPrice(
                                        (source.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO).add(
                                            source.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO,
                                        ),
                                    )
                                    channelType = ConsumeInfoType.TOTAL.getName()
                                },
                            )
                            add(
                                1,
                                MemberConsumeInfo().apply {
                                    detailTitle = context.getString(R.string.brivanor_buydetail_total_consume_online)
                                    detailValue = formatPrice(source.tradesInfo?.mobileTradesSum ?: (BigDecimal.ZERO))
                                    channelType = ConsumeInfoType.ONLINE.getName()
                                },
                            )
                            // The third row appears for point cards or when store trades are
                            // enabled. A point card gets the point title and a divider; otherwise
                            // the store-trades title is used.
                            if (isPointCard || AppConfig.instance.isStoreTradesEnabled()) {
                                add(
                                    2,
                                    MemberConsumeInfo().apply {
                                        detailTitle = when {
                                            isPointCard -> context.getString(R.string.brivanor_consume_point_title)
                                            AppConfig.instance.isStoreTradesEnabled() -> context.getString(R.string.brivanor_buydetail_total_consume)
                                            else -> ""
                                        }
                                        isShowDivider = isPointCard
                                        detailValue = formatPrice(source.tradesInfo?.locationTradesSum ?: (BigDecimal.ZERO))
                                        channelType = ConsumeInfoType.STORE.getName()
                                    },
                                )
                            }
                            // Same footer text as in the CRM branch: the label plus the timestamp,
                            // or empty.
                            val updateTime = source.tradesInfo?.lastTradesDataUpdatedDateTime?.let { date ->
                                "${context.getString(R.string.brivanor_buydetail_lastupdate)}$date"
                            }.orEmpty()
                            add(
                                MemberConsumeInfo().apply {
                                    detailTitle = updateTime
                                    channelType = ConsumeInfoType.FOOTER.getName()
                                },
                            )
                        }
                    }
                    // Here the requirement rows are built from the source whatever the card type,
                    // unlike in the CRM branch.
                    Navigator.openBrivanorConsumeRecord(
                        context,
                        ArrayList(buyDataList),
                        ArrayList(buildConsumeInfoList(source)),
                        context.getString(R.string.brivanor_buydetail_actionbartitle),
                    )
                }
            }
            27 -> (owner as MemberCardViewHolder3).apply {
                val src = extra as String
                // An empty src disables the delete option; any non-empty value enables it.
                val isAbleDelete = src.isNotEmpty()
                val binding = BrivaNorPhotoEditPopupBinding.inflate(context.layoutInflater)
                val tv_camera = binding.camera
                val tv_gallery = binding.gallery
                val tv_delete = binding.delete
                // The popup is built around the inflated layout, can be cancelled, and uses a
                // rounded background drawable.
                val dialog = DialogHelper.createDialog(context, binding.root)
                dialog.setCancelable(true)
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_round_dialog)
                dialog.show()
                // The width is 280 dp converted to pixels with the current display metrics, for
                // example 840 px at density 3. It is applied after show, and the height wraps the
                // content.
                val dialogWidth = DisplayUtils.dpToPx(
                    280f,
                    context.resources.displayMetrics,
                )
                dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (isAbleDelete) {
                    // When enabled, delete is shown in red and gets an option listener with value
                    // 0.
                    tv_delete.setTextColor(tv_delete.context.getColor(R.color.cms_color_regularRed))
                    tv_delete.setOnClickListener(PhotoOptionClickListener(dialog, this, 0))
                } else {
                    tv_delete.setTextColor(tv_delete.context.getColor(R.color.cms_color_black_20))
                    // When disabled, delete is greyed and its listener is cleared, so tapping it
                    // does nothing.
                    tv_delete.setOnClickListener(null)
                }
                // Camera and gallery always get listeners, with option values 1 and 2.
                tv_camera.setOnClickListener(PhotoOptionClickListener(dialog, this, 1))
                tv_gallery.setOnClickListener(PhotoOptionClickListener(dialog, this, 2))
            }
            28 -> (owner as CouponProductFragment).apply {
                val coupon = extra as Coupon
                // A logged-out user on the collect view is shown the login dialog, and the coupon
                // action is skipped. Every other case goes to the view model.
                if (!LoginManager.isLoggedIn() &&
                    couponUsedStatus == CouponProductType.COLLECT
                ) {
                    loginDialog.show()
                    return
                }
                viewModel.onCouponAction(coupon)
            }
            else -> (owner as CouponCard).onCouponClick(extra as Coupon)
        }
    }

    /**
     * Each constructor below fixes one kind. The static types of its two arguments pick the
     * overload, so owner and extra must be passed as exactly those types to reach the intended
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        loginButton: LoginButton?,
        l: View.OnClickListener?,
    ) : this(
        kind = 0,
        owner = loginButton,
        extra = l,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        lineLoginButton: LineLoginButton?,
        l: View.OnClickListener?,
    ) : this(
        kind = 1,
        owner = lineLoginButton,
        extra = l,
    )

    /**
     * The listener comes first and the dialog second here, but the dialog is stored as owner and
     * the listener as extra.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        l: View.OnClickListener?,
        alertDialog: AlertDialog?,
    ) : this(
        kind = 2,
        owner = alertDialog,
        extra = l,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        view: View?,
        item: BindCardResult.ViewHolder?,
    ) : this(
        kind = 3,
        owner = view,
        extra = item,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        holder: TagCategoryViewHolder?,
        item: ProductCardItem?,
    ) : this(
        kind = 4,
        owner = holder,
        extra = item,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        disclosureEntryViewHolder: CmsBannerViewHolder?,
        material: CmsBannerMaterial?,
    ) : this(
        kind = 5,
        owner = disclosureEntryViewHolder,
        extra = material,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        youtubeScrollViewHolder: CmsBannerListViewHolder?,
        material: CmsBannerMaterial?,
    ) : this(
        kind = 6,
        owner = youtubeScrollViewHolder,
        extra = material,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        cmsProductVerticalViewHolder: CmsProductBViewHolder?,
        data: CmsProductBData?,
    ) : this(
        kind = 7,
        owner = cmsProductVerticalViewHolder,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        cmsProductAViewHolder: CmsProductAViewHolder?,
        data: CmsProductAData?,
    ) : this(
        kind = 8,
        owner = cmsProductAViewHolder,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        cmsYoutubeViewHolder: CmsActivityViewHolder?,
        data: CmsActivityData?,
    ) : this(
        kind = 9,
        owner = cmsYoutubeViewHolder,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        viewHolder: CmsStaffBoardViewHolder?,
        dat: CmsStaffBoardData?,
    ) : this(
        kind = 10,
        owner = viewHolder,
        extra = dat,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        holder: StaffBoardCardViewHolder?,
        item: StaffBoardCardData?,
    ) : this(
        kind = 11,
        owner = holder,
        extra = item,
    )

    /**
     * Kinds 12 and 13 differ only in the second argument. A title String opens the picker dialog,
     * while a CmsPickItem handles a choice made in it.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        it: CmsPickerView?,
        key: String?,
    ) : this(
        kind = 12,
        owner = it,
        extra = key,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        it: CmsPickerView?,
        item: CmsPickItem?,
    ) : this(
        kind = 13,
        owner = it,
        extra = item,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        onProductClick: ((CmsProduct) -> Unit)?,
        data: CmsProduct?,
    ) : this(
        kind = 14,
        owner = onProductClick,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        onOrderClick: ((CmsOrder) -> Unit)?,
        data: CmsOrder?,
    ) : this(
        kind = 15,
        owner = onOrderClick,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        quickEntryViewHolder: QuickEntryViewHolder?,
        item: CmsQuickEntryItem?,
    ) : this(
        kind = 16,
        owner = quickEntryViewHolder,
        extra = item,
    )

    /**
     * The item comes first and is stored as owner; the holder is stored as extra.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        promotionDiscountItem: PromotionDiscountItem?,
        defaultViewHolder: PromotionItemViewHolder?,
    ) : this(
        kind = 17,
        owner = promotionDiscountItem,
        extra = defaultViewHolder,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        memberBindCardFragment: MemberBindCardFragment?,
        result: CardOperationSetting?,
    ) : this(
        kind = 18,
        owner = memberBindCardFragment,
        extra = result,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        quaneLorAdapter: QuaneLorAdapter?,
        forgottenMemberCardBindFragment: ForgottenMemberCardBindFragment?,
    ) : this(
        kind = 19,
        owner = quaneLorAdapter,
        extra = forgottenMemberCardBindFragment,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        quaneLorViewHolder: QuaneLorViewHolder?,
        viewHolder: QuaneLorItem?,
    ) : this(
        kind = 20,
        owner = quaneLorViewHolder,
        extra = viewHolder,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        cardPointTransferBottomSheet: CardPointTransferBottomSheet?,
        viewHolder: TransferCardListAdapter?,
    ) : this(
        kind = 21,
        owner = cardPointTransferBottomSheet,
        extra = viewHolder,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        transferCardViewHolder: TransferCardViewHolder?,
        transferCardItem: TransferCardItem?,
    ) : this(
        kind = 22,
        owner = transferCardViewHolder,
        extra = transferCardItem,
    )

    /**
     * The location is stored as owner and the holder as extra, matching the casts in the kind 23
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        favoriteLocation: FavoriteLocation?,
        holder: FavoriteLocationViewHolder?,
    ) : this(
        kind = 23,
        owner = favoriteLocation,
        extra = holder,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        promotionDiscountViewHolder: PromotionDiscountViewHolder?,
        data: PromotionDiscountItem?,
    ) : this(
        kind = 24,
        owner = promotionDiscountViewHolder,
        extra = data,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        brivaNorItemViewHolder: BrivaNorItemViewHolder?,
        item: BrivaNorItem?,
    ) : this(
        kind = 25,
        owner = brivaNorItemViewHolder,
        extra = item,
    )

    /**
     * Two constructors take the same holder. The second argument's type decides between the
     * consume-record path and the photo-option popup.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        memberCardViewHolder3: MemberCardViewHolder3?,
        item: BrivaNorItem?,
    ) : this(
        kind = 26,
        owner = memberCardViewHolder3,
        extra = item,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        memberCardViewHolder3: MemberCardViewHolder3?,
        src: String?,
    ) : this(
        kind = 27,
        owner = memberCardViewHolder3,
        extra = src,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        it: CouponProductFragment?,
        coupon: Coupon?,
    ) : this(
        kind = 28,
        owner = it,
        extra = coupon,
    )

    /**
     * Kind 29 has no explicit branch in onClick, so it reaches the else branch, which calls
     * onCouponClick on the card.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        rootCouponCard: CouponCard?,
        coupon: Coupon?,
    ) : this(
        kind = 29,
        owner = rootCouponCard,
        extra = coupon,
    )
}
