/*
 * Turns delivery and payment data into rows added to one LinearLayout. Each add method creates or
 * inflates a single row, fills its title, icon and promotion, and appends it, so the order of
 * calls sets the order of rows. Titles and descriptions go through the same currency-amount
 * replacement. A promotion appears only when a matching display-setting detail exists and its end
 * time is still in the future. Taps on expandable rows reach collapseOthers through
 * DeliveryClickListener, which closes every other expandable child of the container.
 */
package app.deliverypayment.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bootstrap.AppContext
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.clicks.TaggedClickListener
import app.productpayment.PaymentDescriptionView
import app.productpayment.PaymentExpandableView
import app.views.ImageItemBinding
import payment.PayType
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import dimens.DimensUtils
import pricing.PriceReplacement
import theme.ColorUtils
import m4.DensityUtils
import textutils.Regex
import vp.StringUtils

/**
 * Builds the delivery and payment rows inside the given linear container.
 */
class DeliveryPaymentView2(
	mLinear: LinearLayout,
	mContext: Context,
	mStrategy: DeliveryPaymentStrategy
) {

	val container: LinearLayout = mLinear

	val context: Context = mContext

	val strategy: DeliveryPaymentStrategy = mStrategy

	/**
	 * This is nullable. When it is null, each add method that inflates a layout returns without
	 * adding a row.
	 */
	val inflater: LayoutInflater? = LayoutInflater.from(mContext)

	init {
		// Animates children changing size, such as an expandable row opening or closing. The call
		// is made directly on the container's LayoutTransition, so the container must already have
		// one.
		container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
	}

	@VisibleForTesting
	fun addDivider() {
		val line = ImageView(context).apply {
			layoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			)
			setBackgroundResource(DrawableRes2.line_listview_common)
		}
		container.addView(line)
	}

	fun addPaymentItem(
		icon: Int,
		title: String?,
		payType: PayType,
		payTypes: List<ShopPayTypeDisplaySettingDetail>
	) {
		// Inflated without a parent, so the layout root's own layout parameters are dropped and
		// addView gives the row the container's defaults.
		val root = inflater?.inflate(LayoutResources.product_deliverypayment_payment, null) ?: return

		val tvTitle = root.findViewById<TextView>(IdRes2.paymentTitle)
		val imgPayment = root.findViewById<ImageView>(IdRes2.paymentImage)
		val tvTag = root.findViewById<TextView>(IdRes2.paymentPromotionTag)
		val tvMessage = root.findViewById<TextView>(IdRes2.paymentPromotionMessage)

		imgPayment.setImageResource(icon)

		val cleanTitle = if (title.isNullOrEmpty()) {
			""
		} else {
			try {
				// Matches an amount after NT$, RM or HK$, with an optional space, ending on a
				// digit. In "Free over NT$1,000." it matches "NT$1,000" but not the final period.
				// Each match is replaced using PriceReplacement.replacement, and any exception
				// leaves the title blank.
				val pattern = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
				pattern.replace(title, PriceReplacement.replacement)
			} catch (e: Exception) {
				e.printStackTrace()
				""
			}
		}
		tvTitle.text = cleanTitle

		// The first detail whose payTypeDef converts to this payType wins; any later duplicates
		// are ignored.
		val payDetail = payTypes.firstOrNull { payType == PayType.fromDef(it.payTypeDef) }

		// The promotion shows only while its end time is strictly later than now. With no detail,
		// or one that has ended, both views are GONE and take no space.
		if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
			tvTag.visibility = View.VISIBLE
			tvMessage.visibility = View.VISIBLE

			bindPromoTag(
				promoTag = tvTag,
				promoMsg = tvMessage,
				displayText = payDetail.displayText,
				colorCode = payDetail.colorCode,
				linkUrl = payDetail.linkUrl
			)
		} else {
			tvTag.visibility = View.GONE
			tvMessage.visibility = View.GONE
		}

		container.addView(root)
	}

	fun addPayProfile(@DrawableRes icon: Int, title: String, payProfileType: PayProfileType?, payDetail: ShopPayTypeDisplaySettingDetail?) {
		// This row is built in code rather than inflated, so it is added even when the inflater is
		// null. Its promotion uses the view's own show and hide methods.
		val expandableView = PaymentDescriptionView(context)

		expandableView.icon.setImageResource(icon)
		expandableView.title.text = title

		var descWithPrice = payProfileType?.description
		// The description is made visible only when it is non-null, and an empty string still
		// shows an empty line. For null, the view's visibility is left unchanged.
		if (descWithPrice != null) {
			expandableView.descriptionText.visibility = View.VISIBLE
			descWithPrice = if (descWithPrice.isNullOrEmpty()) "" else {
				try {
					val pattern = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
					pattern.replace(descWithPrice, PriceReplacement.replacement)
				} catch (e: Exception) {
					e.printStackTrace()
					""
				}
			}
			expandableView.descriptionText.text = descWithPrice
		}

		// A null declaration becomes empty text. The LinkMovementMethod set on the next line lets
		// the links produced by linkify respond to taps.
		expandableView.expandableContent.text = PaymentDescriptionView.linkify(
			expandableView.expandableContent.context,
			payProfileType?.declaration ?: ""
		)
		expandableView.expandableContent.movementMethod = LinkMovementMethod.getInstance()

		if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
			expandableView.showPromotion(
				displayText = payDetail.displayText,
				colorCode = payDetail.colorCode,
				linkUrl = payDetail.linkUrl
			)
		} else {
			expandableView.hidePromotion()
		}

		expandableView.setIsExpandable(true)
		// Type 2 makes a tap collapse every other expandable row in the container.
		expandableView.setOnClickListener(DeliveryClickListener(this, 2))
		container.addView(expandableView)
	}

	fun addShippingItem(
		title: String?,
		@DrawableRes icon: Int,
		shippingDetail: ShopShippingTypeDisplaySettingDetail?
	) {
		// Passing the container with attachToRoot false gives the row layout parameters suited to
		// the container, while the add itself waits until every child is found. The cast fails if
		// the layout root is not a ConstraintLayout.
		val root = inflater?.inflate(LayoutResources.product_deliverypayment_shipping, container, false) ?: return
		val layout = root as ConstraintLayout

		// Each required child is looked up in turn; the id of the first missing one is reported
		var missingId = IdRes2.paymentImage
		val imgPayment = ViewBindings.findChildViewById<ImageView>(root, missingId)
		if (imgPayment != null) {
			missingId = IdRes2.paymentPromotionMessage
			val tvMessage = ViewBindings.findChildViewById<TextView>(root, missingId)
			if (tvMessage != null) {
				missingId = IdRes2.paymentPromotionTag
				val tvTag = ViewBindings.findChildViewById<TextView>(root, missingId)
				if (tvTag != null) {
					missingId = IdRes2.paymentTitle
					val tvTitle = ViewBindings.findChildViewById<TextView>(root, missingId)
					if (tvTitle != null) {
						ImageItemBinding(layout, layout, imgPayment, tvMessage, tvTag, tvTitle)

						val cleanTitle = if (title.isNullOrEmpty()) {
							""
						} else {
							try {
								val pattern = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
								pattern.replace(title, PriceReplacement.replacement)
							} catch (e: Exception) {
								e.printStackTrace()
								""
							}
						}
						tvTitle.text = cleanTitle
						imgPayment.setImageResource(icon)

						// Shipping promotions pass no link, so their message never gets the arrow
						// icon or a click handler.
						if (shippingDetail != null && shippingDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
							tvTag.visibility = View.VISIBLE
							tvMessage.visibility = View.VISIBLE

							bindPromoTag(
								promoTag = tvTag,
								promoMsg = tvMessage,
								displayText = shippingDetail.displayText,
								colorCode = shippingDetail.colorCode,
								linkUrl = null
							)
						} else {
							tvTag.visibility = View.GONE
							tvMessage.visibility = View.GONE
						}

						container.addView(layout)
						return
					}
				}
			}
		}
		// Reached only when a lookup returned null. missingId still holds that lookup's id, so the
		// message names the first absent child.
		val resourceName = root.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	fun addOverseasItem(title: String?, @DrawableRes icon: Int, position: Int, useOverseas: Boolean) {
		val root = inflater?.inflate(LayoutResources.product_deliverypayment_shipping_oversea, container, false) ?: return
		// A tap anywhere on the row opens the overseas page for this position and flag. Overseas
		// rows show no promotion.
		root.setOnClickListener(OverseasClickListener(position, useOverseas, this))

		val tvTitle = root.findViewById<TextView>(IdRes2.paymentTitle)
		val cleanTitle = if (title.isNullOrEmpty()) {
			""
		} else {
			try {
				val pattern = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
				pattern.replace(title, PriceReplacement.replacement)
			} catch (e: Exception) {
				e.printStackTrace()
				""
			}
		}
		tvTitle.text = cleanTitle

		val imgPayment = root.findViewById<ImageView>(IdRes2.paymentImage)
		imgPayment.setImageResource(icon)

		container.addView(root)
	}

	@VisibleForTesting
	fun addTagRow(tagText: Int) {
		// tagText is a string resource id. The row is a white, full-width band with its label
		// vertically centred at 11sp.
		val row = RelativeLayout(context).apply {
			layoutParams = RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
			)
			setBackgroundColor(Color.WHITE)
		}

		val tagTextView = TextView(context).apply {
			layoutParams = RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
			).apply {
				addRule(RelativeLayout.CENTER_VERTICAL)
			}
			text = context.getString(tagText)
			textSize = 11f
			setTextColor(context.getColor(ColorResources.pay_and_deliver_tag))
			gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
		}

		row.addView(tagTextView)
		// Padding is 16dp on the left and 8dp on the top and bottom, converted to pixels, with
		// none on the right.
		row.setPadding(
			DensityUtils.dpToPx(16f, AppContext.getResources().displayMetrics),
			DimensUtils.dpToPx(8f),
			0,
			DensityUtils.dpToPx(8f, AppContext.getResources().displayMetrics)
		)

		container.addView(row)
	}

	/**
	 * A tap on a row: an expandable row closes the others, any other row (the shipping coupon
	 * hint) opens the free-shipping coupons.
	 */
	fun addOnClick(view: View) {
		DeliveryClickListener(this, if (view is PaymentExpandableView) 0 else 4).onClick(view)
	}

	/**
	 * The comparison is by identity, so only the exact view passed in is left alone. Children that
	 * are not PaymentExpandableView are skipped, and the passed view is not expanded here.
	 */
	fun collapseOthers(expandedView: View) {
		for (i in 0 until container.childCount) {
			val child = container.getChildAt(i)
			if (child is PaymentExpandableView && child !== expandedView) {
				child.collapse()
			}
		}
	}

	/**
	 * Returns the first detail whose payTypeDef matches by StringUtils.equalsIgnoreCase, or null
	 * when none does. This compares raw def strings, unlike addPaymentItem, which compares PayType
	 * values.
	 */
	fun findPayType(payTypeDef: String, payTypes: List<ShopPayTypeDisplaySettingDetail>): ShopPayTypeDisplaySettingDetail? {
		return payTypes.firstOrNull { StringUtils.equalsIgnoreCase(payTypeDef, it.payTypeDef, true) }
	}

	fun findPayProfileType(payProfileTypeDef: String, profileTypes: List<PayProfileType>): PayProfileType? {
		return profileTypes.firstOrNull { StringUtils.equalsIgnoreCase(payProfileTypeDef, it.payProfileTypeDef, true) }
	}

	fun bindPromoTag(
		promoTag: TextView,
		promoMsg: TextView,
		displayText: List<String>,
		colorCode: String?,
		linkUrl: String?
	) {
		// Two or more entries fill the tag and then the message, and any extra entries are
		// ignored. With one entry only the tag is set, and the message keeps its previous text.
		// With none, neither view changes. For example, ["Sale", "10% off"] with a link gives the
		// tag "Sale" and the message "10% off" followed by the arrow icon.
		if (displayText.size >= 2) {
			promoTag.text = displayText[0]
			promoMsg.text = displayText[1]
			if (!linkUrl.isNullOrEmpty()) {
				val iconText = context.getString(StringRes2.icon_common_right)
				val linkIcon = buildIconSpan(iconText, promoMsg, context)
				promoMsg.append(linkIcon)
				promoMsg.setOnClickListener(TaggedClickListener(this, linkUrl))
			}
		} else if (displayText.size >= 1) {
			promoTag.text = displayText[0]
		}

		// The tag background and message text are colored only when ColorUtils.isColor accepts the
		// code; otherwise both keep their layout colors.
		if (ColorUtils.isColor(colorCode)) {
			promoTag.setBackgroundColor(Color.parseColor(colorCode))
			promoMsg.setTextColor(Color.parseColor(colorCode))
		}
	}

	companion object {
		@JvmStatic
		fun buildIconSpan(iconString: String, baselineText: TextView, mContext: Context): SpannableStringBuilder {
			val iconFont = Typeface.createFromAsset(mContext.assets, "fonts/iconEditor.ttf")
			val ssb = SpannableStringBuilder(iconString)
			ssb.setSpan(
				AlignedTypefaceSpan(iconString, iconFont, baselineText.lineHeight),
				0,
				iconString.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			return ssb
		}
	}
}
