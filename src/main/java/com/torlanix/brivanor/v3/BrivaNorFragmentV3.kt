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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import app.member.MemberHelper
import app.zenmetix.BrivaNorActionHandler
import app.zenmetix.BrivaNorObserver
import app.zenmetix.BrivaNorPresenterV3
import app.zenmetix.BrivaNorViewModelFactory
import app.zenmetix.BrivaNorViewModelV3
import app.zenmetix.LineBindPrivacyConfirmAction
import censor.CensorChecker
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import router.AppRouter

/**
 * The member zone (version 3): loads the member's data through [BrivaNorViewModelV3] and shows the
 * member's name, phone, e-invoice carrier and menu; a logged-out user gets the login button instead.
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
    private lateinit var detail: TextView
    private lateinit var dashboard: TextView
    private lateinit var loginButton: Button
    private lateinit var menu: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedBundle = savedInstanceState
        presenter = BrivaNorPresenterV3(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        greeting = TextView(context)
        detail = TextView(context)
        dashboard = TextView(context)
        loginButton = Button(context).apply {
            setText(R.string.blur_notify_dialog_login_button)
            setOnClickListener { AppRouter.login().navigate(requireContext(), null) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(progressBar)
            addView(greeting)
            addView(detail)
            addView(dashboard)
            addView(loginButton)
            menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(menu)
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
    }

    override fun onResume() {
        super.onResume()
        renderBrivaNor()
        if (CensorChecker.isLoggedIn()) viewModel.refresh()
    }

    /** Shows the member's name and phone, or the login button when nobody is logged in. */
    fun renderBrivaNor() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        val member = viewModel.memberHelper
        greeting.text = getString(R.string.brivanor_hello_welcom) + (if (loggedIn) " " + member.fullName.orEmpty() else "")
        detail.text = if (loggedIn) member.memberPhoneNumber else ""
        detail.visibility = if (loggedIn && member.memberPhoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
        loginButton.visibility = if (loggedIn) View.GONE else View.VISIBLE
        menu.visibility = if (loggedIn) View.VISIBLE else View.GONE
        buildDashboardItems()
    }

    /** The member's shortcuts: the e-invoice carrier entry, marked once a carrier is set. */
    fun buildDashboardItems() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        dashboard.visibility = if (loggedIn) View.VISIBLE else View.GONE
        dashboard.text = getString(R.string.set_e_invoice_carrier_btn) +
            if (hasCarrierCode || memberVerified) " \u2713" else ""
        if (menu.childCount == 0) {
            val handler = BrivaNorActionHandler(this)
            for ((item, label) in MENU) {
                menu.addView(Button(requireContext()).apply {
                    setText(label)
                    setOnClickListener { handler(BrivaNorMenu(item)) }
                })
            }
        }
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

        /** The member's menu rows, each handled as a tap on that member zone item. */
        private val MENU = listOf(
            MemberMenuItem.MemberInfo to R.string.brivanor_memberdata,
            MemberMenuItem.EInvoiceCarrier to R.string.set_e_invoice_carrier_btn,
            MemberMenuItem.LevelDescription to R.string.brivanor_member_level_description,
            MemberMenuItem.Invoice to R.string.brivanor_invoice_book,
            MemberMenuItem.CreditCardCommon to R.string.brivanor_credit_card_common,
            MemberMenuItem.Question to R.string.brivanor_question,
            MemberMenuItem.ChangePassword to R.string.brivanor_change_password_title,
            MemberMenuItem.Logout to R.string.action_logout,
        )
    }
}
