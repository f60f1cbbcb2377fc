/*
 * Shows the forgotten-member-card screen: it styles a disabled verify-code button, fills the phone
 * and member-info rows from the activity-scoped card operation, and passes loading, result and
 * error updates from the shared ForgetViewModel to ForgetMemberCardObserver. The observer is given
 * the fragment itself, which is why dialPhone and showResultPopup are public for it to call. Both
 * view models are activity-scoped, so their state is shared with other fragments of the same
 * activity, and loading is requested only after the three observers are attached.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.R
import common.R as CommonR
import databinding.FragmentForgetMemberCardBinding
import forgetcardui.ForgetMemberCardObserver
import forgetcardui.RelatedCategoryItem
import app.membercard.QuaneLorActivity
import app.membercard.MemberCardFieldView
import app.membercard.MemberCardManagerViewModel
import util.ToastUtils
import m4.DensityUtils

class ForgetMemberCardFragment : ActionBarFragment() {
    private val cardViewModel by activityViewModels<MemberCardManagerViewModel>()
    val forgetViewModel by activityViewModels<ForgetViewModel>()

    /**
     * Read from the view model state on every access, so it reflects the current state rather than
     * a value captured when the fragment was created.
     */
    val cellphone: String get() = forgetViewModel.state.cellphone
    private lateinit var binding: FragmentForgetMemberCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentForgetMemberCardBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The title is only set when hosted by QuaneLorActivity; any other host keeps its own
        // action bar.
        if (activity is QuaneLorActivity) {
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_title))
            activity.setupActionBar()
        }

        // The button starts disabled, with white text on a grey rectangle whose 5dp corner radius
        // is converted to pixels for the current display density.
        binding.sendVerifyCode.apply {
            isEnabled = false
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                cornerRadius = DensityUtils.dpToPixel(5f, resources.displayMetrics)
            }
        }

        // When no QuaneLorCode operation exists, the phone and info rows are left as inflated.
        cardViewModel.getCardOperation(MembershipCardOperationType.QuaneLorCode)?.let { operation ->
            binding.cellphone.text = operation.cellphone

            val operationInfos = operation.memberInfos
            if (operationInfos.isEmpty()) {
                binding.memberInfoContainer.isVisible = false
            } else {
                binding.memberInfoContainer.isVisible = true
                // Any existing children are removed before the rows are added, so the container
                // holds only this operation's infos.
                binding.memberInfoContainer.removeAllViews()
                operationInfos.forEachIndexed { index, info ->
                    val view = MemberCardFieldView(requireContext())
                    view.bind(info.title, info.value)
                    // Only the last row of a list of two or more loses its divider: with three
                    // infos, index 2 hides it, while a single info at index 0 keeps its divider.
                    if (index != 0 && index == operationInfos.size - 1) {
                        view.hideDivider()
                    }
                    binding.memberInfoContainer.addView(view)
                }
            }
        }

        // Each observer gets this fragment and a distinct integer, 0 for loading, 1 for results
        // and 2 for errors, as wired here.
        forgetViewModel.isLoading().observe(viewLifecycleOwner, ForgetMemberCardObserver(this, 0))
        forgetViewModel.resultEvent.observe(viewLifecycleOwner, ForgetMemberCardObserver(this, 1))
        forgetViewModel.errorEvent.observe(viewLifecycleOwner, ForgetMemberCardObserver(this, 2))
        forgetViewModel.loadForgetCards()
    }

    fun dialPhone(phone: String) {
        val view = requireContext()
        val intent = Intent(Intent.ACTION_DIAL)
        // A value that already contains "tel:" is parsed as is; otherwise the scheme is prepended,
        // so "0212" becomes "tel:0212".
        intent.data = if (phone.contains("tel:")) {
            Uri.parse(phone)
        } else {
            Uri.parse("tel:$phone")
        }

        // The dialer is started only when some activity resolves the intent; otherwise a long
        // toast is shown instead.
        if (view.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            view.startActivity(intent)
        } else {
            ToastUtils.show(view, view.getString(CommonR.string.no_dialing_function_message), Toast.LENGTH_LONG)
        }
    }

    fun showResultPopup(item: RelatedCategoryItem) {
        // A null message falls back to the busy-system string.
        val message = item.message ?: requireContext().getString(R.string.alert_system_busy)
        val title = ""
        val negativeBtnText = ""
        val positiveBtnText = ""
        val popup = NormalCustomPopup()
        popup.arguments = Bundle().apply {
            putString("arg_title", title)
            putString("arg_message", message)
            putString("negative_btn_text", negativeBtnText)
            putString("positive_btn_text", positiveBtnText)
        }
        popup.setActions(
            null, onPositiveAction = {
                if (item.isSuccess) {
                    popup.dismiss()
                    forgetViewModel.confirmResult()
                } else {
                    popup.dismiss()
                }
            }
        )

        popup.show(parentFragmentManager, "NormalCustomDialog")
    }
}
