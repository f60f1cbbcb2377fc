package com.torlanix.shopapp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.crm.FetchO2oBrandDataLambda
import app.crm.RootViewSlideInListener
import app.crm.ShowWalletDialogLambda
import app.observers.CallbackObserver
import app.wallet.ui.ActivityLocaleController
import com.garravio.sdk.wallet.SupportedLocale
import java.util.Locale
import app.crm.ShopMainRepo
import app.views.TradesOrderReminderBinding
import bm.WalletHolder
import bm.WalletViewModel
import censor.CensorChecker
import com.torlanix.R
import com.torlanix.cms.ShopHomePageFragmentV4
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.px.tradesorder.TradesOrderReminderController
import com.torlanix.ui.ShopBrandO2OView
import config.NyConfig
import control.ControlRegistry
import crash.CrashReporter
import kotlinx.coroutines.launch

/**
 * The main screen's page: the shop's custom top bar over the home page, which the CMS module
 * supplies when the shop has one, and the order reminder at its foot. The page slides in below its
 * header once the header is laid out. A shop of a brand (setting brandId) shows the brand block
 * at the foot of the home page.
 */
class ShopMainFragmentV2 : Fragment() {

    lateinit var rootView: View
    private lateinit var headerView: View
    private val headerBehavior = ShopMainHeaderBehavior()
    private val shopMainRepo = ShopMainRepo()

    var brandPopup: ShopBrandO2OView? = null
    var customizeBrandData: CustomizeBrandData? = null
    val walletViewModel: WalletViewModel by viewModels()
    var walletHolder: WalletHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.shop_main_fragment_v2, container, false)
        headerView = rootView.findViewById(R.id.shop_main_header)
        val content = rootView.findViewById<View>(R.id.shop_main_content)
        (content.layoutParams as CoordinatorLayout.LayoutParams).behavior = headerBehavior
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wallet's result launcher can only be registered before the activity starts.
        if (!requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val locale = SupportedLocale.fromLanguageTag(Locale.getDefault().toLanguageTag()) ?: SupportedLocale.EN_US
            walletHolder = WalletHolder(ActivityLocaleController(locale, requireActivity()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A long press on the header opens the hidden wallet picker.
        walletViewModel.launchInfo.observe(viewLifecycleOwner, CallbackObserver(this))
        headerView.setOnLongClickListener { ShowWalletDialogLambda(this).invoke(); true }
        headerView.viewTreeObserver.addOnPreDrawListener(RootViewSlideInListener(this))
        if (childFragmentManager.findFragmentById(R.id.shop_main_content) == null) {
            childFragmentManager.beginTransaction().replace(R.id.shop_main_content, homeFragment()).commit()
        }
        TradesOrderReminderController(
            requireActivity(),
            TradesOrderReminderBinding.bind(view.findViewById(R.id.trades_order_reminder)),
            viewLifecycleOwner
        )
        loadBrandBlock()
    }

    override fun onResume() {
        super.onResume()
        brandPopup?.onResume()
        // A login or a store membership made meanwhile changes the member's points.
        if (brandPopup != null) viewLifecycleOwner.lifecycleScope.launch { FetchO2oBrandDataLambda(false, this@ShopMainFragmentV2, NyConfig.value("brandOuterPointId", "")).invoke(this) }
    }

    /** The brand's links, then the member's points of the brand's outer point system (setting brandOuterPointId). */
    private fun loadBrandBlock() {
        val brandId = NyConfig.value("brandId", "0").toIntOrNull() ?: 0
        if (brandId <= 0) return
        viewLifecycleOwner.lifecycleScope.launch {
            val data = try {
                shopMainRepo.getBrandIdentity(brandId)
            } catch (e: Exception) {
                CrashReporter.report(e)
                return@launch
            }
            // A brand without display settings has no block.
            if (data.VipMemberCustomLinkGroup01 == null) return@launch
            customizeBrandData = data
            brandPopup = rootView.findViewById<ShopBrandO2OView>(R.id.shop_main_brand).apply { show() }
            FetchO2oBrandDataLambda(true, this@ShopMainFragmentV2, NyConfig.value("brandOuterPointId", "")).invoke(this)
        }
    }

    /** The CMS home page when the CMS module is installed and the shop has one, else the default. */
    private fun homeFragment(): Fragment {
        val default = ShopHomePageFragmentV4()
        val entry = ControlRegistry.getInstance().provider?.appControl?.cmsEntry
        return entry?.provideFragment(default) ?: default
    }

    /**
     * Back from the login the wallet asked for (request 26433, CallbackObserver): once the member
     * is logged in, the wallet launch goes on for the page picked before.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val type = walletHolder?.selectedType
        if (requestCode == 26433 && type != null && CensorChecker.isLoggedIn()) {
            walletHolder?.selectedType = null
            walletViewModel.prepareLaunchInfo(type, false, false, null)
        }
    }

    fun getHeaderView(): View = headerView

    fun getHeaderBehavior(): ShopMainHeaderBehavior = headerBehavior

    companion object {
        @JvmStatic
        fun getShopMainRepo(fragment: ShopMainFragmentV2): ShopMainRepo = fragment.shopMainRepo
    }
}
