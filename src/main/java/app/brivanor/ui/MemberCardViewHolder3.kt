/*
 * Renders one member card row of a list. bind3 takes a MemberCardItem and its display settings and
 * writes them into a ProfileCardBinding: the member photo or initial, the small card logo, the
 * plain or masked name, the trades sums, the level validity, a progress bar toward the next level,
 * and an upgrade or renewal hint. CRM shops get the tier-based layout. Other shops get a title
 * built from a shop name in shared preferences and, at most, a total trades sum. The helper
 * methods format prices, colour them red for the hint templates, and map channel data into consume
 * info entries.
 */
package app.brivanor.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.StringRes2
import app.brivanor.BrivaNorItem
import app.brivanor.viewmodel.MemberRegistrationRules
import app.zenmetix.BrivaNorViewHolder
import app.ui.click.DispatchingClickListener
import app.views.ProfileCardBinding
import com.torlanix.data.model.brivanor.MemberCardInfo
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.brivanor.ChannelType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.ConditionType
import com.torlanix.brivanor.v2.level.UpgradeType
import com.torlanix.brivanor.v3.MemberCardEvent
import config.AppConfig
import config.MemberTierType
import locale.LanguageUtils
import price.PriceFormatBuilder
import price.PriceFormatHelper
import price.PriceFormatter
import theme.ThemeManager
import app.brivanor.items.MemberCardItem
import spans.LinkPatterns
import unnamed.QuestionIconClickListener
import formatter.BankListFormatter
import image.ImageLoader
import date.DateFormatter
import date.DateUtils
import java.math.BigDecimal
import java.util.Locale
import java.util.TimeZone

/**
 * View holder for MemberCardItem rows; the view binding and context are taken once from itemView
 * at construction and reused on every bind3 call.
 */
@StabilityInferred(parameters = 0)
class MemberCardViewHolder3(itemView: View) : BrivaNorViewHolder(itemView) {
    val binding = ProfileCardBinding.bind(itemView)
    val context: Context = itemView.context
    var onMemberCardClick: ((MemberCardEvent) -> Unit)? = null

