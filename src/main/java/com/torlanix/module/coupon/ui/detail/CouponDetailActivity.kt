/*
 * Shows either an e-coupon or a shop coupon, chosen in onCreate by the intent's extras. The
 * e-coupon path loads a CyteRoDetail, converts it with toCoupon, fills the title and text from the
 * ticket info, and sets the one action button from where the page was opened and what the member
 * holds. The shop-coupon path watches MainViewModel's coupon list, inflates a store ticket for the
 * matching coupon and lets the member take it. showMessage replaces the title with an error and
 * hides the action.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.callback.dispatch.CallbackDispatcher
import app.coupon.list.CouponViewHolder
import app.coupon.ticket.CouponTicketInfoProvider
import censor.CensorChecker
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import coupondetail.CouponUseTypeSelector
import image.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import main.MainViewModel
import router.AppRouter
import routeids.StringIds
import java.math.BigDecimal

/**
 * A coupon's detail. An e-coupon (routingCouponDetailActivity: couponId, slaveId, from) shows its
 * ticket; the member's own copy can be used online or at a store, a point-exchange one exchanged at
 * a store. A shop coupon (routingShopCouponDetailActivity: couponId, fromOther) shows its ticket
 * and can be taken.
 */
class CouponDetailActivity : NyBaseActionBarActivity() {

