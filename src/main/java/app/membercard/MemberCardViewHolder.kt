/*
 * Binds one member card item to a list row. The constructor resolves every child view into a
 * DetailCardBinding, and bind2 fills the title, selection colors, card image, point area and
 * stored-value area from a MemberCardItem. Taps are not handled here; they are forwarded to three
 * nullable callbacks that the owner assigns. Because holders are reused, bind2 sets or clears most
 * visibilities, colors and listeners on both branches, so a row does not keep state from the
 * previous item. Money text goes through formatPrice, which needs PriceFormatHelper to be
 * initialised first.
 */
package app.membercard

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.StringRes2
import app.views.DetailCardBinding
import locale.LanguageUtils
import price.PriceFormatter
import price.PriceFormatBuilder
import price.PriceFormatHelper
import theme.ThemeManager
import image.ImageLoader
import java.math.BigDecimal

class MemberCardViewHolder(itemView: View) : MemberCardBaseViewHolder(itemView) {

    /**
     * DetailCardBinding's arguments are positional, so their order must match its constructor. The
     * cast fails unless the row's root view is a ConstraintLayout, and a missing id throws when
     * the holder is created rather than when it is bound.
     */
    val binding = DetailCardBinding(
        itemView as ConstraintLayout,
        itemView.findRequired(IdRes2.barcode_bg),
        itemView.findRequired(IdRes2.barcode_group),
        itemView.findRequired(IdRes2.card_code),
        itemView.findRequired(IdRes2.card_container),
        itemView.findRequired(IdRes2.card_info_area),
        itemView.findRequired(IdRes2.card_title),
        itemView.findRequired(IdRes2.default_card_icon),
        itemView.findRequired(IdRes2.default_card_text),
        itemView.findRequired(IdRes2.delete),
        itemView.findRequired(IdRes2.icon_barcode),
        itemView.findRequired(IdRes2.member_card_layout),
        itemView.findRequired(IdRes2.member_small_card),
        itemView.findRequired(IdRes2.point),
        itemView.findRequired(IdRes2.point_group),
        itemView.findRequired(IdRes2.point_title),
        itemView.findRequired(IdRes2.point_transfer_arrow),
        itemView.findRequired(IdRes2.point_transfer_btn),
        itemView.findRequired(IdRes2.point_transfer_layout),
        itemView.findRequired(IdRes2.point_transform_value),
        itemView.findRequired(IdRes2.stored_value),
        itemView.findRequired(IdRes2.stored_value_arrow),
        itemView.findRequired(IdRes2.stored_value_btn),
        itemView.findRequired(IdRes2.stored_value_group),
        itemView.findRequired(IdRes2.stored_value_layout),
        itemView.findRequired(IdRes2.stored_value_title),
    )

