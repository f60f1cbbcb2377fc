/*
 * Binds a product detail event to the header of a product page: an image pager with a fading page
 * indicator, a video button, the title, tags, prices, the favorite box, sale and purchase notes,
 * points-pay options, stock and sold counts, shipping or pickup notes, a review summary and a
 * virtual product description. bind is the single entry point. It reads the data once, then fills,
 * shows or hides each view, and calls connectViews to re-anchor views in the root ConstraintLayout
 * according to which siblings are visible. ImagePageChangeListener shares the animator field with
 * restartAlphaAnimation, so a drag cancels the fade and going idle restarts it. showShippingInfo,
 * showPreOrderInfo and getBookingDateDescription feed the shipping section.
 */
package product.detail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import banner.BannerItem
import app.clicks.TaggedClickListener
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductDisplayType
import com.torlanix.product.firstscreen.model.BookingDateType
import config.AppMode
import app.bootstrap.AppContext
import core.R
import databinding.ProductPagerBinding
import datetime.FormattedDate
import java.text.DecimalFormat
import product.pager.ProductPagerContract
import price.PointsPayFormatter
import price.PriceFormatHelper
import price.PriceFormatter
import locale.LanguageUtils
import productinfo.BookingDate
import og.ProductDetailEvent as ProductData
import product.firstscreen.handler.ProductFragmentHolder
import multitype.MultiTypeViewHolder
import regularorder.RegularOrderInfoClickListener
import product.review.ReviewSummaryFormatter
import setting.ProductDisplaySetting
import status.SalePageStatus
import date.DateFormatter
import ui.observers.RatingFormatter
import m4.DensityUtils

class ProductPagerViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {
  @JvmField var itemActionListener: OnItemActionListener? = null
  @JvmField var externalClickListener: FavoriteButton.OnExternalClickListener? = null
  /**
   * Holds the running indicator fade so that restartAlphaAnimation and a page drag can cancel it
   * before it finishes.
   */
  var animator: Animator? = null
  val context: Context = itemView.context
  /**
   * Declared before the init block, so it is already bound when ImagePageChangeListener is built
   * there and reads the indicator view from it.
   */
  @JvmField val binding: ProductPagerBinding = ProductPagerBinding.bind(itemView)
  @JvmField val pageChangeListener: ImagePageChangeListener

  /**
   * One adapter is reused across binds; bind clears and refills its list each time instead of
   * replacing it.
   */
  var adapter: ProductPagerContract = ProductPagerContract()
  /**
   * Copied onto the adapter at the start of bind, so assigning it afterwards only takes effect on
   * the next bind.
   */
  @JvmField var pagerListener: ProductPagerContract.PagerListener? = null

  @JvmField var callback: ProductPagerCallback? = null

  init {
    // The elevation is given in pixels; 1 is enough for the item to cast a shadow over siblings
    // with no elevation.
    ViewCompat.setElevation(itemView, 1f)
    pageChangeListener = ImagePageChangeListener()
  }

