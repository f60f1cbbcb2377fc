/*
 * Shows a product's payment and delivery options under a loading indicator. The layout is a
 * content column plus a progress bar. When the view is attached to a window, a coroutine on the
 * main thread reads the shop's pay and shipping display settings and passes them to
 * renderDeliveryPayment. That method wraps the content column in a DeliveryPaymentView2 and adds
 * rows in the order of the sale page's own lists: a payment section first, then a shipping
 * section. Finally it hides the progress bar. salePage must be assigned before attachment, because
 * it is only read when that coroutine runs.
 */
package app.deliverypayment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.WebApiClient
import app.bootstrap.R
import app.productpayment.BankPaymentView
import app.productpayment.ExpandableDescriptionView
import app.views.LoadingBinding
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import config.AppConfig
import crash.CrashReporter
import cytero.CardListResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payment.PayType
import payment.PayType.*
import api.ApiReturnCode as ReturnCodeDef
import shipping.ShippingMethod

class DeliveryPaymentView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

  /**
   * Set in init and cleared on detach. Every later read goes through ?., so work that finishes
   * after detach skips the view changes instead of touching released views.
   */
  private var binding: LoadingBinding?
  private val job = Job()
  /**
   * Dispatchers.Main keeps the launched work, including every addView in renderDeliveryPayment, on
   * the UI thread. The parent job lets onDetachedFromWindow cancel it.
   */
  private val scope = CoroutineScope(job + Dispatchers.Main)

  /**
   * Passed unchecked into SalePageShippingInfo, so a null here reaches that constructor as null.
   */
  @JvmField var salePage: SalePageWrapper? = null

  init {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.product_deliverypayment_dialog, this, false)
    addView(view)
    // Bind the inflated children by hand; a missing one fails with its resource name
    val contentLayoutId = R.id.layout_product_delivery_payment_delivery_linearlayout
    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, contentLayoutId)
    val progressBarId = R.id.layout_product_delivery_progressbar
    // The progress bar is looked up only when the content layout was found. So when both are
    // absent, the exception names the content layout's id.
    val progressBar = contentLayout?.let { ViewBindings.findChildViewById<ProgressBar>(view, progressBarId) }
    if (contentLayout == null || progressBar == null) {
      // Example: content layout found but progress bar absent gives progressBarId, and the message
      // carries that id's full resource name.
      val missingId = if (contentLayout == null) contentLayoutId else progressBarId
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    // The binding keeps the root, content column and progress bar together, so later code can
    // clear all three references at once on detach.
    binding = LoadingBinding(view as LinearLayout, contentLayout, progressBar)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A failure anywhere in loading or rendering is logged. Rendering then stops partway, and the
    // progress bar is hidden.
    scope.launch {
      runCatching {
        // The shop id is read when the coroutine starts, not when the view is constructed.
        val shopId = AppConfig.AppSettingsInstance.shopId
        // Both the pay and the shipping settings are shown.
        val shippingPayDisplayResponse =
          WebApiClient.getShopPayShippingTypeDisplaySettingList(shopId, "All")
        // Only API0001 counts as success. Any other return code falls through to the empty-data
        // branch rather than failing.
        if (ReturnCodeDef.from(shippingPayDisplayResponse.returnCode) == ReturnCodeDef.API0001) {
          renderDeliveryPayment(this@DeliveryPaymentView, salePage, shippingPayDisplayResponse.data)
        } else {
          // Both lists here are empty but not null, so both sections still render from the sale
          // page's own lists. Every display-setting lookup then finds nothing, for example
          // shippingTypeDetail becomes null for every shipping row.
          renderDeliveryPayment(this@DeliveryPaymentView, salePage, ShopPayShippingData(emptyList(), emptyList()))
        }
      }.onFailure {
        // runCatching catches every Throwable, including the CancellationException raised when
        // detach cancels the job, so that is logged as well. Rows added before the failure stay in
        // the container.
        CrashReporter.logException(it)
        // After a detach the binding is null and this line changes nothing.
        binding?.progressBar?.visibility = View.GONE
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Clearing the binding makes renderDeliveryPayment's let blocks skip if the coroutine is still
    // running, and makes its final progress-bar update a no-op.
    binding = null
    job.cancel()
  }

  companion object {
    /**
     * Adds rows in two sections. Each section runs only when its display-setting list is non-null
     * and the sale page's matching list is non-empty. Rows appear in the order of the sale page's
     * lists; the display settings only decorate them. The progress bar is hidden at the end
     * whether or not anything was added.
     */
    private fun renderDeliveryPayment(
      deliveryPaymentDialog: DeliveryPaymentView,
      salePageWrapper: SalePageWrapper?,
      shopPayShippingData: ShopPayShippingData?,
    ) {
      // With no binding or no content column nothing is rendered, and control goes straight to the
      // progress-bar line.
      deliveryPaymentDialog.binding?.contentLayout?.let { contentLayout ->
        DeliveryPaymentView2(
          contentLayout,
          deliveryPaymentDialog.context, SalePageShippingInfo(salePageWrapper)
        ).also { deliveryPayment ->
          shopPayShippingData?.shopPayTypeDisplaySettingDetailList?.let { payTypeDisplaySettingList ->
            if (deliveryPayment.strategy.salePage.payProfileTypeDefList.isNotEmpty()) {
              // Divider and title are added only when the sale page lists at least one pay type,
              // so an empty list leaves no empty header.
              deliveryPayment.addDivider()
              deliveryPayment.addTagRow(R.string.product_payment_desc_title)
              // Each raw pay-type string is mapped through PayType.from. Values matched by the
              // else branch add no row. Example: ["CreditCardInstallment", "ATM"] with three
              // installment entries adds three bank rows and then one ATM row. A repeated value
              // adds its rows again.
              deliveryPayment.strategy.salePage.payProfileTypeDefList.indices.forEach { i ->
                when (val type = PayType.from(deliveryPayment.strategy.salePage.payProfileTypeDefList[i])) {
                  // One bank row per installment entry rather than per pay type, so an empty
                  // installmentList adds nothing for this type.
                  CreditCardInstallment -> {
                    deliveryPayment.strategy.salePage.installmentList.forEach {
                      deliveryPayment.run {
                        BankPaymentView(this.context).apply {
                          // The wrapper carries CreditCardInstallment.value with the installment's
                          // display name, banks and interest flag.
                          val bankWrapper = BankListWrapper(
                            CreditCardInstallment.value,
                            it.displayName,
                            it.bankList,
                            it.isHasInterest
                          )
                          // Each bank row gets the full display-setting list alongside its
                          // wrapper.
                          bindBankList(bankWrapper, payTypeDisplaySettingList)
                          // Clicks go to DeliveryPaymentView2.addOnClick, the same handler the
                          // other row kinds use.
                          setOnClickListener { view -> addOnClick(view) }
                          container.addView(this)
                        }
                      }
                    }
                  }
                  // The simple pay types share this path: icon, label, the PayType and the
                  // display-setting list are handed to addPaymentItem.
                  Family -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_fami,
                      deliveryPayment.context.getString(R.string.delivery_family),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  CreditCardOnce -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_creditcard,
                      deliveryPayment.context.getString(R.string.delivery_creditcard),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  CreditCardOnce_Razer -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_creditcard,
                      deliveryPayment.context.getString(R.string.delivery_creditcard_razor),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  SevenEleven -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_711,
                      deliveryPayment.context.getString(R.string.delivery_711),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  ATM -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_atm,
                      deliveryPayment.context.getString(R.string.delivery_atm),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  CashOnDelivery -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_cashondelivery,
                      deliveryPayment.context.getString(R.string.delivery_cash_on_delivery),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  LinePay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_line,
                      deliveryPayment.context.getString(R.string.delivery_line_pay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  GlobalPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_ewallet,
                      deliveryPayment.context.getString(R.string.delivery_online_payment),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  // Adds one bank row per pay profile whose payProfileTypeDef equals
                  // CathayPay.value, ignoring case. Two matching profiles give two rows; none
                  // gives no row.
                  CathayPay -> {
                    deliveryPayment.strategy.payProfileTypes
                      .filter { CathayPay.value.equals(it.payProfileTypeDef, true) }
                      .forEach { payProfileType ->
                        deliveryPayment.run {
                          BankPaymentView(context).apply {
                            // A null displayString or limitedBanks throws here. The runCatching in
                            // onAttachedToWindow logs it, and no further rows are added.
                            val bankWrapper = BankListWrapper(
                              CathayPay.value,
                              payProfileType.displayString!!,
                              payProfileType.limitedBanks!!,
                              false
                            )
                            // Same binding and click path as the installment rows, with the
                            // interest flag fixed to false.
                            bindBankList(bankWrapper, payTypeDisplaySettingList)
                            setOnClickListener { view -> addOnClick(view) }
                            container.addView(this)
                          }
                        }
                      }
                  }
                  // Stripe and Checkout.com produce identical rows, with the same icon and the
                  // same label.
                  CreditCardOnceStripe,
                  CheckoutDotCom -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_creditcard,
                      deliveryPayment.context.getString(R.string.delivery_stripe_pay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  GooglePay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_googlepay,
                      deliveryPayment.context.getString(R.string.pay_type_googlepay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PXPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_pxpay,
                      deliveryPayment.context.getString(R.string.pay_type_pxpay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  JKOPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_jkopay,
                      deliveryPayment.context.getString(R.string.pay_type_jkopay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  ICashPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_icashpay,
                      deliveryPayment.context.getString(R.string.pay_type_icashpay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  EasyWallet -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_easywallet,
                      deliveryPayment.context.getString(R.string.pay_type_easywallet),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  AliPayHK -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_alipayhk,
                      deliveryPayment.context.getString(R.string.pay_type_alipayhk),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  WeChatPayHK -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_wechatpayhk,
                      deliveryPayment.context.getString(R.string.pay_type_wechatpayhk),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PayMe -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.ic_icon_pay_type_payme,
                      deliveryPayment.context.getString(R.string.pay_type_payme),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  CustomOfflinePayment -> {
                    // Null when no display setting matches, which later selects hidePromotion.
                    val customOfflinePaymentDetail = deliveryPayment.findPayType(
                      CustomOfflinePayment.value,
                      payTypeDisplaySettingList
                    )
                    // The last matching profile wins; a missing description shows as empty text
                    val payProfileTypeDescription =
                      deliveryPayment.strategy.payProfileTypes.lastOrNull { it.payProfileTypeDef == CustomOfflinePayment.value }?.description
                        ?: ""
                    // This row is built by hand instead of through addPaymentItem because it shows
                    // the profile description and its expand behaviour.
                    ExpandableDescriptionView(deliveryPayment.context).apply {
                      setIsExpandable(false)
                      icon.setImageResource(R.drawable.ic_custom_offline_payment)
                      title.text = context.getString(R.string.pay_type_custom_offline)
                      descriptionText.visibility = View.VISIBLE
                      descriptionText.text = payProfileTypeDescription
                      descriptionText.ellipsize = TextUtils.TruncateAt.END
                      descriptionText.maxLines = 1
                      // post defers the check until after layout. Before that
                      // descriptionText.layout is null, and the ?: 0 keeps the row non-expandable.
                      descriptionText.post {
                        // Only let the row expand when the one-line description got cut off
                        if ((descriptionText.layout?.getEllipsisCount(0) ?: 0) > 0) {
                          setIsExpandable(true)
                        }
                      }
                      // The expandable area starts empty and hidden; setIsExpandable controls
                      // whether the row can open it.
                      expandableContent.text = ""
                      expandableContent.visibility = View.GONE
                      // The promotion is shown only while the detail's end time, compared as epoch
                      // milliseconds, lies after the current time. Example: an end time one minute
                      // ago calls hidePromotion.
                      if (customOfflinePaymentDetail != null && customOfflinePaymentDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                        showPromotion(customOfflinePaymentDetail.displayText, customOfflinePaymentDetail.colorCode, null)
                      } else {
                        hidePromotion()
                      }
                      // Inside apply, this is the ExpandableDescriptionView, so the handler is
                      // reached through deliveryPayment explicitly.
                      setOnClickListener { view -> deliveryPayment.addOnClick(view) }
                      // this@apply names the row itself, not the outer DeliveryPaymentView2.
                      deliveryPayment.container.addView(this@apply)
                    }
                  }
                  PayType.Aftee -> {
                    // Aftee, Atome and OnlineBank use addPayProfile. It receives both the
                    // pay-profile lookup and the display-setting lookup, each matched on
                    // type.value, and either may be absent.
                    deliveryPayment.addPayProfile(
                      R.drawable.icon_pay_aftee,
                      deliveryPayment.context.getString(R.string.pay_type_aftee),
                      deliveryPayment.findPayProfileType(type.value, deliveryPayment.strategy.payProfileTypes
                        ?: emptyList()),
                      deliveryPayment.findPayType(type.value, payTypeDisplaySettingList)
                    )
                  }
                  PayType.Atome -> {
                    deliveryPayment.addPayProfile(
                      R.drawable.icon_pay_atome,
                      deliveryPayment.context.getString(R.string.pay_type_atome),
                      deliveryPayment.findPayProfileType(type.value, deliveryPayment.strategy.payProfileTypes
                        ?: emptyList()),
                      deliveryPayment.findPayType(type.value, payTypeDisplaySettingList)
                    )
                  }
                  PayType.HiLife -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_delivery_hilife,
                      deliveryPayment.context.getString(R.string.pay_type_hilife),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PayType.PoyaPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_poya,
                      deliveryPayment.context.getString(R.string.pay_type_poyapay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PayType.BoCPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_boc,
                      deliveryPayment.context.getString(R.string.pay_type_bocpay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  UnionPay_EftPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_unionpay,
                      deliveryPayment.context.getString(R.string.pay_type_union_pay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PXPayPlus -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_pxpayplus,
                      deliveryPayment.context.getString(R.string.pay_type_pxpayplus),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  PayType.PlusPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_pluspay,
                      deliveryPayment.context.getString(R.string.pay_type_pluspay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  OnlineBank -> {
                    deliveryPayment.addPayProfile(
                      R.drawable.icon_pay_type_online_bank,
                      deliveryPayment.context.getString(R.string.pay_type_online_bank),
                      deliveryPayment.findPayProfileType(type.value,
                        deliveryPayment.strategy.payProfileTypes ?: emptyList()),
                      deliveryPayment.findPayType(type.value, payTypeDisplaySettingList)
                    )
                  }
                  GrabPay -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_grabpay,
                      deliveryPayment.context.getString(R.string.pay_type_grabpay),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  Boost -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_boost,
                      deliveryPayment.context.getString(R.string.pay_type_boost),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  TNG -> {
                    deliveryPayment.addPaymentItem(
                      R.drawable.icon_pay_type_tng,
                      deliveryPayment.context.getString(R.string.pay_type_tng),
                      type,
                      payTypeDisplaySettingList
                    )
                  }
                  else -> {}
                }
              }
            }
          }
          // Runs after the payment section, so shipping rows always follow payment rows in the
          // container.
          shopPayShippingData?.shopShippingTypeDisplaySettingDetailList?.let { shippingTypeDisplaySettingList ->
            if (deliveryPayment.strategy.salePage.shippingTypeList.isNotEmpty()) {
              deliveryPayment.addDivider()
              deliveryPayment.addTagRow(R.string.product_deliver_desc_title)

              // Picks the first e-coupon with at least one entry whose DiscountTypeDef passes
              // CardListResult.isValidDiscountType. A null CyteRoList gives null from any, which
              // fails the == true test.
              val cyteRo = deliveryPayment.strategy.salePage?.salePageInfo?.data?.eCoupons?.firstOrNull { coupon ->
                coupon.CyteRoList?.any { CardListResult.isValidDiscountType(it.DiscountTypeDef) } == true
              }
              // Example: a qualifying coupon on a Virtual product gives false, so no hint is
              // shown.
              val isShowCouponHint = cyteRo != null && deliveryPayment.strategy.salePage.productType != ProductTypeDef.Virtual

              if (isShowCouponHint) {
                // Without an inflater the hint is skipped and the shipping rows are still added.
                deliveryPayment.inflater?.let {
                  // The container is given as parent with attach false, so layout params come from
                  // the container. The hint is then added explicitly, before any shipping row.
                  val couponHint = it.inflate(
                    R.layout.product_deliverypayment_shipping_coupon_hint,
                    deliveryPayment.container,
                    false
                  )
                  val textView = couponHint.findViewById<TextView>(R.id.product_display_message)
                  val layout = couponHint.findViewById<ConstraintLayout>(R.id.product_display_layout)

                  textView.text = deliveryPayment.context.getString(R.string.product_delivery_payment_shipping_coupon_hint)
                  layout.visibility = View.VISIBLE
                  // The lambda parameter shadows couponHint. The view passed to addOnClick is the
                  // inner layout, not the inflated hint root.
                  layout.setOnClickListener { couponHint ->
                    deliveryPayment.addOnClick(couponHint)
                  }

                  deliveryPayment.container.addView(couponHint)
                }
              }

              deliveryPayment.strategy.salePage.shippingTypeList.indices.forEach { i ->
                val shippingProfileTypeDef = deliveryPayment.strategy.salePage.shippingTypeList[i].ShippingProfileTypeDef
                // The shipping id is taken by the same index, then used to find the matching
                // display setting. When none matches, shippingTypeDetail is null.
                val shippingId = deliveryPayment.strategy.getShippingId(i)
                val shippingTypeDetail = shippingTypeDisplaySettingList.find { it.shopShippingTypeId == shippingId }

                // ShippingMethod.from maps the raw profile string; its deliveryIconId supplies
                // every row's icon.
                when (val type = ShippingMethod.from(shippingProfileTypeDef)) {
                  // Unknown shipping profiles add no row.
                  ShippingMethod.Unknown -> {}
                  ShippingMethod.Home -> {
                    // Home delivery billed by weight uses the overseas-style row with useOverseas
                    // false and no display detail. Any other fee type gets an ordinary row that
                    // carries the detail.
                    if (FeeTypeDef.from(deliveryPayment.strategy.salePage.shippingTypeList[i].FeeTypeDef) == FeeTypeDef.WeightBilling) {
                      deliveryPayment.addOverseasItem(
                        deliveryPayment.strategy.getShippingDisplayString(i),
                        type.deliveryIconId,
                        deliveryPayment.strategy.getShippingId(i),
                        useOverseas = false
                      )
                    } else {
                      deliveryPayment.addShippingItem(
                        deliveryPayment.strategy.getShippingDisplayString(i),
                        type.deliveryIconId,
                        shippingTypeDetail
                      )
                    }
                  }
                  // Overseas shipping always uses the overseas-style row with useOverseas true,
                  // whatever its fee type.
                  ShippingMethod.Oversea -> {
                    deliveryPayment.addOverseasItem(
                      deliveryPayment.strategy.getShippingDisplayString(i),
                      type.deliveryIconId,
                      deliveryPayment.strategy.getShippingId(i),
                      useOverseas = true
                    )
                  }
                  else -> {
                    // Every remaining shipping method gets an ordinary row with its display
                    // detail, or with null when none matched.
                    deliveryPayment.addShippingItem(
                      deliveryPayment.strategy.getShippingDisplayString(i),
                      type.deliveryIconId,
                      shippingTypeDetail
                    )
                  }
                }
              }
            }
          }
        }
      }
      // Reached after both sections, and also when nothing was rendered. After a detach the
      // binding is null and this does nothing.
      deliveryPaymentDialog.binding?.progressBar?.visibility = View.GONE
    }
  }
}
