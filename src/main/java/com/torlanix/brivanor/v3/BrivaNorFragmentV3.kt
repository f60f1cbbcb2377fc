package com.torlanix.brivanor.v3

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
import app.member.MemberHelper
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
 * member's name, phone and e-invoice carrier; a logged-out user gets the login button instead.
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
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.progressBar.observe(viewLifecycleOwner) { progressBar.visibility = if (it.shouldShow) View.VISIBLE else View.GONE }
        viewModel.brivaNorLiveData.observe(viewLifecycleOwner) { store ->
            hasCarrierCode = !store.vipMemberDataRoot?.datum?.vipMemberInfo?.carrierCode.isNullOrEmpty()
            renderBrivaNor()
        }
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
        buildDashboardItems()
    }

    /** The member's shortcuts: the e-invoice carrier entry, marked once a carrier is set. */
    fun buildDashboardItems() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        dashboard.visibility = if (loggedIn) View.VISIBLE else View.GONE
        dashboard.text = getString(R.string.set_e_invoice_carrier_btn) +
            if (hasCarrierCode || memberVerified) " \u2713" else ""
    }

    /** The member data form, where the member fills in the profile the member card needs. */
    fun openMemberCard() {
        startActivity(Intent().setClassName(requireContext(), MEMBER_FORM_ACTIVITY))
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
