package com.torlanix.brivanor.v2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.brivanor.viewmodel.BrivaNorData
import app.brivanor.viewmodel.BrivaNorRecyclerAdapter
import app.crm.CrmSettings
import app.member.MemberHelper
import app.zenmetix.BrivaNorViewModelFactory
import app.zenmetix.BrivaNorViewModelV3
import brivanor.MemberCardData
import censor.CensorChecker
import com.torlanix.R
import membercard.BrivaNorDashboardViewHolder
import membercard.MemberCardViewHolder
import router.AppRouter

/**
 * The member zone: greets the logged-in member by name and phone; a logged-out user gets the
 * login button instead. It is drawn again on every resume, so a login made meanwhile shows.
 * A member also gets the member card and the dashboard (spending summary, shortcuts, order status),
 * loaded through the member zone's view model.
 */
open class BrivaNorFragmentV2 : Fragment() {

    private lateinit var greeting: TextView
    private lateinit var detail: TextView
    private lateinit var loginButton: Button
    private lateinit var list: RecyclerView
    private val adapter = BrivaNorRecyclerAdapter<Any>().apply {
        register(MemberCardData::class.java, MemberCardViewHolder::class.java, R.layout.membercard_v2_item, null)
        register(BrivaNorState::class.java, BrivaNorDashboardViewHolder::class.java, R.layout.brivanor_dashboard_v2_item, null)
    }

    /** The member zone's view model; made in onCreate. */
    lateinit var viewModel: BrivaNorViewModelV3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(MemberHelper(requireContext())))[BrivaNorViewModelV3::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        greeting = TextView(context)
        detail = TextView(context)
        loginButton = Button(context).apply {
            setText(R.string.blur_notify_dialog_login_button)
            setOnClickListener { AppRouter.login().navigate(requireContext(), null) }
        }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BrivaNorFragmentV2.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(greeting)
            addView(detail)
            addView(loginButton)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the whole zone is in once the member's level is published
        viewModel.vipMemberData.observe(viewLifecycleOwner) { showMemberZone(viewModel.repository.brivaNorStore) }
    }

    override fun onResume() {
        super.onResume()
        refreshBrivaNor()
        if (CensorChecker.isLoggedIn()) viewModel.refresh()
    }

    /** The member card and the dashboard, built from the loaded member zone data. */
    private fun showMemberZone(data: BrivaNorData) {
        val vipMemberData = data.vipMemberDataRoot?.datum ?: return
        val settings = data.vipMemberDisplaySettings?.Data
        val tier = data.crmMemberTierData?.Data
        val state = BrivaNorState().apply {
            tradesInfo = vipMemberData.TradesInfo
            this.vipMemberData = vipMemberData
            displaySettings = settings
            crmMemberTier = tier
            isCrm = CrmSettings.isCrmEnabled()
            fullCostGiftData = data.fullCostGiftData
            updateShippingStatus(data.shippingStatus)
            updateTotalBalancePointData(data.totalBalancePoint)
        }
        val items = ArrayList<Any>()
        if (settings != null) {
            items.add(MemberCardData().apply {
                brivaNorSetting = settings
                memberProfile = vipMemberData.VipMemberInfo
                vipMemberCard = vipMemberData.VipShopMemberCard
                totalBalancePointData = data.totalBalancePoint
                isCrmMember = state.isCrm && tier != null
                crmMemberTier = tier
                tierSetting = data.crmShopMemberCard?.Data
                memberLevelInfo = data.brivaNorText
            })
        }
        items.add(state)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** Shows the member's stored name and phone, or the login button when nobody is logged in. */
    fun refreshBrivaNor() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        val member = MemberHelper(requireContext())
        greeting.text = getString(R.string.brivanor_hello_welcom) + (if (loggedIn) " " + member.fullName.orEmpty() else "")
        detail.text = if (loggedIn) member.memberPhoneNumber else ""
        detail.visibility = if (loggedIn && member.memberPhoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
        loginButton.visibility = if (loggedIn) View.GONE else View.VISIBLE
        list.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    /** The member zone's owner as the page's click listeners reach it. */
    class FragmentCallbacks(@JvmField val fragment: BrivaNorFragmentV2)
}