  override fun bind(o: Any?, pos: Int) {
    // A null item leaves every view as it was, while a non-null item of any other type makes this
    // cast throw ClassCastException.
    val data = o as ProductData?
    if (data != null) {
      val images = data.mainImageList
      val displayTagGroups = data.displayTagGroups ?: emptyList()

      // Restarting here makes the indicator fully visible for the new item, and it fades out again
      // after the delay.
      restartAlphaAnimation()

      adapter.listener = pagerListener
      val newBannerItemList = images.mapIndexed { index, productImage ->
        BannerItem(
            productImage.PicUrl,
            // only the first image carries the product badge
            if (index == 0) listOfNotNull(DisplayTagUtils.getProductBadgeImageUrl(displayTagGroups)) else emptyList()
        )
      }
      // The list is refilled and the change is notified before the adapter is attached below, so
      // the pager sees the new page count when it takes the adapter.
      with(adapter) {
        list.clear()
        list.addAll(newBannerItemList)
        notifyDataSetChanged()
      }

      // With no images the pager collapses completely and takes no layout space.
      binding.viewholderProductPagerPager.visibility = if (newBannerItemList.isEmpty()) View.GONE else View.VISIBLE

      // Set before onPageSelected is called below, because the indicator prints this value as the
      // total after the slash.
      pageChangeListener.pageCount = images.size
      with(binding.viewholderProductPagerPager) {
        // The previous page index is kept if it still exists. For example, currentItem 5 with 3
        // images gives lastIndex 2. With no images, lastIndex is -1.
        val position = if (currentItem >= images.size) {
          images.lastIndex
        } else {
          currentItem
        }
        adapter = this@ProductPagerViewHolder.adapter
        addOnPageChangeListener(pageChangeListener)
        currentItem = position

        // Called directly so the indicator text and the fragment page index match the clamped
        // position even when the pager dispatches no selection.
        pageChangeListener.onPageSelected(position)
      }
      with(binding.viewholderProductPagerYoutubeButton) {
        // The video link prefers youtubeUrl and falls back to videoUrl. A null, empty or
        // whitespace-only value hides the button.
        val tagId = data.youtubeUrl ?: data.videoUrl
        if (tagId.isNullOrBlank()) {
          visibility = View.GONE
        } else {
          // In restricted mode the button is still shown but gets no click listener from this
          // bind.
          if (!AppMode.current.isRestricted()) {
            setOnClickListener(TaggedClickListener(this@ProductPagerViewHolder, data))
          }
          visibility = View.VISIBLE
        }
      }
      with(binding.viewholderProductPagerTitleTextview) {
        val fmtDate = DateFormatter.formatTitle(data.title)
        text = fmtDate
      }

      with(binding.viewholderProductPagerTagLinearlayout) {
        val tags = data.tags
        if (tags.isNullOrEmpty()) {
          visibility = View.GONE
        } else {
          addTags(tags)
          visibility = View.VISIBLE
        }
      }
      with(binding.viewholderProductPagerPriceLayout) {
        // SKU products show a min–max range with suggested prices. Others show one price. Only the
        // first points-pay pair's price and points are passed in either case.
        if (data.hasSku) {
          setPriceRange(
            data.minPrice,
            data.maxPrice,
            data.minSuggestPrice,
            data.maxSuggestPrice,
            data.pointsPayPairsList.firstOrNull()?.pairsPrice,
            data.pointsPayPairsList.firstOrNull()?.pairsPoints
          )
        } else {
          setPrice(
            data.price,
            data.suggestPrice,
            data.pointsPayPairsList.firstOrNull()?.pairsPrice,
            data.pointsPayPairsList.firstOrNull()?.pairsPoints
          )
        }
      }

      // The on-sale line needs three conditions: the status is NoStart, a start time exists, and
      // the display setting allows it. Otherwise the on-sale views are left untouched.
      if (SalePageStatus.NoStart.name == data.statusDef && data.sellingStartDateTime.time != null) {
        if (ProductDisplaySetting(context).isOnSaleTimeVisible()) {
          val timeLong = data.sellingStartDateTime.timeLong
          val onSaleFormat = context.getString(R.string.product_onsale_title)
          val startDate = FormattedDate(timeLong)
          // Switches the date to a date-and-time form before it is put into the localized on-sale
          // title.
          startDate.useDateTimeFormat()
          binding.viewholderProductPagerOnsaleTextview.text = String.format(onSaleFormat, startDate)
          binding.viewholderProductPagerOnsaleContainer.visibility = View.VISIBLE
          binding.viewholderProductPagerOnsaleTextview.visibility = View.VISIBLE
        }
      }

      with(binding.viewholderProductPagerFavoritePopBox) {
        // A hidden favorite box is not configured at all. A shown one gets the title and first
        // image URL, each defaulting to an empty string, plus the price as a double.
        if (data.isHideFavorite) {
          visibility = View.GONE
        } else {
          setFrom(context.getString(R.string.ga_data_category_favorite_product_page))
          setViewType(context.getString(R.string.fa_sale_page))
          setProductInfo(
            data.title ?: "",
            data.price.toDouble(),
            null,
            data.mainImageList.firstOrNull()?.PicUrl ?: ""
          )
          setSalePage(data.salePageId, false)
          // The external click listener is forwarded only when one has been set on this holder.
          externalClickListener?.let { setOnExternalClickListener(it) }
        }
      }

      val isPurchaseExtra = data.isPurchaseExtra
      val purchaseExtraThreshold = data.purchaseExtraThreshold
      val isExcludeCyteRo = data.isExcludeCyteRo
      val isPointsPay = data.isPointsPay
      val pointsPayPairs = data.pointsPayPairsList
      // The threshold note appears only for purchase-extra items that have a threshold value.
      if (isPurchaseExtra && purchaseExtraThreshold != null) {
        val thresholdFormat = context.getString(R.string.product_annotation_purchase_extra_threshold)
        // checkNotNull throws IllegalStateException with this message if PriceFormatHelper.init()
        // has not run before the first bind.
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
          "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormatter = PriceFormatter(LanguageUtils.getCurrencyInfo(formatHelper.countryCodeProvider.currencyCode))
        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
          "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val currencyProvider = rateHelper.currencyProvider
        val rate = LanguageUtils.getExchangeRate(currencyProvider, currencyProvider.currencyCode)
        // The threshold is converted with the current currency's exchange rate before formatting.
        // For example, a threshold of 100 at rate 0.5 is formatted as 50. A copy of the
        // formatter's DecimalFormat is used, so the formatter itself is not changed.
        val thresholdPrice = (priceFormatter.decimalFormat.clone() as DecimalFormat)
          .format(purchaseExtraThreshold.multiply(rate))
        val thresholdText = String.format(thresholdFormat, thresholdPrice)
        binding.viewholderProductPagerPurchaseExtraThresholdLayout.visibility = View.VISIBLE
        binding.viewholderProductPagerPurchaseExtraThresholdTextview.text = thresholdText
      }

      // Four cases decide the note views. In the first branch the main layout is always hidden,
      // and the detail is shown only for points pay. In the else branch the main layout is always
      // shown, the detail follows isPointsPay, and the detail string differs from the first
      // branch's.
      if (!isExcludeCyteRo && !isPurchaseExtra) {
        if (isPointsPay) {
          binding.viewholderProductPagerExcludeCyteroLayout.visibility = View.GONE
          binding.viewholderProductPagerExcludeCyteroDetailLayout.visibility = View.VISIBLE
          binding.viewholderProductPagerExcludeCyteroDetailTextview.setText(
            R.string.product_plus_exclude_promotion_and_cytero_when_is_point_pay_product
          )
          // The points-pay detail sits 10dp below the price barrier whenever the main note is
          // hidden.
          connectViews(
            binding.viewholderProductPagerExcludeCyteroDetailLayout.id, ConstraintSet.TOP,
            binding.priceBarrier.id, ConstraintSet.BOTTOM,
            DensityUtils.dpToPx(10f, AppContext.getResources().displayMetrics)
          )
        } else {
          binding.viewholderProductPagerExcludeCyteroLayout.visibility = View.GONE
          binding.viewholderProductPagerExcludeCyteroDetailLayout.visibility = View.GONE
        }
      } else {
        if (isPointsPay) {
          binding.viewholderProductPagerExcludeCyteroLayout.visibility = View.VISIBLE
          binding.viewholderProductPagerExcludeCyteroDetailLayout.visibility = View.VISIBLE
          binding.viewholderProductPagerExcludeCyteroDetailTextview.setText(
            R.string.product_plus_exclude_promotion_when_is_point_pay_product
          )
        } else {
          binding.viewholderProductPagerExcludeCyteroLayout.visibility = View.VISIBLE
          binding.viewholderProductPagerExcludeCyteroDetailLayout.visibility = View.GONE
        }
        // For purchase-extra items the note sits 2dp under the threshold layout; otherwise it sits
        // 10dp under the price barrier.
        if (isPurchaseExtra) {
          connectViews(
            binding.viewholderProductPagerExcludeCyteroLayout.id, ConstraintSet.TOP,
            binding.viewholderProductPagerPurchaseExtraThresholdLayout.id, ConstraintSet.BOTTOM,
            DensityUtils.dpToPx(2f, AppContext.getResources().displayMetrics)
          )
        } else {
          connectViews(
            binding.viewholderProductPagerExcludeCyteroLayout.id, ConstraintSet.TOP,
            binding.priceBarrier.id, ConstraintSet.BOTTOM,
            DensityUtils.dpToPx(10f, AppContext.getResources().displayMetrics)
          )
        }
      }

      // Each points-pay pair becomes one tag text, listed in the same order as pointsPayPairsList.
      if (isPointsPay) {
        binding.viewholderProductPointsPayTitle.visibility = View.VISIBLE
        binding.viewholderProductPointsPayType.visibility = View.VISIBLE
        val pointsPayType = binding.viewholderProductPointsPayType
        val pointsPayTexts = ArrayList<String>()
        for (pairs in pointsPayPairs) {
          // Each pair destructures into its points and its price, in that order, matching the
          // PointsPayFormatter.format arguments.
          val (points, pairsPrice) = pairs
          val pointsUnit = context.getString(R.string.points)
          pointsPayTexts.add(PointsPayFormatter.format(points, pointsUnit, pairsPrice))
        }
        // The arguments after the texts are a color, a 12f size and two more colors, as addTags
        // defines them.
        pointsPayType.addTags(
          pointsPayTexts,
          context.getColor(R.color.cms_color_black_20),
          12f,
          context.getColor(R.color.cms_color_black_94),
          context.getColor(R.color.cms_color_black_94)
        )
      } else {
        binding.viewholderProductPointsPayTitle.visibility = View.GONE
        binding.viewholderProductPointsPayType.visibility = View.GONE
      }

      val isShowStockQty = data.isShowStockQty
      val isShowSoldQty = data.isShowSoldQty
      val hasSku = data.hasSku
      val stockQty = data.stockQty
      val soldQty = data.soldQty
      val statusDef = data.statusDef
      val soldView = binding.viewholderProductSoldAmountTextview
      // The sold count is shown whenever the flag is set, even when it is zero.
      if (isShowSoldQty) {
        soldView.visibility = View.VISIBLE
        val soldFormat = soldView.context.getString(R.string.product_already_sold)
        soldView.text = String.format(soldFormat, soldQty.toString())
      } else {
        soldView.visibility = View.GONE
      }
      // Stock is shown only when all four conditions hold: the flag is on, the item has no SKU,
      // the stock is above zero, and the sale has started. For example, a stock of 0 or a NoStart
      // status hides it.
      if (isShowStockQty && !hasSku && stockQty > 0 && SalePageStatus.NoStart.name != statusDef) {
        val stockFormat = context.getString(R.string.product_stock_qty)
        binding.viewholderProductStockTextview.text = String.format(stockFormat, stockQty.toString())
        binding.viewholderProductStockTextview.visibility = View.VISIBLE
        // The stock text is stacked 2dp below the sold count when that is visible; otherwise it
        // sits 12dp below the points-pay tags.
        if (isShowSoldQty) {
          connectViews(
            binding.viewholderProductStockTextview.id, ConstraintSet.TOP,
            binding.viewholderProductSoldAmountTextview.id, ConstraintSet.BOTTOM,
            DensityUtils.dpToPx(2f, AppContext.getResources().displayMetrics)
          )
        } else {
          connectViews(
            binding.viewholderProductStockTextview.id, ConstraintSet.TOP,
            binding.viewholderProductPointsPayType.id, ConstraintSet.BOTTOM,
            DensityUtils.dpToPx(12f, AppContext.getResources().displayMetrics)
          )
        }
      } else {
        binding.viewholderProductStockTextview.visibility = View.GONE
      }

      val majorList = data.majorList
      // Only the first major entry drives the shipping notes, and only when
      // shippingInfoDisabledType is 0. A ShippingTypeDef outside 1 to 8 shows nothing.
      if (!majorList.isNullOrEmpty() && data.shippingInfoDisabledType == 0) {
        val major = majorList.firstOrNull()
        val hasBookingDate = data.hasBookingDate
        if (major != null) {
          when (major.ShippingTypeDef) {
            // Type 1 shows only a booking-date note and nothing when there is no booking date.
            1 -> if (hasBookingDate) {
              showShippingInfo(getBookingDateDescription(data))
            }
            // Type 2 without a booking date needs ShippingDate; if that is null, neither note
            // appears.
            2 -> if (hasBookingDate) {
              showPreOrderInfo(context.getString(R.string.product_shipping_type_pre_order))
              showShippingInfo(getBookingDateDescription(data))
            } else {
              val shippingDate = major.ShippingDate
              if (shippingDate != null) {
                val dateText = FormattedDate(shippingDate).toString()
                showPreOrderInfo(context.getString(R.string.product_shipping_type_pre_order))
                val infoFormat = context.getString(R.string.product_annotaion_shippingInfo_for_type2)
                showShippingInfo(String.format(infoFormat, dateText))
              }
            }
            // Type 3 prefers the booking date, then waiting days, and finally a "not set" text
            // placed in the type view instead of the info view.
            3 -> if (hasBookingDate) {
              showShippingInfo(getBookingDateDescription(data))
              showPreOrderInfo(context.getString(R.string.product_shipping_type_customize))
            } else if (major.ShippingWaitingDays != null) {
              val infoFormat = context.getString(R.string.product_annotaion_shippingInfo_for_type3_or_type6)
              showShippingInfo(String.format(infoFormat, major.ShippingWaitingDays))
            } else {
              showPreOrderInfo(context.getString(R.string.product_annotaion_shippingInfo_for_type3_not_set))
            }
            // Type 4 always shows the specify label, and the info text is either the booking date
            // or a fixed string.
            4 -> {
              if (hasBookingDate) {
                showShippingInfo(getBookingDateDescription(data))
              } else {
                showShippingInfo(context.getString(R.string.product_annotaion_shippingInfo_for_type4))
              }
              showPreOrderInfo(context.getString(R.string.product_shipping_type_specify))
            }
            // Type 5 formats both start and end dates into one string. It is skipped entirely when
            // the start date is null.
            5 -> if (major.ShippingDate != null) {
              showPreOrderInfo(context.getString(R.string.product_shipping_type_pre_order))
              val infoFormat = context.getString(R.string.product_annotaion_shippingInfo_for_type5)
              showShippingInfo(
                String.format(infoFormat, FormattedDate(major.ShippingDate), FormattedDate(major.ShippingEndDate))
              )
            }
            // Type 6 shows the pre-order label only when there is a booking date or waiting days;
            // the "not set" text goes alone into the info view.
            6 -> if (hasBookingDate) {
              showPreOrderInfo(context.getString(R.string.product_shipping_type_pre_order))
              showShippingInfo(getBookingDateDescription(data))
            } else if (major.ShippingWaitingDays == null) {
              showShippingInfo(context.getString(R.string.product_annotaion_shippingInfo_for_type6_not_set))
            } else {
              showPreOrderInfo(context.getString(R.string.product_shipping_type_pre_order))
              val infoFormat = context.getString(R.string.product_annotaion_shippingInfo_for_type3_or_type6)
              showShippingInfo(String.format(infoFormat, major.ShippingWaitingDays))
            }
            // Type 7 always shows the regular-order title and description. The provider decides
            // the styling and whether the info link and divider appear.
            7 -> {
              binding.regularOrderInstructionTitle.visibility = View.VISIBLE
              binding.productOrderTypeDescription.visibility = View.VISIBLE
              binding.regularOrderInstructionTitle.text = context.getString(R.string.product_what_is_regular_order)
              // For the GameBall provider the "what is this" link opens regular-order info. For
              // others, the link and divider are hidden and the frequency text is shown only when
              // present.
              if (data.regularOrderProvider == RegularOrderProvider.GameBall) {
                binding.regularOrderInstructionTitle.setTextColor(context.getColor(R.color.cms_text_default_color))
                binding.regularOrderInstructionTitle.textSize = 14f
                binding.productOrderTypeDescription.textSize = 12f
                binding.productOrderTypeDescription.text =
                  context.getString(R.string.product_regular_order_description_v2)
                binding.productWhatIsThisOrder.visibility = View.VISIBLE
                binding.productWhatIsThisOrder.setOnClickListener(RegularOrderInfoClickListener(this))
                binding.productRegularOrderDivider.visibility = View.VISIBLE
              } else {
                binding.productRegularOrderDivider.visibility = View.GONE
                binding.productWhatIsThisOrder.visibility = View.GONE
                binding.productOrderTypeDescription.textSize = 14f
                binding.productOrderTypeDescription.text =
                  context.getString(R.string.product_regular_order_description)
                if (major.OrderFrequencySelectionDesc != null) {
                  showPreOrderInfo(context.getString(R.string.product_shipping_type_regular_order))
                  showShippingInfo(major.OrderFrequencySelectionDesc)
                }
              }
            }
            // Type 8 shows the pickup expiry title and description, then always shows the refund
            // title and text.
            8 -> {
              binding.regularOrderInstructionTitle.visibility = View.VISIBLE
              binding.productOrderTypeDescription.visibility = View.VISIBLE
              binding.regularOrderInstructionTitle.text =
                context.getString(R.string.product_partial_pickup_expire_title)
              val pickupPeriodDays = major.PickupPeriodDays
              var cartonQty = "0"
              // A negative PickupPeriodDays selects the "unlimit" texts. Among those, SKU items
              // get plain text, while the others get a highlighted carton quantity.
              if (pickupPeriodDays < 0) {
                if (data.hasSku) {
                  binding.productOrderTypeDescription.text =
                    context.getString(R.string.product_partial_pickup_no_expired_date_no_sku_description)
                } else {
                  val deadlineFormat =
                    context.getString(R.string.product_partial_pickup_deadline_description_unlimit)
                  data.skuPropertySets.firstOrNull()?.let { cartonQty = it.CartonQty.toString() }
                  // findArgPositions gives the offset where the argument lands in the formatted
                  // text, and the span covers its length. For example, cartonQty "12" at offset 30
                  // is colored from 30 to 32. first() throws if no position is returned.
                  val start = DateFormatter.findArgPositions(deadlineFormat, cartonQty).first()
                  val end = cartonQty.length + start
                  val builder = SpannableStringBuilder(String.format(deadlineFormat, cartonQty))
                  val color = ContextCompat.getColor(context, R.color.cms_color_regularRed)
                  builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                  binding.productOrderTypeDescription.text = builder
                }
              } else if (data.hasSku) {
                val expireFormat =
                  context.getString(R.string.product_partial_pickup_expire_description_has_sku)
                val daysText = String.format(context.getString(R.string.unit_days), pickupPeriodDays)
                // If the days text is not located, the highlight starts at offset 0 but keeps the
                // days text length.
                val start = DateFormatter.findArgPositions(expireFormat, daysText).firstOrNull() ?: 0
                val builder = SpannableStringBuilder(String.format(expireFormat, daysText))
                val color = context.getColor(R.color.cms_color_regularRed)
                builder.setSpan(
                  ForegroundColorSpan(color), start, daysText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.productOrderTypeDescription.text = builder
              } else {
                val expireFormat =
                  context.getString(R.string.product_partial_pickup_expire_description_no_sku)
                // cartonQty stays "0" when there are no SKU property sets.
                if (data.skuPropertySets.isNotEmpty()) {
                  cartonQty = "${data.skuPropertySets[0].CartonQty}"
                }
                val daysText = String.format(context.getString(R.string.unit_days), pickupPeriodDays)
                // Two positions are expected, one for the carton quantity and one for the days
                // text, and each is highlighted separately.
                val positions = DateFormatter.findArgPositions(expireFormat, cartonQty, daysText)
                val builder = SpannableStringBuilder(String.format(expireFormat, cartonQty, daysText))
                builder.setSpan(
                  ForegroundColorSpan(context.getColor(R.color.cms_color_regularRed)),
                  positions[0], cartonQty.length + positions[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                  ForegroundColorSpan(context.getColor(R.color.cms_color_regularRed)),
                  positions[1], daysText.length + positions[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.productOrderTypeDescription.text = builder
              }
              binding.productPartialPickupLimitTitle.visibility = View.VISIBLE
              binding.productPartialPickupLimitDescription.visibility = View.VISIBLE
              binding.productPartialPickupLimitTitle.text =
                context.getString(R.string.product_partial_pickup_refund_title)
              binding.productPartialPickupLimitDescription.text =
                context.getString(R.string.product_partial_pickup_refund_description)
            }
          }
        }
      }

      val buyerListUrl = data.buyerListUrl
      // A null or empty buyer list URL hides the link; otherwise a click passes the URL to the
      // tagged listener.
      if (!buyerListUrl.isNullOrEmpty()) {
        binding.viewholderProductPagerBuyerListTextview.setOnClickListener(TaggedClickListener(this, buyerListUrl))
        binding.viewholderProductPagerBuyerListTextview.visibility = View.VISIBLE
      } else {
        binding.viewholderProductPagerBuyerListTextview.visibility = View.GONE
      }

      val reviewPreview = data.salePageReviewPreview
      val salePageId = data.salePageId
      // The header is shown only when reviews are enabled and the count is positive. The rating
      // and summary below are filled either way.
      if (reviewPreview.isEnabled && reviewPreview.reviewCount > 0) {
        binding.productReviewHeader.root.visibility = View.VISIBLE
      } else {
        binding.productReviewHeader.root.visibility = View.GONE
      }
      binding.productReviewHeader.productReviewHeaderStarLevel.text = RatingFormatter.format(reviewPreview.rating, 1)
      // Needed so that clickable spans in the review summary respond to taps.
      binding.productReviewHeader.productReviewHeaderReviewsQty.movementMethod = LinkMovementMethod.getInstance()
      binding.productReviewHeader.productReviewHeaderReviewsQty.text = ReviewSummaryFormatter.createReviewSummary(
        context,
        reviewPreview.reviewCount,
        salePageId.toString(),
        ReviewCountClickAction(this, salePageId)
      )

      // A virtual product shows a description only for the EVoucher or NFT display type, each with
      // its own text and "more" action. Every other case hides the view.
      val firstMajor = data.majorList.firstOrNull()
      val productTypeDef = ProductTypeDef.from(firstMajor?.ProductTypeDef)
      val displayType = VirtualProductDisplayType.from(firstMajor?.VirtualProductDisplayTypeDef)
      val descriptionView = binding.customVirtualProductDescriptionView
      if (productTypeDef == ProductTypeDef.Virtual) {
        when (displayType) {
          VirtualProductDisplayType.EVoucher -> {
            descriptionView.visibility = View.VISIBLE
            descriptionView.setDescription(context.getString(R.string.product_e_voucher_direction_description))
            descriptionView.setOnClickMoreText(EVoucherDescriptionAction(this))
          }
          VirtualProductDisplayType.NFT -> {
            descriptionView.visibility = View.VISIBLE
            descriptionView.setDescription(context.getString(R.string.product_nft_direction_description))
            descriptionView.setOnClickMoreText(NFTDescriptionAction(this))
          }
          else -> descriptionView.visibility = View.GONE
        }
      } else {
        descriptionView.visibility = View.GONE
      }
    }
  }

  /**
   * Builds the booking-date note used by shipping types 1, 2, 3, 4 and 6.
   */
  fun getBookingDateDescription(data: ProductData): String {
    val earlyDays = data.bookingEarlyDays
    val startDate = data.bookingStartDate
    val endDate = data.bookingEndDate
    val bookingDate = BookingDate(earlyDays, startDate, endDate)
    // A range is used only when both the start and end dates are present. Otherwise early days
    // apply. For example, a start with no end falls back to EARLY.
    val type = if (startDate != null && endDate != null) BookingDateType.RANGE else BookingDateType.EARLY
    return if (type == BookingDateType.RANGE) {
      val rangeFormat = context.getString(R.string.product_booking_date_by_range_description)
      String.format(rangeFormat, bookingDate.displayDate())
    } else if (earlyDays == 0) {
      context.getString(R.string.product_booking_date_by_early_description_tomorrow)
    } else {
      val earlyFormat = context.getString(R.string.product_booking_date_by_early_description)
      String.format(earlyFormat, bookingDate.displayDate())
    }
  }

  /**
   * Any running fade is cancelled first so that two animators never drive alpha together. The new
   * fade waits 3000 ms, then drops the indicator from 1 to 0 over 50 ms.
   */
  fun restartAlphaAnimation() {
    animator?.cancel()
    val fadeOut = ObjectAnimator.ofFloat(binding.viewholderProductPagerIndicator, "alpha", 1f, 0f)
    fadeOut.startDelay = 3000
    fadeOut.duration = 50
    fadeOut.start()

    animator = fadeOut
  }

  fun showShippingInfo(info: String) {
    with(binding.viewholderProductPagerShippingInfoTextview) {
      visibility = View.VISIBLE
      text = info
    }
  }

  fun showPreOrderInfo(info: String) {
    with(binding.viewholderProductPagerShippingTypeTextview) {
      visibility = View.VISIBLE
      text = info
    }
  }

  /**
   * Copies the root layout's current constraints, changes one connection and applies them back.
   * Each call starts from the live state, so earlier calls are kept. The margin is in pixels.
   */
  fun connectViews(viewId1: Int, attr1: Int, viewId2: Int, attr2: Int, margin: Int) {
    ConstraintSet().apply {
      clone(binding.viewholderProductPagerLayout)
      connect(viewId1, attr1, viewId2, attr2, margin)
      applyTo(binding.viewholderProductPagerLayout)
    }
  }

  /**
   * Returns the dp value converted to pixels as a Float, using this view's display metrics.
   */
  fun dpToPx(dp: Int): Float {
    return DensityUtils.dpToPxFloat(dp.toFloat(), context.resources.displayMetrics)
  }

  interface OnItemActionListener

  inner class ImagePageChangeListener : ViewPager.OnPageChangeListener {
    var pageCount: Int = 0
    val indicator: TextView = binding.viewholderProductPagerIndicator

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
      // Idle restarts the delayed fade. Dragging or settling cancels it and shows the indicator at
      // full opacity.
      if (state == ViewPager.SCROLL_STATE_IDLE) {
        restartAlphaAnimation()
      } else {
        animator?.cancel()

        with(indicator) {
          alpha = 1f
        }
      }
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
      with(indicator) {
        // Shows a 1-based position over the total. For example, position 0 with 4 pages reads
        // "1/4".
        text = "${position + 1}/$pageCount"
      }
      // callback must be a ProductFragmentHolder; any other implementation makes this cast
      // throw ClassCastException when a page is selected.
      callback?.let {
        (it as ProductFragmentHolder).fragment.pageIndex = position
      }
    }
  }

  interface ProductPagerCallback
}
