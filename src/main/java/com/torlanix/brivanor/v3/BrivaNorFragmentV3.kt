package com.torlanix.brivanor.v3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.MemberHelper
import app.zenmetix.BrivaNorActionHandler
import app.zenmetix.BrivaNorItemDecoration
import app.zenmetix.BrivaNorObserver
import app.zenmetix.BrivaNorPresenterV3
import app.zenmetix.BrivaNorViewModelFactory
import app.zenmetix.BrivaNorViewModelV3
import app.zenmetix.LineBindPrivacyConfirmAction
import app.zenmetix.PhotoTypeSelectedHandler
import censor.CensorChecker
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import router.AppRouter

/**
 * The member zone (version 3): loads the member's data through [BrivaNorViewModelV3] and shows it
 * in [BrivaNorAdapter]'s rows; a logged-out user gets the login button instead.
 */
class BrivaNorFragmentV3 : Fragment() {

    val viewModel: BrivaNorViewModelV3 by lazy {
        ViewModelProvider(this, BrivaNorViewModelFactory(MemberHelper(requireContext())))[BrivaNorViewModelV3::class.java]
    }

    /** The profile photo handling; made in onCreate, as it registers for activity results. */
    lateinit var presenter: BrivaNorPresenterV3
        private set

    lateinit var progressBar: ProgressBar
        private set

    /** The state the page was restored from, or null on a fresh start. */
    var savedBundle: Bundle? = null
        private set

    /** Hands LINE login results back to the LINE login of the binding. */
    val loginDelegate: Lazy<LoginDelegate> = lazy { LoginDelegate.Factory.create() }

    /** The member has an e-invoice carrier set. */
    var hasCarrierCode = false

    /** The member's e-invoice carrier is verified (a carrier code was chosen). */
    var memberVerified = false

    private lateinit var greeting: TextView
    private lateinit var loginButton: Button
    private lateinit var list: RecyclerView

    /** The zone's rows: member card, points, shortcuts, promotions and menu. */
    val adapter = BrivaNorAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedBundle = savedInstanceState
        presenter = BrivaNorPresenterV3(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        greeting = TextView(context).apply { setText(R.string.brivanor_hello_welcom) }
        loginButton = Button(context).apply {
            setText(R.string.blur_notify_dialog_login_button)
            setOnClickListener { AppRouter.login().navigate(requireContext(), null) }
        }
        adapter.simpleItemClickListener = BrivaNorActionHandler(this)
        adapter.cardClickListener = PhotoTypeSelectedHandler(this)
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BrivaNorFragmentV3.adapter
            addItemDecoration(BrivaNorItemDecoration(context))
            isNestedScrollingEnabled = false
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(progressBar)
            addView(greeting)
            addView(loginButton)
            // the rows scroll with the page, all of them laid out
            addView(
                NestedScrollView(context).apply { addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.showToastMessageLiveData.observe(owner, BrivaNorObserver(this, 0))
        viewModel.updateRequiredEvent.observe(owner, BrivaNorObserver(this, 1))
        viewModel.lineChannelId.observe(owner, BrivaNorObserver(this, 2))
        viewModel.bindResult.observe(owner, BrivaNorObserver(this, 3))
        viewModel.navigationEvent.observe(owner, BrivaNorObserver(this, 4))
        viewModel.progressBar.observe(owner, BrivaNorObserver(this, 5))
        viewModel.lineJoiningState.observe(owner, BrivaNorObserver(this, 6))
        viewModel.vipMemberState.observe(owner, BrivaNorObserver(this, 7))
        viewModel.sessionEnded.observe(owner, BrivaNorObserver(this, 8))
        viewModel.showApiError.observe(owner, BrivaNorObserver(this, 9))
        viewModel.logoutEvent.observe(owner, BrivaNorObserver(this, 10))
        viewModel.lineBindingEnabled.observe(owner, BrivaNorObserver(this, 12))
        viewModel.couponDialogEvent.observe(owner, BrivaNorObserver(this, -1))
        // the rows show once the member's data and level are loaded
        viewModel.vipMemberData.observe(owner) { renderBrivaNor() }
        // a finished photo upload or removal shows the member's new photo on the card
        viewModel.progressBar.observe(owner) { if (!it.shouldShow) buildDashboardItems() }
        // the LINE binding offer shows once the shop offers it and the member has no LINE account bound
        viewModel.lineBindingEnabled.observe(owner) { buildDashboardItems() }
        viewModel.lineBindingDialogState.observe(owner) { buildDashboardItems() }
    }

    override fun onResume() {
        super.onResume()
        renderBrivaNor()
        if (CensorChecker.isLoggedIn()) viewModel.refresh()
    }

    /** Shows the zone's rows from the loaded member data, or the login button when nobody is logged in. */
    fun renderBrivaNor() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        greeting.visibility = if (loggedIn) View.GONE else View.VISIBLE
        loginButton.visibility = if (loggedIn) View.GONE else View.VISIBLE
        list.visibility = if (loggedIn) View.VISIBLE else View.GONE
        buildDashboardItems()
    }

    /** The rows of the zone, once the member's data is loaded; a logged-out zone has none. */
    fun buildDashboardItems() {
        if (view == null) return
        val store = viewModel.memberRepo.brivaNorStore
        adapter.items = if (CensorChecker.isLoggedIn() && store.vipMemberDataRoot != null && viewModel.vipMemberData.value != null) {
            // the offer opens the binding's entry dialog (with its reward), whose confirm leads to the privacy terms
            BrivaNorItemsBuilder(requireContext()).build(store, viewModel.lineBindingEnabled.value == true) {
                BrivaNorObserver(this, -1).onChanged(null)
            }
        } else {
            emptyList()
        }
        adapter.notifyDataSetChanged()
    }

    /** The member data form, where the member fills in the profile the member card needs. */
    fun openMemberCard() {
        try {
            startActivity(Intent().setClassName(requireContext(), MEMBER_FORM_ACTIVITY))
        } catch (e: ActivityNotFoundException) {
            // an app without the member form has no such page to open
        }
    }

    /** The VIP member form, asked for before the member zone shows when the profile is missing. */
    fun openVipMemberForm() {
        viewModel.hideLoading()
        openMemberCard()
    }

    /** The outcome of binding LINE; closing a successful one reloads the member zone. */
    fun showLineBindingResultPopup(title: String, message: String, buttonText: String, needAddFriend: Boolean, success: Boolean) {
        val popup = LineBindingResultPopup()
        popup.arguments = bundleOf(
            "com.torlanix.title.text" to title,
            "com.torlanix.subtitle.text" to message,
            "com.torlanix.show.positive.btn.text" to buttonText,
            "com.torlanix.show.negative.btn" to needAddFriend,
        )
        val close = {
            if (success) viewModel.refresh()
            popup.dismiss()
        }
        popup.onPositiveClick = close
        popup.onNegativeClick = close
        popup.show(parentFragmentManager, "lineBindingResultPopup")
    }

    /** The privacy terms of LINE binding; agreeing starts the LINE login. */
    fun showLineBindingPrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onAgreeCallback = LineBindPrivacyConfirmAction(this, dialog)
        dialog.onCancelCallback = { dialog.dismiss() }
        dialog.show(parentFragmentManager, "lineBindingPrivacyDialog")
    }

    companion object {
        private const val MEMBER_FORM_ACTIVITY = "com.torlanix.brivanor.BrivaNorSettingActivity"
    }
}
