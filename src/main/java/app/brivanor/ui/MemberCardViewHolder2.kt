/*
 * Binds the member card footer for a GroupFooterItem. The loyalty points, points-to-dollars,
 * sticker points and favourite-location sections are each shown or hidden by a settings flag or
 * item flag. Points are formatted by PointFormatter; the dollar value uses PriceFormatBuilder,
 * whose currency comes from PriceFormatHelper. PriceFormatHelper must be initialized before
 * binding, or checkNotNull throws IllegalStateException. Taps on the loyalty group and on the
 * empty favourite-location prompt go to MemberCardClickListener with codes 0 and 1, while a chosen
 * location is passed to DispatchingClickListener.
 */
package app.brivanor.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.bootstrap.ColorResources
import app.bootstrap.StringRes2
import locale.LanguageUtils
import app.brivanor.BrivaNorItem
import app.brivanor.items.GroupFooterItem
import app.zenmetix.BrivaNorViewHolder
import price.PriceFormatter
import price.PriceFormatBuilder
import price.PriceFormatHelper
import theme.ThemeManager
import app.ui.click.DispatchingClickListener
import numberformat.PointFormatter
import app.util.scopeOnClick
import app.views.CardItem
import java.math.BigDecimal

class MemberCardViewHolder2(itemView: View) : BrivaNorViewHolder(itemView) {

    val binding: CardItem = CardItem.bind(itemView)
    val context: Context = itemView.context
    /**
     * These are captured at construction, before any bind overwrites them, so a member with no
     * favourite location gets the layout's original prompt text and colors back.
     */
    private val favStorePromptText = binding.favStoreName.text
    private val favStorePromptColors = binding.favStoreName.textColors

    override fun bind3(data: BrivaNorItem, position: Int) {
        if (data !is GroupFooterItem) {
            return
        }

        val memberPoint = data.loyaltyPoint
        if (data.settings.IsShowLoyaltyPointInfo) {
            binding.loyaltyPointGroup.visibility = View.VISIBLE
            // A null point value is shown as "-" inside the same member_card_point_value string,
            // so the label layout stays the same.
            binding.loyaltyPoint.text = when (memberPoint) {
                null -> context.getString(
                    StringRes2.member_card_point_value,
                    "-",
                )
                else -> context.getString(
                    StringRes2.member_card_point_value,
                    PointFormatter.format(memberPoint),
                )
            }
            applyRedTextColor(binding.loyaltyPoint)
            // The loyalty group passes code 0 together with this holder; the favourite-location
            // prompt below passes 1.
            binding.loyaltyPointGroup scopeOnClick MemberCardClickListener(this, 0)
        } else {
            binding.loyaltyPointGroup.visibility = View.GONE
        }

        if (data.settings.isShowPointsToDollars) {
            val pointValue = data.pointsToDollars
            binding.pointsToDollars.apply {
                visibility = View.VISIBLE
                // A null or negative value shows "/", the currency symbol and "-". Zero counts as
                // a real amount and is formatted, so a value of -1 gives "/<symbol>-" while 0
                // gives a formatted zero price.
                text = if (pointValue == null || pointValue < BigDecimal.ZERO) {
                    val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    "/${PriceFormatter(LanguageUtils.getCurrencyInfo(formatHelper.countryCodeProvider.currencyCode)).symbol}-"
                } else {
                    val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val priceFormat = PriceFormatter(LanguageUtils.getCurrencyInfo(formatHelper.countryCodeProvider.currencyCode))
                    val localeSettings = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }.countryCodeProvider
                    // The exchange rate is looked up for the provider's own currency code, which
                    // is the same code used for the formatter above.
                    val rate = LanguageUtils.getExchangeRate(localeSettings, localeSettings.currencyCode)
                    // The text comes from the builder's toString through the "/$priceBuilder"
                    // template, with the currency symbol turned on.
                    val priceBuilder = PriceFormatBuilder(priceFormat, pointValue, rate)
                    priceBuilder.showSymbol = true
                    "/$priceBuilder"
                }
            }
        } else {
            binding.pointsToDollars.visibility = View.GONE
        }

        // The sticker section follows an item flag rather than a settings flag.
        if (data.showStickerPoint) {
            binding.stickerPointGroup.visibility = View.VISIBLE
            binding.stickerPoint.text = PointFormatter.format(data.stickerPoint)
            applyRedTextColor(binding.stickerPoint)
        } else {
            binding.stickerPointGroup.visibility = View.GONE
        }

        val location = data.vipMemberInfo?.favoriteLocation
        if (data.settings.IsEnableFavoriteLocation) {
            binding.favStoreGroup.visibility = View.VISIBLE
            // Both a missing location and a null or empty name count as unset. Either case
            // restores the prompt, uses a blue arrow and routes the tap with code 1; a named
            // location is shown in black and dispatched itself.
            if (location == null || location.name.isNullOrEmpty()) {
                binding.favStoreName.text = favStorePromptText
                binding.favStoreName.setTextColor(favStorePromptColors)
                binding.favStoreArrow.setTextColor(context.getColor(ColorResources.cms_color_regularBlue))
                binding.favStoreGroup scopeOnClick MemberCardClickListener(this, 1)
            } else {
                binding.favStoreName.text = location.name
                binding.favStoreName.setTextColor(context.getColor(ColorResources.cms_color_black))
                binding.favStoreArrow.setTextColor(context.getColor(ColorResources.cms_color_black))
                binding.favStoreGroup scopeOnClick DispatchingClickListener(location, this)
            }
        } else {
            binding.favStoreGroup.visibility = View.GONE
        }
    }

    /**
     * Applies ThemeManager's theme mapping to regularRed, so point values follow the active theme.
     */
    fun applyRedTextColor(textView: TextView) {
        textView.setTextColor(
            ThemeManager.getInstance().toThemeColor(
                textView.context.getColor(ColorResources.cms_color_regularRed)
            )
        )
    }
}