    /**
     * Holds the e-coupon request and is cleared in onDestroy, so a late answer is dropped.
     */
    private val disposables = CompositeDisposable()
    private lateinit var title: TextView
    private lateinit var text: TextView
    private lateinit var action: Button
    private lateinit var onlineUse: CompoundButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_detail)
        setTitle(R.string.coupon_detail_title)
        title = findViewById(R.id.coupon_detail_title)
        text = findViewById(R.id.coupon_detail_text)
        action = findViewById(R.id.coupon_detail_action)
        onlineUse = findViewById(R.id.coupon_detail_online_use)
        // 0 when the extra is missing; for a shop coupon the id is narrowed with toInt, which
        // keeps only its low 32 bits.
        val couponId = intent.getLongExtra(AppRouter.KEY_COUPON_ID, 0L)
        // Only the presence of the from-other extra picks the path; its value is never read.
        if (intent.hasExtra(AppRouter.KEY_FROM_OTHER)) loadShopCoupon(couponId.toInt()) else loadECoupon(couponId)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun loadECoupon(id: Long) {
        // 0 when the route names no copy of the coupon.
        val slaveId = intent.getLongExtra(AppRouter.KEY_SLAVE_ID, 0L)
        disposables.add(
            TorlaNixApiClient.getCyteRoDetail(id, AppConfig.AppSettingsInstance.getShopId().toLong(), 0)
                .subscribe({ detail ->
                    val data = detail.data
                    // A response without data shows its message, or the not-found text when the
                    // message is empty.
                    if (data == null) showMessage(detail.message) else showECoupon(data, slaveId)
                }, { error -> showMessage(error.message) })
        )
    }

    private fun showECoupon(detail: CyteRoDetail, slaveId: Long) {
        // A route that names no copy (the product page's e-coupon rows) gets the member's own.
        val coupon = detail.toCoupon(if (slaveId != 0L) slaveId else detail.SlaveId)
        val content = CouponTicketInfoProvider(coupon, this).couponTicketViewInfo.ticketContent
        title.text = content.ticketTitle
        // Null and empty parts are dropped, so a missing part leaves no blank line.
        text.text = listOf(content.discountText, content.validDateText, content.couponUseRangeText, content.ticketDesc)
            .filter { !it.isNullOrEmpty() }.joinToString("\n")
        // The branches are checked in order: a visit from the history comes first, then a coupon
        // in use or a named copy, then point exchange; any other e-coupon only shows that it is
        // not taken.
        when {
            // The history lists copies that were used (each with its own id) or have expired: nothing is left to do.
            intent.getStringExtra(AppRouter.KEY_FROM) == "arg_from_coupon_history" -> {
                action.setText(if (slaveId != 0L) R.string.coupon_history_used else R.string.coupon_history_expired)
                action.isEnabled = false
            }
            detail.IsUsing || slaveId != 0L -> {
                // Switched on: used online at checkout; switched off: used at a store with its code.
                val selector = CouponUseTypeSelector(this, coupon)
                // The action stays visible only while the online type is selected; selecting
                // Online right after makes it visible from the start, though still disabled.
                selector.useType.observe(this) { type -> action.isVisible = type == CouponService.UseType.Online }
                selector.selectUseType(CouponService.UseType.Online)
                val listener = CallbackDispatcher(selector)
                onlineUse.visibility = View.VISIBLE
                // The switch's state reaches the selector only through the CallbackDispatcher.
                onlineUse.setOnCheckedChangeListener { _, checked -> listener.onCheckedChanged(checked) }
                action.setText(R.string.coupon_detail_use_online_hint)
                action.isEnabled = false
            }
            coupon.isPointExchange -> {
                action.setText(R.string.coupon_detail_exchange)
                action.setOnClickListener {
                    // A logged-out member goes to login; otherwise the store picker gets the whole
                    // coupon as Gson JSON under ARG_COUPON.
                    if (!CensorChecker.isLoggedIn()) AppRouter.login().navigate(this, null)
                    else NyRouter.build(StringIds.routingCouponSelectStoreWebViewFragment).configure { info ->
                        info.withArguments(Bundle().apply { putString(CouponSelectStoreWebViewFragment.ARG_COUPON, Gson().toJson(coupon)) })
                    }.navigate(this, null)
                }
            }
            else -> {
                action.setText(R.string.coupon_detail_not_taken)
                action.isEnabled = false
            }
        }
    }

    private fun loadShopCoupon(id: Int) {
        val viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // The type starts at the offered list and switches to taken at most once. A coupon found
        // in neither list therefore ends in the not-found message rather than reloading again and
        // again, and a logged-out member gets that message after the first list.
        var type = "list"
        // Each new list is searched by coupon id, and a null list counts as empty.
        viewModel.couponList.observe(this) { list: PhpCouponList? ->
            val item = list?.feed.orEmpty().firstOrNull { it.coupon.id == id }
            when {
                item != null -> showShopCoupon(item, viewModel)
                // A coupon no longer on offer may still be among the member's.
                type == "list" && CensorChecker.isLoggedIn() -> viewModel.load("taken".also { type = it })
                else -> showMessage(getString(R.string.coupon_detail_not_found))
            }
        }
        // A null message shows the coupon-taken text.
        viewModel.takeFailure.observe(this) { message ->
            Toast.makeText(this, message ?: getString(R.string.coupon_taken), Toast.LENGTH_SHORT).show()
        }
        // The first load uses the offered list.
        viewModel.load(type)
    }

    private fun showShopCoupon(item: com.torlanix.data.model.php.PhpCouponItem, viewModel: MainViewModel) {
        val holder = findViewById<FrameLayout>(R.id.coupon_detail_ticket)
        // The holder is emptied first because every list update that finds the coupon shows it
        // again.
        holder.removeAllViews()
        val ticket = LayoutInflater.from(this).inflate(R.layout.store_coupon_ticket, holder, true)
        CouponViewHolder.StoreCouponViewHolder(ticket, null, 0).bind(item, ImageLoader.getInstance(this), 0)
        title.visibility = View.GONE
        val coupon = item.coupon
        // Open only while enabled and count_limit exceeds usage_limit; for example, a limit of 100
        // with 100 used closes it.
        val open = coupon.isEnabled && coupon.count_limit > coupon.usage_limit
        action.setText(if (coupon.user_take_status) R.string.coupon_detail_taken else R.string.coupon_detail_take)
        // Enabled only when the coupon is not yet taken and still open.
        action.isEnabled = !coupon.user_take_status && open
        action.setOnClickListener {
            // A logged-out member goes to login instead of taking the coupon.
            if (!CensorChecker.isLoggedIn()) AppRouter.login().navigate(this, null) else viewModel.takeCoupon(coupon.id)
        }
    }

    private fun showMessage(message: String?) {
        // A null or empty message falls back to the not-found text.
        title.text = message?.takeIf { it.isNotEmpty() } ?: getString(R.string.coupon_detail_not_found)
        action.visibility = View.GONE
    }

}

/** The e-coupon as a coupon of the coupon screens; [slaveId] is the member's own copy (0: none). */
fun CyteRoDetail.toCoupon(slaveId: Long = 0L): Coupon = Coupon.Builder().apply {
    id = Id
    title = Name
    description = CyteroWording
    discountPrice = DiscountPrice ?: BigDecimal.ZERO
    discountTypeDef = DiscountTypeDef
    startDate = StartDateTime
    endDate = EndDateTime
    // The use period is the same as the coupon's start and end dates.
    useStartDate = StartDateTime
    useEndDate = EndDateTime
    // Only a TypeDef of PointExchange marks the coupon for exchange, which showECoupon then
    // offers.
    isPointExchange = TypeDef == "PointExchange"
    online = true
    offline = true
    // The member's own copy is what a store scans.
    offlineCode = if (slaveId != 0L) slaveId.toString() else ""
}.build().also { it.slaveId = slaveId }
