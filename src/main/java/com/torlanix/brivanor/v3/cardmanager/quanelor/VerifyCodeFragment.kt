/*
 * Runs a screen where the user enters a verification code. It inflates the layout, binds each
 * child view by id and fills in the phone number from the activity-scoped view model. It then
 * wires the buttons, the text field and five view-model streams to listener and observer objects
 * that receive this fragment. A resend countdown disables the resend and voice buttons while it
 * runs, and re-enables each one only if its flag still allows it. A pending flag lets that
 * countdown begin again in onStart after onStop cancels the timer.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import config.AppConfig
import config.MemberTierType
import dialog.DialogHelper
import app.membercard.QuaneLorActivity
import app.membercard.MemberCardManagerViewModel
import m4.DensityUtils
import theme.ThemeManager
import quanelor.CountDownHelper
import quanelor.VerifyCodeClickListener
import quanelor.VerifyCodeErrorHandler
import quanelor.VerifyCodeObserver
import quanelor.VerifyCodeSuccessHandler
import quanelor.VerifyCodeTextWatcher
import app.views.FragmentVerifyCodeBinding

class VerifyCodeFragment : ActionBarFragment() {

    /**
     * Created on first use. Both the countdown started in onViewCreated and the resend countdown
     * go through this one helper, and onStop cancels its timer field.
     */
    val countDownHelper: CountDownHelper by lazy {
        CountDownHelper()
    }

    /**
     * Scoped to the host activity, so the operation data read in onViewCreated lives as long as
     * the activity, not this fragment.
     */
    private val cardManagerViewModel: MemberCardManagerViewModel by activityViewModels()

    /**
     * Scoped to this fragment. Its five streams are observed at the end of onViewCreated.
     */
    val verifyCodeViewModel: VerifyCodeViewModel by viewModels()

    /**
     * Assigned only in onCreateView. Reading it earlier throws because the property is lateinit.
     */
    lateinit var binding: FragmentVerifyCodeBinding

    /**
     * Read when the resend countdown finishes, to decide whether the resend button comes back. It
     * is also read with canVerifyByVoice in showIfBothHidden.
     */
    var canResend = true

    /**
     * Cleared in onViewCreated for the My tier, which keeps the voice button disabled after any
     * countdown.
     */
    var canVerifyByVoice = true

    var verifyCodeType: VerifyCodeType = VerifyCodeType.SMS

    /**
     * True from the start of a resend countdown until its onFinish runs. onStart uses it to
     * restart a countdown that onStop cut short.
     */
    private var resendCountDownPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(LayoutResources.fragment_forget_member_card_verify_code, container, false)
        // Holds the id of the view being looked up, so the first missing one can be reported
        var missingId = IdRes2.all_verify_disable
        // Any lookup that returns null leaves this labelled block through return@bind. Control
        // then falls to the throw below, with missingId naming the view that was not found.
        run bind@{
            val allVerifyDisable = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.cellphone
            val cellphone = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.cellphone_title
            val cellphoneTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.divider
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = IdRes2.more_verify_code_action_layout
            val moreVerifyCodeActionLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = IdRes2.next_step_btn
            val nextStepBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.progressbar
            val progressbar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind
            missingId = IdRes2.resend_verify_code_btn
            val resendVerifyCodeBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.sms_countdown_timer
            val smsCountdownTimer = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.sms_not_receive_btn
            val smsNotReceiveBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.verify_code_by_voice_btn
            val verifyCodeByVoiceBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.verify_code_countdown_timer
            val verifyCodeCountdownTimer =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.verify_code_field
            val verifyCodeField = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = IdRes2.verify_code_field_warning
            val verifyCodeFieldWarning =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = IdRes2.verify_code_title
            val verifyCodeTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here.
            val root = view as ConstraintLayout
            binding = FragmentVerifyCodeBinding(
                root,
                allVerifyDisable,
                cellphone,
                cellphoneTitle,
                divider,
                moreVerifyCodeActionLayout,
                nextStepBtn,
                progressbar,
                resendVerifyCodeBtn,
                smsCountdownTimer,
                smsNotReceiveBtn,
                verifyCodeByVoiceBtn,
                verifyCodeCountdownTimer,
                verifyCodeField,
                verifyCodeFieldWarning,
                verifyCodeTitle
            )
            // Returning from inside the block means the throw below runs only when a lookup
            // failed.
            return root
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? QuaneLorActivity)?.let {
            // The title and action bar are set only when the host is a QuaneLorActivity. Any other
            // host keeps its own bar.
            setActionBarTitle(requireContext().getString(StringRes2.forget_member_card_title))
            it.setupActionBar()
        }

        // With no operation data for QuaneLorCode, the cellphone view keeps the text it had in the
        // layout.
        cardManagerViewModel.getOperationData(MembershipCardOperationType.QuaneLorCode)?.let {
            binding.cellphone.text = it.cellphone
        }

        val memberTier = MemberTierType.from(AppConfig.instance.getMemberTierCode())
        // For the My tier the voice button is hidden and its flag cleared, so onFinish of a later
        // countdown will not enable it again. Every other tier gets it enabled.
        if (memberTier == MemberTierType.My) {
            binding.verifyCodeByVoiceBtn.visibility = View.GONE
            canVerifyByVoice = false
        } else {
            binding.verifyCodeByVoiceBtn.enableButton()
        }

        val nextStepBtn = binding.nextStepBtn
        // The next step button is enabled at once, whatever is typed in the code field.
        nextStepBtn.isEnabled = true
        ThemeManager.getInstance().applyPrimaryButtonStyle(nextStepBtn)
        binding.resendVerifyCodeBtn.enableButton()
        binding.smsCountdownTimer.visibility = View.VISIBLE

        // This first countdown is given handler objects that hold this fragment, not the lambdas
        // used by startResendCountDown.
        countDownHelper.start(
            VerifyCodeSuccessHandler(this),
            VerifyCodeErrorHandler(this)
        )
        // The index picks which action the shared listener runs
        binding.nextStepBtn.setOnClickListener(VerifyCodeClickListener(this, 0))
        binding.smsNotReceiveBtn.setOnClickListener(VerifyCodeClickListener(this, 1))
        binding.resendVerifyCodeBtn.setOnClickListener(VerifyCodeClickListener(this, 2))
        binding.verifyCodeByVoiceBtn.setOnClickListener(VerifyCodeClickListener(this, 3))
        binding.verifyCodeField.addTextChangedListener(VerifyCodeTextWatcher(this))

        // Every observer is tied to viewLifecycleOwner. Updates stop when the view is destroyed,
        // and a recreated view registers fresh observers.
        verifyCodeViewModel.sendCodeResult().observe(viewLifecycleOwner, VerifyCodeObserver(this, 0))
        verifyCodeViewModel.verifySuccessEvent.value.observe(viewLifecycleOwner, VerifyCodeObserver(this, 1))
        verifyCodeViewModel.errorEvent.value.observe(viewLifecycleOwner, VerifyCodeObserver(this, 2))
        verifyCodeViewModel.warningEvent.value.observe(viewLifecycleOwner, VerifyCodeObserver(this, 3))
        verifyCodeViewModel.loading().observe(viewLifecycleOwner, VerifyCodeObserver(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // onStop cancelled the timer, so a countdown that was still pending is started over
        // through startResendCountDown.
        if (resendCountDownPending) {
            startResendCountDown()
        }
    }

    override fun onStop() {
        // The timer is cancelled before super.onStop. The safe call skips this when no timer
        // exists.
        countDownHelper.timer?.cancel()
        super.onStop()
    }

    /**
     * The pending flag is set first, so a stop before onFinish makes onStart run this again. Both
     * buttons are disabled for the length of the countdown. Each tick writes the remaining time
     * into the countdown text. onFinish hides that text and re-enables a button only if its flag
     * is still true. For example, with canResend true and canVerifyByVoice false, only the resend
     * button comes back.
     */
    fun startResendCountDown() {
        resendCountDownPending = true
        binding.verifyCodeCountdownTimer.visibility = View.VISIBLE
        binding.resendVerifyCodeBtn.disableButton()
        binding.verifyCodeByVoiceBtn.disableButton()
        countDownHelper.start(
            onTick = { time ->
                binding.verifyCodeCountdownTimer.text = requireContext().getString(
                    StringRes2.forget_member_card_verify_code_still_not_receive_count_down,
                    time
                )
            },
            onFinish = {
                resendCountDownPending = false
                binding.verifyCodeCountdownTimer.visibility = View.GONE
                if (canResend) {
                    binding.resendVerifyCodeBtn.enableButton()
                }
                if (canVerifyByVoice) {
                    binding.verifyCodeByVoiceBtn.enableButton()
                }
            }
        )
    }

    /**
     * The title formats the phone number currently shown in the cellphone view. The dialog's
     * button callbacks go to a listener that holds this fragment.
     */
    fun showVoiceDialog() {
        val title: String = requireContext().getString(
            StringRes2.forget_member_card_verify_code_by_voice_popup_title,
            binding.cellphone.text
        )
        val message: String =
            requireContext().getString(StringRes2.forget_member_card_verify_code_by_voice_popup_message)
        DialogHelper.showConfirmDialog(
            requireContext(),
            title,
            message,
            callbackListener = com.facebook.login.DialogButtonListener(this)
        )
    }

    /**
     * Shows the notice only when resend and voice are both unavailable. Nothing in this class
     * hides it again.
     */
    fun showIfBothHidden() {
        if (!canResend && !canVerifyByVoice) {
            binding.allVerifyDisable.visibility = View.VISIBLE
        }
    }

    /**
     * Enabling a button also restores the theme's secondary button style, undoing the grey
     * background set by disableButton.
     */
    fun TextView.enableButton() {
        isEnabled = true
        ThemeManager.getInstance().applySecondaryButtonStyle(this)
    }

    /**
     * Disabling replaces the background with a grey rectangle that has rounded corners. The 5 dp
     * radius is converted to pixels with the view's own display metrics.
     */
    fun TextView.disableButton() {
        isEnabled = false
        setTextColor(Color.WHITE)
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.parseColor("#DDDDDD"))
        val radius = DensityUtils.dpToPx(5F, resources.displayMetrics)
        shape.cornerRadius = radius.toFloat()
        background = shape
    }

    /**
     * The two channels a code can be sent through. verifyCodeType starts as SMS.
     */
    enum class VerifyCodeType {
        SMS, Voice
    }
}