    /**
     * Searches this view's descendants for the id and, if it is absent, throws a
     * NullPointerException that names the resource entry, so a layout mismatch fails at once with
     * a readable name.
     */
    private fun <T : View> View.findRequired(@IdRes id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${this.resources.getResourceName(id)}"
            )
    }

    val context: Context = itemView.context
    /**
     * Each callback is called with ?.invoke, so an unassigned callback turns the matching tap into
     * a no-op.
     */
    var onCardClick: ((MemberCardItem) -> Unit)? = null
    var onPointClick: ((MemberCardItem) -> Unit)? = null
    var onStoredValueClick: ((MemberCardItem) -> Unit)? = null
    override fun bind2(data: MemberCardItem) {
        with(binding) {
            cardTitle.text = data.subtitle
            cardCode.text = data.cardNumber
            // UI Switch by selected
            if (data.isSelected == true) {
                // set selected style
                defaultCardIcon.setTextColor(ThemeManager.theme().textColor)
                // Both selection branches set both text colors, so a recycled row never keeps the
                // colors of the other state.
                defaultCardText.setTextColor(Color.BLACK)
            } else {
                // set unSelected style
                defaultCardIcon.setTextColor(Color.parseColor("#DDDDDD"))
                defaultCardText.setTextColor(context.getColor(ColorResources.cms_color_black_20))
            }
            // The placeholder is shown during the load; if loading fails, DefaultImageCallback
            // puts the same default drawable back.
            ImageLoader.with(context).load(
                url = data.imageUrl,
                imageView = memberSmallCard,
                imagePlaceHolderResId = DrawableRes2.default_member_card,
                callback = DefaultImageCallback(this@MemberCardViewHolder)
            )
            // 綁定 member_card_layout onClickEvent
            if (data.showGroup == true) {
                // The barcode group and the card-layout tap go together: the layout is clickable
                // only while the barcode is visible.
                barcodeGroup.visibility = View.VISIBLE
                memberCardLayout.setOnClickListener {
                    onCardClick?.invoke(data)
                }
            } else {
                barcodeGroup.visibility = View.GONE
                memberCardLayout.setOnClickListener(null)
            }
            // delete icon
            if (data.hideDelete) {
                delete.visibility = View.GONE
                delete.setOnClickListener(null)
            } else {
                delete.visibility = View.VISIBLE
                delete.setOnClickListener {
                    onCardClick?.invoke(data)
                }
            }
            // A selected row ignores whole-row taps; only unselected rows forward them to
            // onCardClick.
            if (data.isSelected) {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener {
                    onCardClick?.invoke(data)
                }
            }
            // 點數區域
            if (data.showPointArea == true) {
                pointGroup.visibility = View.VISIBLE
                // When transfer is enabled, the button and arrow get the normal color and the
                // layout is clickable; otherwise they are greyed and the listener is removed.
                if (data.pointTransferEnabled == true) {
                    val color = context.getColor(ColorResources.cms_color_black_20)
                    pointTransferBtn.setTextColor(
                        color
                    )
                    pointTransferArrow.setTextColor(
                        color
                    )
                    pointTransferLayout.setOnClickListener {
                        onPointClick?.invoke(data)
                    }
                } else {
                    pointTransferBtn.setTextColor(Color.parseColor("#D8D8D8"))
                    pointTransferArrow.setTextColor(Color.parseColor("#D8D8D8"))
                    pointTransferLayout.setOnClickListener(null)
                }
                // A null point shows "-" in the same string template instead of a formatted zero.
                if (data.point != null) {
                    point.text = context.getString(
                        StringRes2.member_card_point_value,
                        PriceFormatter.formatPrice(data.point)
                    )
                } else {
                    point.text = context.getString(
                        StringRes2.member_card_point_value, "-"
                    )
                }
                point.applyRedTextColor()
                with(pointTransformValue) {
                    // Worked cases: if showPointTransferValue is false, the text is empty; 0 or
                    // 120 gives "/" plus formatPrice of that value; null or -5 gives "/" plus only
                    // the currency symbol and "-".
                    text = if (data.showPointTransferValue) {
                        if (data.pointTransferValue != null && data.pointTransferValue >= BigDecimal.ZERO) {
                            "/" + formatPrice(data.pointTransferValue)
                        } else {
                            val helper = checkNotNull(PriceFormatHelper.instance) {
                                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                            }
                            "/" + PriceFormatter(
                                LanguageUtils.getCurrencyInfo(helper.countryCodeProvider.currencyCode)
                            ).symbol + '-'
                        }
                    } else {
                        ""
                    }
                }
            } else {
                pointGroup.visibility = View.GONE
            }
            if (data.showStoredValueArea == true) {
                storedValueGroup.visibility = View.VISIBLE
                // A null stored value shows the currency symbol followed by "-", not
                // formatPrice(null), which would print zero.
                if (data.storedValue != null) {
                    storedValue.text = formatPrice(data.storedValue)
                } else {
                    val helper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    storedValue.text = PriceFormatter(
                        LanguageUtils.getCurrencyInfo(helper.countryCodeProvider.currencyCode)
                    ).symbol + '-'
                }
                storedValue.applyRedTextColor()
                // Stored value taps go to onStoredValueClick.
                storedValueLayout.setOnClickListener {
                    onStoredValueClick?.invoke(data)
                }
            } else {
                storedValueGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the regular red resource color through the current theme's tintedColor before
     * applying it.
     */
    fun TextView.applyRedTextColor() {
        this.setTextColor(
            ThemeManager.theme().tintedColor(
                this.context.getColor(ColorResources.cms_color_regularRed)
            )
        )
    }

    /**
     * Builds a PriceFormatter for the current currency code, passes LanguageUtils' exchange rate
     * for that code as currencyRate, and turns on the symbol. Throws IllegalStateException with
     * the init message while PriceFormatHelper.instance is null.
     */
    fun formatPrice(decimal: BigDecimal?): String {
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormat = PriceFormatter(
            LanguageUtils.getCurrencyInfo(formatHelper.countryCodeProvider.currencyCode)
        )
        // Null becomes zero, so callers that want "-" must test for null first, as bind2 does.
        val price = decimal ?: BigDecimal.ZERO
        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val countryCodeProvider = rateHelper.countryCodeProvider
        return PriceFormatBuilder(
            priceFormatter = priceFormat,
            price = price,
            currencyRate = LanguageUtils.getExchangeRate(
                countryCodeProvider,
                countryCodeProvider.currencyCode
            )
        ).apply {
            showSymbol = true
        }.toString()
    }
}