    override fun bind3(data: BrivaNorItem,position: Int) {
        // Items of any other type return at once, leaving every view as the previous bind left it.
        val item = data as? MemberCardItem ?: return


        // 頭像
        val setting = item.displaySettings
        // A null settings object or flag counts as false here, so the whole photo area is hidden
        // in the else branch.
        if (setting?.isShowMemberPhoto == true) {
            // Only when the drawable is a LayerDrawable is its bg_inner layer tinted with the
            // theme colour and set as the shareIcon background; otherwise the background is left
            // unchanged.
            val drawableBackground = ContextCompat.getDrawable(context,DrawableRes2.bg_member_photo_edit_bg)
            if (drawableBackground is LayerDrawable) {
                val drawableMemberPhoto =
                    drawableBackground.findDrawableByLayerId(IdRes2.bg_inner) as GradientDrawable
                drawableMemberPhoto.setColor(ThemeManager.getInstance().getThemeColor())
                binding.shareIcon.background = drawableMemberPhoto
            }
            binding.shareIcon.setVisibility(View.VISIBLE)
            binding.footerDivider.visibility = View.VISIBLE

            //头像URL
            val url = item.memberPhotoUrl
            // With no photo URL the avatar becomes a placeholder: a theme-coloured fill at 32%
            // alpha, topped by the name's first character, or by the edit icon when there is no
            // name.
            if (url.isEmpty()) {
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarImage.setImageDrawable(null)
                binding.avatarImage.setBackgroundColor(ThemeManager.getInstance()
                    .getThemeColor())
                binding.avatarImage.alpha = .32f
                if ((item.vipMemberData?.vipMemberInfo?.fullName ?: "").isEmpty()) {
                    binding.statusText.visibility = View.GONE
                    binding.editIcon.visibility = View.VISIBLE
                } else {
                    binding.statusText.visibility = View.VISIBLE
                    // first() cannot throw here, because the empty-name case was handled by the
                    // branch above.
                    val firstString = (item.vipMemberData?.vipMemberInfo?.fullName
                        ?: "").first().toString()
                    binding.statusText.text = firstString
                    binding.editIcon.visibility = View.GONE
                }
            } else {
                //顯示圖片
                ImageLoader.getInstance(context)
                    .displayImage(url, binding.avatarImage)
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarImage.alpha = 1f
                binding.statusText.visibility = View.GONE
                binding.editIcon.visibility = View.GONE
            }
            binding.footerDivider.setOnClickListener(
                DispatchingClickListener(this, url)
            )

        } else {
            binding.avatarImage.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            binding.shareIcon.visibility = View.GONE
            binding.editIcon.visibility = View.GONE
            binding.footerDivider.visibility = View.GONE
        }

        // The small card block appears only when the flag is true; a null setting hides it in the
        // else branch.
        if (setting?.isShowSmallMemberCard ?: false) {
            binding.bottomDivider.visibility = View.VISIBLE
            binding.bottomDivider.setBackgroundColor(ThemeManager.getInstance().getSecondaryColor())
            binding.avatarCard.visibility = View.VISIBLE
            //會員卡logo
            if (item.isCrmShop) {
                ImageLoader.getInstance(context).displayImageWithPlaceholder(item.memberCardImageUrl,
                    binding.badgeImage, DrawableRes2.default_member_card,
                    LineBindingEntryClickListener(this)
                )
            } else {
                binding.badgeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableRes2.default_member_card
                    )
                )
            }
            val memberCard = item.vipShopMemberCard
            // Tapping the card is possible only when a card exists, the barcode feature is on and
            // visible, and the card's barcode value is not empty by isEmptyText.
            val isTapCardEnable =
                (memberCard != null && AppConfig.barcodeEnabled
                        && !BankListFormatter.isEmptyText(memberCard.barcodeValue)
                        && AppConfig.isBarcodeVisible())
            // The point gain rule helper applies only when the market code maps to the Tw tier
            // type and the item reports a point gain rule.
            val canShowPointGainRuleHelper = (
                    MemberTierType.from(AppConfig.getMarketCode()) == MemberTierType.Tw &&
                            item.hasPointGainRule)
            // Either reason shows infoGroup and makes the card clickable; otherwise the listener
            // is cleared, so a reused view cannot fire a stale click.
            if ((isTapCardEnable || canShowPointGainRuleHelper)) {
                binding.infoGroup.visibility = View.VISIBLE
                binding.avatarCard.setOnClickListener(QuestionIconClickListener(this))
            } else {
                binding.avatarCard.setOnClickListener(null)
                binding.infoGroup.visibility = View.GONE
            }
        } else {
            binding.bottomDivider.visibility = View.GONE
            binding.avatarCard.visibility = View.GONE
        }
        // Null settings make both flags false, which later hides the header in both the CRM and
        // the non-CRM branches.
        val isShowTotalTradesSum = setting?.IsShowTotalTradesSum == true
        val isShowTierTradesSum = setting?.IsShowTierTradesSum == true

        // 使用者名稱
        if (!item.vipMemberData?.vipMemberInfo?.fullName.isNullOrEmpty()) {
            // With info security on, spaces are removed first and the result is passed to the
            // masking helper; an empty result after space removal shows an empty name.
            binding.addressText.text =
                if (setting?.IsInfoSecurityEnable == true) {
                    (item.vipMemberData?.vipMemberInfo?.fullName
                        ?.replace(" ", "") ?: "")
                        .let { str1 ->
                            if (str1.isEmpty()) {
                                ""
                            } else {
                                // In this pattern, group 1 lazily takes the characters after the
                                // first one and leaves an optional last character to group 2; for
                                // "ABC" group 1 is "B", and a one-character name does not match.
                                BankListFormatter.maskMatchGroup("^.(.+?)(.)?$", 1, str1, "*")
                            }
                        }
                } else (item.vipMemberData?.vipMemberInfo?.fullName ?: "")
        } else {
            // Without a full name the greeting string is shown instead.
            binding.addressText.text = context.getString(StringRes2.brivanor_hello_welcom)
        }

        // When trades info or its update time is missing, an empty string is passed to the
        // template.
        binding.subtitleText.text = context.getString(
            StringRes2.member_zone_accumulative_consumption_update_date,
            item.tradesInfo?.lastTradesDataUpdatedDateTime ?: ""
        )


        val endDateTime = item.crmMemberTier?.TradesSumEndDateTime

        // 有效期限
        val memberLevelValidPeriod = if (item.crmMemberTier != null && endDateTime != null) {
            DateFormatter(endDateTime).toString().let {
                // A formatted end date equal to this sentinel string is shown as the infinity
                // label instead of a date.
                if (it == "9999/12/31") {
                    context.getString(StringRes2.member_zone_member_level_infinity)
                } else {
                    it
                }
            }
        } else {
            null
        } ?: ""


        // This tier sum drives the tier trades-sum text, the progress bar and both
        // remaining-amount calculations; a missing tier or summary gives zero.
        val tradesSum = item.crmMemberTier?.DailySummary?.TradesSum
            ?: BigDecimal.ZERO

        // Location and mobile sums are added, with a null sum on either side counted as zero, so
        // 1200 + 300 gives 1500.
        val tradesSumDailyConsumption = item.tradesInfo.let { unifiedOmniTradesSum ->
            if (item.tradesInfo != null) (unifiedOmniTradesSum?.locationTradesSum ?: BigDecimal.ZERO).add(
                unifiedOmniTradesSum?.mobileTradesSum ?: BigDecimal.ZERO
            )
                ?: BigDecimal.ZERO
            else {
                BigDecimal.ZERO
            }
        }
        // The header listener and menu icon are set before the branches, so the branches below
        // only need to clear or hide them.
        binding.headerLayout.setOnClickListener(DispatchingClickListener(this, data))
        binding.headerLayout.visibility = View.VISIBLE
        binding.menuIcon.visibility = View.VISIBLE

        // CRM shops use tier data for the card name, expiry, sums, progress and hint; the else
        // branch shows the shop-based title and hides those tier views.
        if (item.isCrmShop) {
            binding.phoneText.text = item.crmMemberTier?.MemberCardName
            //會員有效期
            val rightDateTime = if (
                MemberRegistrationRules.isTierLevelMatchingCard(
                    item.crmMemberTier,
                    item.crmShopMemberCardData
                )
            ) {
                context.getString(StringRes2.member_zone_member_level_infinity)
            } else {
                item.crmMemberTier?.EndDateTime?.let { dateTime ->
                    DateUtils.formatDate(
                        dateTime.timeLong,
                        DateUtils.getDefaultPattern(), TimeZone.getTimeZone("GMT" + dateTime.timezone)
                    )
                        ?.let {
                            context.getString(
                                StringRes2.member_zone_member_level_expired_date,
                                it
                            )
                        }

                }
            }
            // A null result hides emailText, so a recycled view does not show the previous
            // member's date.
            if (rightDateTime != null) {
                binding.emailText.text = rightDateTime
                binding.emailText.visibility = View.VISIBLE
            } else {
                binding.emailText.visibility = View.GONE
            }


            // The tier sum wins when both flags are set; in that case the header keeps its click
            // and menu icon, and with the tier flag alone both are removed.
            if (isShowTierTradesSum) {
                binding.titleText.text =
                    context.getString(StringRes2.brivanor_trades_sum_with_name,
                        (item.crmMemberTier?.MemberCardName ?: ""))
                binding.nameText.text = formatPrice(tradesSum)

                if (!isShowTotalTradesSum) {
                    binding.headerLayout.setOnClickListener(null)
                    binding.menuIcon.visibility = View.GONE
                }

                //有效期限
                binding.pointsText.visibility = View.VISIBLE
                binding.topDivider.visibility = View.VISIBLE
                binding.pointsText.text =
                    context.getString(
                        StringRes2.member_zone_member_level_valid_period,
                        memberLevelValidPeriod
                    )

            } else if (isShowTotalTradesSum) {
                binding.titleText.text =
                    context.getString(StringRes2.member_zone_accumulative_consumption)
                binding.nameText.text = formatPrice(tradesSumDailyConsumption)
                binding.pointsText.visibility = View.GONE
                binding.topDivider.visibility = View.GONE
            } else {
                // With neither sum enabled the whole header is hidden.
                binding.headerLayout.visibility = View.GONE
            }

    // A missing tier counts as level 0, so every listed card with a level above 0 is a candidate
    // next level; the bar is hidden first and shown only by the checks below.
    val currentLevel = item.crmMemberTier?.MemberCardLevel ?: 0
    binding.progressBar.visibility = View.GONE
    item.crmShopMemberCardData?.let {
        it.MemberCardList?.let {
            // Picks the first non-hidden card above the current level in list order, not the
            // lowest such level, and takes that card's first TradesSum upgrade condition.
            val upgradeTradesSumCondition = it.firstOrNull { info ->
                info.Level > currentLevel && info.isHiddenLevel != true
            }
                ?.UpgradeConditionList?.firstOrNull { condition ->
                    condition.Type == ConditionType.TradesSum.name
                }
            if (upgradeTradesSumCondition == null) {
                binding.progressBar.visibility = View.GONE
            } else {
                val nextMemberCardInfo = it.firstOrNull { memberCardInfo ->
                    memberCardInfo.Level > currentLevel
                }
                val nextMemberCardInfo_1 = it.firstOrNull { memberCardInfo ->
                    memberCardInfo.Level > currentLevel && memberCardInfo.isHiddenLevel != true
                }
                // True only when the first higher card in list order is itself non-hidden; with
                // levels 1, 2 hidden, 3 and current level 1, the two lookups return 2 and 3, so
                // this is false.
                val isNonHiddenLevel = nextMemberCardInfo != null &&
                        nextMemberCardInfo_1 != null &&
                        nextMemberCardInfo.Level == nextMemberCardInfo_1.Level
                // Since && binds tighter than ||, DirectUpgrade shows the bar even when hidden
                // levels sit in between, while TierByTier needs isNonHiddenLevel.
                if (upgradeTradesSumCondition.UpgradeType == UpgradeType.TierByTier.toString() && isNonHiddenLevel ||
                    upgradeTradesSumCondition.UpgradeType == UpgradeType.DirectUpgrade.toString()) {
                    binding.progressBar.apply {
                        visibility = View.VISIBLE
                        // toInt drops the fraction, so a condition of 5000 with tradesSum 1234.56
                        // gives max 5000 and progress 1234.
                        max = upgradeTradesSumCondition.Value.toInt()
                        progress = tradesSum.toInt()
                        progressTintList = ColorStateList.valueOf(ThemeManager.getInstance().getThemeColor())
                        ContextCompat.getDrawable(context,
                            DrawableRes2.bg_member_zone_accumulative_consumption_process_progressbar)?.let { drawable ->
                            if (drawable is LayerDrawable) {
                                // Layer 1 of the progress drawable is tinted with the theme
                                // colour; the fetched drawable replaces the bar's progressDrawable
                                // whether or not it is a LayerDrawable.
                                val progressDrawable = drawable.getDrawable(1)
                                progressDrawable.setTint(ThemeManager.getInstance().getThemeColor())
                            }
                            this.progressDrawable = drawable
                        }
                    }
                }
            }
        }
    }

            //提示文字(如果沒有UpgradeCondition，就不會顯示)
            if (item.crmMemberTier?.MemberCardLevel != null && item.crmShopMemberCardData?.MemberCardList != null) {
                // The checks on the line above make these non-null assertions hold.
                val memberCardLevel = item.crmMemberTier!!.MemberCardLevel
                val memberCardList = item.crmShopMemberCardData!!.MemberCardList
                // The next target level is again the first non-hidden card above the current level
                // in list order.
                val nextMemberCardInfo = memberCardList!!.firstOrNull { memberCardInfo: MemberCardInfo ->
                    memberCardInfo.Level > memberCardLevel && memberCardInfo.isHiddenLevel != true
                }

                val upgradeConditionList = nextMemberCardInfo?.UpgradeConditionList ?: mutableListOf()
                val tradesSumCondition =  upgradeConditionList.firstOrNull { condition ->
                    condition.Type == ConditionType.TradesSum.name
                }
                val dailyTradesSumCondition = upgradeConditionList.firstOrNull { condition ->
                    condition.Type == ConditionType.OneDayTradesSum.name
                }

                // The remaining amount is clamped at zero: a condition of 5000 with tradesSum 6200
                // gives 0, and a missing condition gives 0 minus tradesSum, which also clamps to
                // 0.
                var differenceTradesSum =
                    (tradesSumCondition?.Value ?: BigDecimal.ZERO) - tradesSum
                if (differenceTradesSum < BigDecimal.ZERO) {
                    differenceTradesSum = BigDecimal.ZERO
                }

                val currentMemberCardInfo =
                    memberCardList.firstOrNull { memberCardInfo -> memberCardInfo.Level == memberCardLevel }
                val renewConditionList =
                    currentMemberCardInfo?.RenewConditionList
                val renewTradesSumCondition = renewConditionList?.firstOrNull { condition ->
                    condition?.Type == ConditionType.TradesSum.name
                }
                // The amount still needed to renew the current level is computed the same way,
                // from the current card's first TradesSum renew condition, and is also clamped at
                // zero.
                var renewConditionTradesSumValue = (renewTradesSumCondition?.Value
                    ?: BigDecimal.ZERO)
                renewConditionTradesSumValue =
                    renewConditionTradesSumValue.subtract(tradesSum)
                if (renewConditionTradesSumValue < BigDecimal.ZERO) {
                    renewConditionTradesSumValue = BigDecimal.ZERO
                }

                // 最高等
                val memberCardListEndInfo = memberCardList.lastOrNull()
                val memberCardName = item.crmMemberTier?.MemberCardName ?: ""
                var nextMemberCardName =""

                // Any of these three cases (a single card, a hidden top level, or a top level
                // without renew conditions) suppresses the hint entirely.
                val isSimpleCard = memberCardList.size == 1
                val isHiddenEndLevel = memberCardListEndInfo != null
                        && memberCardLevel == memberCardListEndInfo.Level && memberCardListEndInfo.isHiddenLevel == true

                val isEndLevel = memberCardListEndInfo != null
                        && memberCardLevel == memberCardListEndInfo.Level && currentMemberCardInfo?.RenewConditionList.isNullOrEmpty()

                // True when no card of any kind lies above the current level; that member can only
                // be shown the renewal hint.
                var isCurrentHiddenEndLevel = nextMemberCardInfo == null
                        && !memberCardList.any { card ->
                    card.Level > memberCardLevel
                }
                // True also when only hidden levels lie above; together with the check above, that
                // case yields no hint.
                var nextHiddenNoUpgradeConditionHint = nextMemberCardInfo == null
                var nextHiddenDailyTradesSumUpgradeConditionValue = dailyTradesSumCondition?.Value ?: BigDecimal.ZERO

                var hasTradesSumUpgradeCondition = tradesSumCondition != null
                var hasDailyTradesSumUpgradeCondition = dailyTradesSumCondition != null

                if (nextMemberCardInfo?.Name != null) {
                    nextMemberCardName = nextMemberCardInfo.Name
                }
                // The order of the checks decides the hint: suppressed cases first, then renewal
                // at the top level, then the upgrade templates by which conditions the next
                // visible level has.
                val renewalMessage = if (
                    isSimpleCard || isHiddenEndLevel || isEndLevel
                ) { ""
                } else {
                    if (isCurrentHiddenEndLevel) {
                        LinkPatterns.formatWithSpans(
                            context.getString(StringRes2.member_zone_consumption_renewal),
                            createRedText(formatPrice(renewConditionTradesSumValue)),
                            memberCardName
                        )
                    } else {
                        // 有下一個可升等的等級時，依升等條件顯示提示
                        if (!nextHiddenNoUpgradeConditionHint) {
                            // When both conditions exist, one template shows the remaining sum and
                            // the daily amount together, each coloured red.
                            if (hasTradesSumUpgradeCondition && hasDailyTradesSumUpgradeCondition) {
                                LinkPatterns.formatWithSpans(
                                    context.getString(StringRes2.member_zone_consumption_or_daily_consumption_upgrade),
                                    createRedText(formatPrice(differenceTradesSum)),
                                    createRedText(formatPrice(nextHiddenDailyTradesSumUpgradeConditionValue)),
                                    nextMemberCardName!!
                                )
                            } else if (hasTradesSumUpgradeCondition) {
                                LinkPatterns.formatWithSpans(
                                    context.getString(StringRes2.member_zone_consumption_upgrade),
                                    createRedText(formatPrice(differenceTradesSum)),
                                    nextMemberCardName!!
                                )
                            } else if (hasDailyTradesSumUpgradeCondition) {
                                LinkPatterns.formatWithSpans(
                                    context.getString(StringRes2.member_zone_daily_consumption_upgrade),
                                    createRedText(formatPrice(nextHiddenDailyTradesSumUpgradeConditionValue)),
                                    nextMemberCardName!!
                                )
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                }

                // An empty message hides levelText, so no earlier hint stays on a reused view.
                if (renewalMessage.isEmpty()) {
                    binding.levelText.visibility = View.GONE
                } else {
                    binding.levelText.visibility = View.VISIBLE
                    binding.levelText.text = renewalMessage
                }



            } else {
                binding.levelText.visibility = View.GONE
            }
        } else {
            // The shop name comes from a private preferences file, with an empty string when the
            // key is absent.
            binding.phoneText.text = context.getString(
                StringRes2.membercard_card_name_non_crm,
                context.getSharedPreferences(
                    "com.torlanix.ShopInfo",
                    Context.MODE_PRIVATE
                ).getString("com.torlanix.shopinfo.key", "")
            )
            // The CRM-only views are hidden so a reused holder does not show tier data for a
            // non-CRM shop.
            binding.emailText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.levelText.visibility = View.GONE
            // This reads the same setting as isShowTotalTradesSum and shows the location plus
            // mobile sum or hides the header.
            if (setting?.IsShowTotalTradesSum == true) {
                binding.titleText.text =
                    context.getString(StringRes2.member_zone_accumulative_consumption)
                binding.nameText.text = formatPrice(tradesSumDailyConsumption)
                binding.pointsText.visibility = View.GONE
                binding.topDivider.visibility = View.GONE
            } else {
                binding.headerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Maps each channel to a MemberConsumeInfo in list order; null data or a null channel list
     * gives an empty list.
     */
    fun buildConsumeInfoList(data: VipMemberData?): List<MemberConsumeInfo> {
        val result = mutableListOf<MemberConsumeInfo>()
        if (data != null) {
            data.vipMemberChannelList?.let {
                for (channel in it) {
                    result.add(
                        MemberConsumeInfo().apply {
                            detailTitle = channel.channelName
                            detailValue = channel.channelValue
                            // Only the channel's type is lowercased with the default locale before
                            // it is compared with the LOCATION name; any other value becomes
                            // OTHER.
                            channelType =
                                if (ChannelType.LOCATION.getName() ==
                                    channel.channelType.lowercase(Locale.getDefault())
                                ) {
                                    ChannelType.LOCATION.getName()
                                } else {
                                    ChannelType.OTHER.getName()
                                }
                        }
                    )
                }
            }
        }
        return result
    }

    /**
     * Wraps the price in a foreground colour span whose colour is the regular red resource passed
     * through ThemeManager.resolveColor; the hint templates use it for amounts.
     */
    fun createRedText(price: String): CharSequence {
        val result = SpannableStringBuilder()
        LinkPatterns.appendWithSpan(
            result,
            price,
            ForegroundColorSpan(
                ThemeManager.getInstance().resolveColor(
                    context.getColor(
                        ColorResources.cms_color_regularRed
                    )
                )
            )
        )
        return result
    }

    /**
     * Throws IllegalStateException when PriceFormatHelper has no instance, so it must be
     * initialised before any bind; a null price is formatted as zero.
     */
    fun formatPrice(price: BigDecimal?): String {
        val priceFormatHelper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        // The currency comes from the helper's country code provider, and the builder formats in
        // simple mode.
        val priceFormatter = PriceFormatter(
            LanguageUtils.getCurrencyInfo(
                priceFormatHelper.countryCodeProvider.currencyCode
            )
        )
        return PriceFormatBuilder(
            priceFormatter,
            price ?: BigDecimal.ZERO,
            BigDecimal.ONE
        ).apply {
            simpleFormat = true
        }.toString()
    }
}
