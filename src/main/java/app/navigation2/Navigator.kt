package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import androidx.core.os.bundleOf
import bootstrap.R
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.fanpage.FanPageYouTubeActivity
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.brivanor.BrivanorConsumeRecordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.notify.NotifyType
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.staffboarddetail.StaffBoardDetailFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.ShopServiceIntroFragment
import com.torlanix.web.WebViewWithControlsFragment
import navigation.ActionCommand
import config.AppConfig
import deeplink.DeepLinkRouter
import deeplink.IntentCommand
import navigation.target.ActivityNavigation
import navigation.target.ContentFragmentNavigation
import navigation.target.WebViewNavigation
import content.ContentType
import utils.MemoryUtils as MemoryChecker
import scheme.R as SchemeR
import a6.LineConfig
import urls.LineUrlBuilder
import java.util.ArrayList

/**
 * Object Navigator.
 * Use to centralize the navigation task.
 */
object Navigator {

    /**
     * Go to WebView with controls fragment.
     */
    @JvmStatic
    fun openWebViewWithControls(ctx: Context, url: String, isOpenFromShoppingCart: Boolean) {
        // Keys are shared with createWebViewWithControls, which builds the same bundle with the
        // shopping-cart flag fixed to false. The cast below holds because createContentRedirect
        // always returns a WebViewNavigation.
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url", url)
        arguments.putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isOpenFromShoppingCart)
        (createContentRedirect(WebViewWithControlsFragment::class.java, arguments) as WebViewNavigation)
            .navigate(ctx)
    }

    /**
     * Go to WebView fragment of product all reviews.
     */
    @JvmStatic
    fun openProductAllReviews(ctx: Context, salepageId: String) {
        // Callers pass the sale page id, not a URL. The review page URL is derived from that id by
        // LineConfig.
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url", LineConfig.getProductReviewUrl(salepageId))
        (createContentRedirect(ProductAllReviewFragment::class.java, arguments) as WebViewNavigation).navigate(ctx)
    }

    /**
     * Family web view.
     */
    @JvmStatic
    fun openFamilyWebView(ctx: Context, url: String) {
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url", url)
        (createContentRedirect(FamilyWebViewWithControlsFragment::class.java, arguments) as WebViewNavigation)
            .navigate(ctx)
    }

    /**
     * Cosmed web view.
     */
    @JvmStatic
    fun openCosmedWebView(ctx: Context, url: String) {
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url", url)
        (createContentRedirect(CosmedWebViewWithControlsFragment::class.java, arguments) as WebViewNavigation)
            .navigate(ctx)
    }

    /**
     * Open cms sale page search result.
     */
    @JvmStatic
    fun openSearchResults(ctx: Context?, keyWord: String, shippingType: String, searchType: String) {
        val extras = Bundle().apply {
            putString("com.torlanix.searchview.SEARCH_KEYWORD", keyWord)
            putString("com.torlanix.searchview.SEARCH_TYPE", searchType)
            putString("com.torlanix.search.SHIPPING_TYPE", shippingType)
        }
        // With a null ctx nothing is started, and the extras built above are dropped.
        ctx?.let { ctxLocal ->
            val intent = Intent(ctxLocal, SearchViewNavContentsActivity::class.java)
            intent.putExtras(extras)
            // The order of calls matters. Home is started first and the search activity last, so
            // the search activity ends up on top of home.
            if (MemoryChecker.isLowMemory()) {
                // Low on memory: go back to home and warn, then still open the target.
                openHome(ctxLocal)
                Toast.makeText(ctxLocal, ctxLocal.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                ctxLocal.startActivity(intent)
            } else {
                ctxLocal.startActivity(intent)
            }
        }
    }

    /**
     *Open brivaNor request custom service.
     */
    @JvmStatic
    fun openMemberRight(ctx: Context, isNeedShowBack: Boolean) {
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url",
            "https://" + LineConfig.logger.getHost() + "/V2/MyAccount/VipMemberBenefits")
        arguments.putBoolean("com.torlanix.extra.is.need.show.back", isNeedShowBack)
        (createContentRedirect(MemberRightFragment::class.java, arguments) as WebViewNavigation).navigate(ctx)
    }

    /**
     * Open HomeActivity.
     */
    @JvmStatic
    fun openHome(ctx: Context) {
        val intent = Intent(ctx, MainActivity::class.java)
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task. Without
        // SINGLE_TOP, that MainActivity may be recreated rather than reused.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        ctx.startActivity(intent)
    }

    /**
     * Open BrivanorConsumerRecordPage.
     *
     * @param ctx
     * @param customMemberConsumeInfo member consume info for custom member
     * @param othersMemberConsumeInfo member consume info for other member
     * @param categoryName the page title
     */
    @JvmStatic
    fun openBrivanorConsumeRecord(ctx: Context,
        customMemberConsumeInfo: ArrayList<MemberConsumeInfo>?,
        othersMemberConsumeInfo: ArrayList<MemberConsumeInfo>?,
        categoryName: String) {
        val args = Bundle()
        // A missing list is stored as null under its key; an empty list is stored as an empty list.
        args.putParcelableArrayList("brivanor.cosumerecord.custommember.data", customMemberConsumeInfo)
        args.putParcelableArrayList("brivanor.cosumerecord.othermember.data", othersMemberConsumeInfo)
        args.putString("brivanor.cosumerecord.title", categoryName)
        val navi = ContentFragmentNavigation.create(BrivanorConsumeRecordFragment::class.java)
        navi.extras = args
        navi.navigate(ctx)
    }

    /**
     * Open CustomMap page.
     *
     * @param ctx Context
     * @param dataList LocationListDataList
     * @param changeLocation the shop type
     */
    @JvmStatic
    fun openCustomMap(ctx: Context, dataList: ArrayList<LocationListDataList>?, changeLocation: String) {
        val args = Bundle()
        // dataList may be null. The key is then present with a null value, so the fragment must
        // handle a null list.
        args.putParcelableArrayList("com.torlanix.o2oshop.shopList", dataList)
        args.putString("shopType", changeLocation)
        val navi = ContentFragmentNavigation.create(CustomMapFragment::class.java)
        navi.extras = args
        navi.navigate(ctx)
    }

    /**
     * Open MemberLevel page.
     *
     * @param ctx Context
     * @param crmMemberTier member tier info
     * @param card member card
     * @param memberLevelCalculateDescription description of the calculations for upgrades of member level
     */
    @JvmStatic
    fun openMemberLevel(ctx: Context, crmMemberTier: CrmMemberTier?,
        card: CrmShopMemberCardData?, memberLevelCalculateDescription: String?) {
        val args = Bundle()
        args.run {
            putParcelable("CrmMemberTier", crmMemberTier)
            // Before the member's level has loaded each value may be null and is stored as null.
            putParcelable("CrmShopMemberCardData", card)
            putString("MemberTierCalculateDescription",
                memberLevelCalculateDescription)
        }
        val navigation = ContentFragmentNavigation.create(MemberLevelFragment::class.java)
        navigation.extras = args
        navigation.navigate(ctx)
    }

    /**
     * Open LayoutTemplate page.
     *
     * @param ctx Context
     * @param shopId the id of shop
     * @param layout the data of template
     */
    @JvmStatic
    fun openLayoutTemplate(ctx: Context?, shopId: Int, layout: LayoutTemplateData) {
        val args = Bundle()
        args.putInt(".shopId", shopId)
        args.putParcelable("com.torlanix.extra.layoutTemplateData", layout)

        // With a null ctx nothing is started. The action and extras must both be set on the intent
        // before startActivity.
        ctx?.let {
            val intent = Intent(it, ContentFragmentHolderActivity::class.java)
            intent.run {
                putExtras(args)
                action = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
                if (MemoryChecker.isLowMemory()) {
                    // Low on memory: go back to home and warn, then still open the target.
                    openHome(it)
                    Toast.makeText(it, it.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                    it.startActivity(intent)
                } else {
                    it.startActivity(intent)
                }
            }
        }
    }

    /**
     * Open FanPage move video.
     *
     * @param ctx Context
     * @param videoName the name of video.
     */
    @JvmStatic
    fun openFanPageVideo(ctx: Context?, videoName: String) {
        // A single-entry bundle holding only the video name.
        val args = bundleOf("videoName" to videoName)
        ctx?.let {
            val intent = Intent(it, FanPageYouTubeActivity::class.java)
            intent.putExtras(args)
            if (MemoryChecker.isLowMemory()) {
                // Low on memory: go back to home and warn, then still open the target.
                openHome(it)
                Toast.makeText(it, it.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                it.startActivity(intent)
            } else {
                it.startActivity(intent)
            }
        }
    }

    /**
     * Open large picture pager.
     *
     * @param ctx Context
     * @param imageUrls the list value of ImageUrls
     * @param imageIndex index of picture
     */
    @JvmStatic
    fun openLargePicturePager(ctx: Context, imageUrls: ArrayList<String>, imageIndex: Int,
        pictureDescription: LargePicturePagerActivity.PictureDescription?, requestCode: Int) {

        val args = Bundle()
        args.putStringArrayList("com.torlanix.product.extra.imageUrls", imageUrls)
        args.putInt("com.torlanix.product.extra.imageIndex", imageIndex)
        args.putParcelable("com.torlanix.product.extra.pictureDescription", pictureDescription)
        val intent = Intent(ctx, LargePicturePagerActivity::class.java)
        intent.putExtras(args)

        // ctx must be an Activity, because both branches cast it in order to start for a result.
        // In the low-memory branch, home and the toast are already started before the cast runs,
        // so a failing cast leaves home open.
        if (MemoryChecker.isLowMemory()) {
            // Low on memory: go back to home and warn, then still open the target.
            openHome(ctx)
            Toast.makeText(ctx, ctx.getText(R.string.low_memory), Toast.LENGTH_SHORT).show()
            (ctx as Activity).startActivityForResult(intent, requestCode)
        } else {
            (ctx as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Open Reward Point Gift List.
     *
     * @param ctx Context
     * @param myPoint points the current user has
     * @param list reward point gift list
     * @param activityName reward point activity name
     * @param activityId reward point activity id
     */
    @JvmStatic
    fun openRewardPointGiftList(ctx: Context?, myPoint: Int,
        list: ArrayList<RewardPointGiftList>, activityName: String, activityId: Int) {
        val arguments = Bundle().apply {
            putInt("reward.point.gift.list.mypoint", myPoint)
            putParcelableArrayList(
                "reward.point.gift.list.data",
                list
            )
            putString(
                "reward.point.gift.list.title",
                activityName
            )
            putInt(
                "reward.point.activity.id",
                activityId
            )
        }
        val navi = ContentFragmentNavigation.create(RewardPointGiftListFragment::class.java)
        navi.extras = arguments
        navi.navigate(ctx)
    }

    /**
     * Open Location Wizard Reward Point Fragment.
     *
     * @param giftId the id of gift
     * @param giftName the name of gift
     * @param giftImgUrl the picture url of gift
     * @param barcode the barcode of gift
     * @param barcodeType the barcode-type of gift
     * @param activityId the id of activity
     */
    @JvmStatic
    fun openLocationWizardRewardPoint(ctx: Context?,
        giftId: Int, giftName: String, giftImgUrl: String, barcode: String,
        barcodeType: String, activityId: Int) {
        val arguments = Bundle().apply {
            putInt(
                "reward.location.activity.gift.id",
                giftId
            )
            putString(
                "reward.location.activity.name",
                giftName
            )
            putString(
                "reward.location.activity.imgurl",
                giftImgUrl
            )
            putString(
                "reward.location.barcode",
                barcode
            )
            putString("reward.location.barcode.type",
                barcodeType)
            putInt("reward.location.activity.id",
                activityId)
        }
        val navi = ContentFragmentNavigation.create(LocationWizardRewardPointFragment::class.java)
        navi.extras = arguments
        navi.navigate(ctx)

    }

    /**
     * Open privacy web view.
     *
     * @param ctx Context
     */
    @JvmStatic
    fun openPrivacy(ctx: Context) {
        (createContentRedirect(PrivacyFragment::class.java, Bundle()) as WebViewNavigation).navigate(ctx)
    }

    /**
     * Open app settings to configurable permissions for app.
     *
     * @param activity
     * @param requestCode
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds "package:<packageName>", which points the app-details settings screen at this
        // app.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Add sale page calendar event.
     *
     * @param ctx
     * @param action
     * @param sp
     * @param timeInMillis
     * @param desc
     */
    @JvmStatic
    fun addSalePageCalendarEvent(ctx: Context, action: String,
        sp: SalePageWrapper, timeInMillis: String, desc: String) {
        val calendarIntent = Intent(action)
        // This MIME type targets calendar event insert and edit screens, together with the
        // caller-supplied action.
        calendarIntent.type = "vnd.android.cursor.item/event"

        // Titles longer than 15 characters are cut and end with an ellipsis.
        val title = sp.title
        // A 20-character title becomes its first 15 characters plus "…", 16 characters in total. A
        // null title becomes an empty string. The description below still receives the full, uncut
        // sp.title.
        val eventTitle = if (title != null) {
            val text = title.toString()
            if (text.length > 15) text.substring(0, 15) + "…" else text
        } else {
            ""
        }
        calendarIntent.putExtra(CalendarContract.Events.TITLE,
            ctx.getString(R.string.product_selling_event_title, eventTitle))
        calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION,
            ctx.getString(R.string.product_selling_event_description, sp.shopName, sp.title,
                desc))
        // timeInMillis must be a decimal epoch-millisecond string. A non-numeric value throws
        // NumberFormatException before any activity starts. Begin and end are equal, so the event
        // has zero length.
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            java.lang.Long.parseLong(timeInMillis))
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
            java.lang.Long.parseLong(timeInMillis))
        // The event is created private and shown as busy time.
        calendarIntent.putExtra(CalendarContract.Events.ACCESS_LEVEL,
            CalendarContract.Events.ACCESS_PRIVATE)
        calendarIntent.putExtra(CalendarContract.Events.AVAILABILITY,
            CalendarContract.Events.AVAILABILITY_BUSY)
        ctx.startActivity(calendarIntent)
    }

    /**
     * Create navigation to the activity detail page.
     */
    @JvmStatic
    fun createActivityDetail(activityId: Int): ActionCommand {
        val arguments = Bundle().apply {
            putInt("activityId", activityId)
        }
        // Unlike the content-fragment helpers, this targets an activity directly, with the id as
        // its only extra.
        val navi = ActivityNavigation()
        navi.targetActivity = ActivityDetailActivity::class.java
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to a cms custom page.
     */
    @JvmStatic
    fun createCustomPage(hashCode: String): ActionCommand {
        val arguments = bundleOf("CustomPageHashCode" to hashCode)
        val navi = ContentFragmentNavigation.create(CustomPageFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the pickup location selection web page.
     */
    @JvmStatic
    fun createPickupLocationSelect(locationId: String?): ActionCommand {
        // The URL is built as the host path, then the current shop id, then "&locationId=" plus
        // the id. A null locationId leaves the trailing parameter empty, as "...&locationId=".
        val builder = StringBuilder("https://")
        LineUrlBuilder.appendPath(LineConfig.logger, builder,
            "/V2/LocationPickup/SelectLocation?isFavorite=t&shopId=")
        return createWebViewWithControls(builder.append(LineConfig.logger.getShopId())
            .append("&locationId=").append(locationId ?: "").toString())
    }

    /**
     * Create navigation to a hidden sale page.
     */
    @JvmStatic
    fun createHiddenSalePage(hashCode: String): ActionCommand {
        val arguments = bundleOf("HiddenSalePageHashCode" to hashCode)
        val navi = ContentFragmentNavigation.create(HiddenSalePageFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation by a target type name.
     */
    @JvmStatic
    fun createNavigationTarget(targetType: String, targetId: Int, targetValue: String): ActionCommand {
        // targetType is lowercased before routing, so "SalePage" and "salepage" resolve to the
        // same target.
        return DeepLinkRouter.route(targetType.lowercase(), targetId, targetValue)
    }

    /**
     * Create navigation to the info module list.
     */
    @JvmStatic
    fun createInfoModuleList(type: ContentType, title: String?): ActionCommand {
        val arguments = Bundle()
        // The reading side must use these exact full key strings. The title may be null and is
        // stored as null.
        arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
            type.name)
        arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
            title)
        // The scheme comes from a string resource. The intent resolves to whichever activity
        // declares a filter for that scheme.
        val scheme = DeepLinkRouter.resources.getString(SchemeR.string.scheme_infomodule_list)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(String.format(IntentCommand.URI_FORMAT, scheme))
        // An implicit ACTION_VIEW intent only matches activities whose intent filter includes
        // CATEGORY_DEFAULT.
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtras(arguments)
        return IntentCommand(intent)
    }

    /**
     * Create navigation to the invite code detail page.
     */
    @JvmStatic
    fun createInviteCodeDetail(promotionEngineId: Long): ActionCommand {
        val arguments = Bundle()
        arguments.putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", promotionEngineId)
        val navi = ContentFragmentNavigation.create(InviteCodeDetailFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the loyalty point rule page.
     */
    @JvmStatic
    fun createLoyaltyPointRule(): ActionCommand {
        val arguments = Bundle()
        // The shop id is read from AppConfig when the command is created, not when it runs.
        val shopId = AppConfig.instance.getShopId()
        arguments.putString("com.torlanix.extra.url",
            "https://" + LineConfig.logger.getHost() + "/V2/LoyaltyPoint/Instruction?shopId=" + shopId)
        return createContentRedirect(LoyaltyPointRuleFragment::class.java, arguments)
    }

    /**
     * Create navigation to the notify tab page.
     */
    @JvmStatic
    fun createNotifyTab(tab: NotifyType): ActionCommand {
        val arguments = Bundle()
        arguments.putString("com.torlanix.notifytab.tab", tab.toString())
        val navi = ContentFragmentNavigation.create(NotifyTabFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the reward point list page.
     */
    @JvmStatic
    fun createRewardPointList(arguments: Bundle): ActionCommand {
        // The caller's bundle becomes the extras as is. Its keys are not checked here.
        val navi = ContentFragmentNavigation.create(RewardPointListFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the second tab of the trace list, without home button.
     */
    @JvmStatic
    fun createTraceListSecondTab(): ActionCommand {
        val arguments = Bundle()
        // The home button is turned off for this tab page.
        arguments.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        // Positions are zero-based. 1 selects the second tab, and createTraceListFirstTab uses 0.
        arguments.putInt("tracePagerSelectedPosition", 1)
        val navi = ContentFragmentNavigation.create(TraceListTabFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the shop information tab page.
     */
    @JvmStatic
    fun createShopInformationTab(arguments: Bundle): ActionCommand {
        // The caller's bundle becomes the extras as is.
        val navi = ContentFragmentNavigation.create(ShopInformationTabFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the staff board detail page.
     */
    @JvmStatic
    fun createStaffBoardDetail(workId: String, primaryId: String): ActionCommand {
        val arguments = Bundle().apply {
            putString("com.torlanix.extra.workId", workId)
            putString("com.torlanix.extra.primaryId", primaryId)
        }
        val navi = ContentFragmentNavigation.create(StaffBoardDetailFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to HomeActivity.
     */
    @JvmStatic
    fun createHome(): ActionCommand {
        val navi = ActivityNavigation()
        navi.targetActivity = MainActivity::class.java
        // Same flags as openHome, but returned as a command instead of started immediately.
        navi.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return navi
    }

    /**
     * Create navigation to the shop service intro page.
     */
    @JvmStatic
    fun createShopServiceIntro(shopId: Int): ActionCommand {
        val arguments = Bundle()
        // The format string must take two integer arguments, filled in order with shopId and then
        // 1.
        arguments.putString("com.torlanix.extra.url",
            String.format(LineConfig.getShopServiceIntroUrlFormat(), Integer.valueOf(shopId), Integer.valueOf(1)))
        return createContentRedirect(ShopServiceIntroFragment::class.java, arguments)
    }

    /**
     * Create navigation to WebView with controls fragment.
     */
    @JvmStatic
    fun createWebViewWithControls(url: String): ActionCommand {
        val arguments = Bundle()
        arguments.putString("com.torlanix.extra.url", url)
        // This matches openWebViewWithControls with the shopping-cart flag fixed to false.
        arguments.putBoolean("com.torlanix.extra.is.open.from.shopping.cart", false)
        return createContentRedirect(WebViewWithControlsFragment::class.java, arguments)
    }

    /**
     * Create a content redirect navigation to the given fragment.
     */
    @JvmStatic
    fun createContentRedirect(fragmentClass: Class<*>, arguments: Bundle): ActionCommand {
        // This always builds a WebViewNavigation, which is why the open* methods can cast its
        // result to WebViewNavigation. The action is set together with the target fragment and the
        // arguments.
        val navi = WebViewNavigation()
        navi.targetClass = fragmentClass
        navi.action = "com.torlanix.CONTENT_REDIRECT"
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the given tab of the trace list.
     */
    @JvmStatic
    fun createTraceListTab(position: Int): ActionCommand {
        val arguments = Bundle().apply {
            putInt("tracePagerSelectedPosition", position)
        }
        val navi = ContentFragmentNavigation.create(TraceListTabFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Create navigation to the first tab of the trace list, without home button.
     */
    @JvmStatic
    fun createTraceListFirstTab(): ActionCommand {
        val arguments = Bundle()
        arguments.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        // 0 selects the first tab, and the home button is turned off.
        arguments.putInt("tracePagerSelectedPosition", 0)
        val navi = ContentFragmentNavigation.create(TraceListTabFragment::class.java)
        navi.extras = arguments
        return navi
    }

    /**
     * Go back to HomeActivity, reusing the existing one.
     */
    @JvmStatic
    fun backToHome(ctx: Context?) {
        // With a null ctx nothing is started.
        ctx?.let {
            val intent = Intent(it, MainActivity::class.java)
            // SINGLE_TOP together with CLEAR_TOP lets an existing MainActivity receive this intent
            // through onNewIntent instead of being recreated.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (MemoryChecker.isLowMemory()) {
                // Low on memory: go back to home and warn, then still open the target.
                openHome(it)
                Toast.makeText(it, it.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                it.startActivity(intent)
            } else {
                it.startActivity(intent)
            }
        }
    }
}
