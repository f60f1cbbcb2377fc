/*
 * Turns a member's LINE joining reward into the text shown around LINE binding: a binding
 * description, a banner title and a banner message. Each of the three checks hasCoupons(), reads
 * the type, price and percent of the first coupon in the list, and picks its wording by type. They
 * repeat the same per-type wording and differ only in the fallback when no coupon applies and in
 * the suffix or template around the text. A new discount type therefore has to be added to all
 * three when blocks.
 */
package brivanor.linebinding

import android.content.Context
import app.bootstrap.StringRes2
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import locale.LanguageUtils
import cytero.DecimalUtils
import price.PriceFormatBuilder
import price.PriceFormatHelper
import price.PriceFormatter
import java.math.BigDecimal

class LineJoiningCouponText(
    @JvmField val context: Context,
    @JvmField val rewardInfo: LineJoiningRewardInfoData?
) {

    /**
     * 會員綁定後，Line 官方提供的優惠卷(or 活動)
     */
    fun getBindingDescription(): String {
        // An existing but empty list gives an empty description, whereas the banner methods fall
        // back to their no-campaign text.
        if (!hasCoupons()) {
            return ""
        }

        // Only the first coupon counts; hasCoupons() has just ruled out an empty list, so the
        // get(0) calls below never see one.
        val discountType = getDiscountType(rewardInfo)
        val discountPrice = getDiscountPrice(rewardInfo)
        val discountPercent = getDiscountPercent(rewardInfo)
        val lineDiscountType = LineDiscountTypeDef.from(discountType)

        return when (lineDiscountType) {
            LineDiscountTypeDef.ByPrice -> {
                // Throws IllegalStateException with this message if PriceFormatHelper.init() has
                // not run, so ByPrice text requires that setup first.
                val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                // Formats the amount in the base currency of the country code provider; a missing
                // price becomes zero.
                val priceFormatBuilder = PriceFormatBuilder(
                    PriceFormatter(LanguageUtils.getCurrencyInfo(priceFormatHelper.countryCodeProvider.baseCurrency)),
                    discountPrice ?: BigDecimal.ZERO,
                    BigDecimal.ONE
                )
                // Lets a zero amount, such as the zero substituted for a missing price, be
                // formatted.
                priceFormatBuilder.allowFormatZeroAmount = true
                priceFormatBuilder.toString()
            }
            LineDiscountTypeDef.ByPercent -> {
                // The percent goes through DecimalUtils.format as a double into the number
                // template, then the percent-coupon text is appended. For a percent of 15 the
                // template receives DecimalUtils.format(15.0); a null percent inserts an empty
                // string.
                String.format(
                    context.getString(StringRes2.brivanor_line_binding_percent_coupon_number),
                    discountPercent?.let { DecimalUtils.format(it.toDouble()) } ?: ""
                ) + context.getString(StringRes2.brivanor_line_binding_percent_coupon)
            }
            LineDiscountTypeDef.Gift -> context.getString(StringRes2.brivanor_line_binding_gift_coupon)
            LineDiscountTypeDef.FreeShippingByPrice,
            LineDiscountTypeDef.FreeShippingByPercent,
            LineDiscountTypeDef.FreeShipping -> context.getString(StringRes2.brivanor_line_binding_shipping_coupon)
            else -> ""
        }
    }

    /**
     * 會員有綁 LINE 優惠券活動且促銷的標題
     */
    fun getBannerTitle(): String {
        if (!hasCoupons()) {
            return context.getString(StringRes2.brivanor_banner_take_line_coupon_title_when_no_campaign)
        }

        val discountType = getDiscountType(rewardInfo)
        val discountPrice = getDiscountPrice(rewardInfo)
        val discountPercent = getDiscountPercent(rewardInfo)
        // Begins with a space and is appended to each coupon title below, but not to the
        // no-campaign fallback.
        val bannerTitleSuffix = " ${context.getString(StringRes2.brivanor_banner_take_line_coupon_suffix)}"

        return when (LineDiscountTypeDef.from(discountType)) {
            LineDiscountTypeDef.ByPrice -> {
                val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormatBuilder = PriceFormatBuilder(
                    PriceFormatter(LanguageUtils.getCurrencyInfo(priceFormatHelper.countryCodeProvider.baseCurrency)),
                    discountPrice ?: BigDecimal.ZERO,
                    BigDecimal.ONE
                )
                priceFormatBuilder.allowFormatZeroAmount = true
                priceFormatBuilder.toString() + bannerTitleSuffix
            }
            LineDiscountTypeDef.ByPercent -> {
                String.format(
                        context.getString(StringRes2.brivanor_line_binding_percent_coupon_number),
                        discountPercent?.let { DecimalUtils.format(it.toDouble()) } ?: ""
                    ) + context.getString(StringRes2.brivanor_line_binding_percent_coupon) + bannerTitleSuffix
            }
            LineDiscountTypeDef.Gift -> context.getString(StringRes2.brivanor_line_binding_gift_coupon) + bannerTitleSuffix
            LineDiscountTypeDef.FreeShippingByPrice,
            LineDiscountTypeDef.FreeShippingByPercent,
            LineDiscountTypeDef.FreeShipping -> context.getString(StringRes2.brivanor_line_binding_shipping_coupon) + bannerTitleSuffix
            else -> context.getString(StringRes2.brivanor_banner_take_line_coupon_title_when_no_campaign)
        }
    }

    fun getBannerMessage(): String {
        if (!hasCoupons()) {
            return context.getString(StringRes2.brivanor_banner_take_line_coupon_msg_when_no_campaign)
        }

        val discountType = getDiscountType(rewardInfo)
        val discountPrice = getDiscountPrice(rewardInfo)
        val discountPercent = getDiscountPercent(rewardInfo)
        // msg holds only the coupon wording, which is wrapped in the message template at the end.
        // An unmatched type returns the no-campaign message from inside the when, skipping the
        // template.
        val msg =  when (LineDiscountTypeDef.from(discountType)) {
            LineDiscountTypeDef.ByPrice -> {
                val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormatBuilder = PriceFormatBuilder(
                    PriceFormatter(LanguageUtils.getCurrencyInfo(priceFormatHelper.countryCodeProvider.baseCurrency)),
                    discountPrice ?: BigDecimal.ZERO,
                    BigDecimal.ONE
                )
                priceFormatBuilder.allowFormatZeroAmount = true
                priceFormatBuilder.toString()
            }
            LineDiscountTypeDef.ByPercent -> {
                String.format(
                    context.getString(StringRes2.brivanor_line_binding_percent_coupon_number),
                    discountPercent?.let { DecimalUtils.format(it.toDouble()) } ?: ""
                ) + context.getString(StringRes2.brivanor_line_binding_percent_coupon)
            }
            LineDiscountTypeDef.Gift -> context.getString(StringRes2.brivanor_line_binding_gift_coupon)
            LineDiscountTypeDef.FreeShippingByPrice,
            LineDiscountTypeDef.FreeShippingByPercent,
            LineDiscountTypeDef.FreeShipping -> context.getString(StringRes2.brivanor_line_binding_shipping_coupon)
            else -> return context.getString(StringRes2.brivanor_banner_take_line_coupon_msg_when_no_campaign)
        }
        return String.format(
            context.getString(StringRes2.brivanor_banner_take_line_coupon_msg),
            msg
        )
    }

    /**
     * Only an existing but empty coupon list counts as having no coupons.
     */
    fun hasCoupons(): Boolean {
        val cyteRoList = rewardInfo?.lineReward?.lineJoiningReward?.cyteRoList
        // False only for a non-null empty list. A null anywhere in the chain counts as having
        // coupons; getDiscountType then yields LineDiscountTypeDef.Unknown.code, and each text
        // method takes whichever branch that code maps to.
        return !(cyteRoList != null && cyteRoList.size == 0)
    }

    /**
     * Returns the first coupon's type code, or LineDiscountTypeDef.Unknown.code when any link is
     * null. A non-null empty list would make get(0) throw IndexOutOfBoundsException.
     */
    fun getDiscountType(data: LineJoiningRewardInfoData?): Int {
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountTypeDef ?: LineDiscountTypeDef.Unknown.code
    }

    /**
     * Returns the first coupon's price, or null; ByPrice callers replace null with zero.
     */
    fun getDiscountPrice(data: LineJoiningRewardInfoData?): BigDecimal? {
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountPrice
    }

    fun getDiscountPercent(data: LineJoiningRewardInfoData?): BigDecimal? {
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountPercent
    }

}
