/*
 * Shows the invite code screen. onCreateView inflates the layout and keeps the two list
 * containers, then onViewCreated binds views to LiveData in a fragment-scoped ReminderState
 * through observer classes that receive views, the root view or the fragment. After binding, it
 * posts a loading flag and starts fetchInviteCode in the view model's scope. The copy toast reads
 * ruleListContainer, so it can only be built after onCreateView.
 */
package com.torlanix.invitecode

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsTracker

import bootstrap.R

import com.torlanix.base.views.appcompat.ActionBarFragment

import invitecodeui.NavigationClickListener
import invitecodeui.ProgressObserver
import invitecodeui.ReminderState
import app.invitecode.SkuListObserver
import app.invitecode.UiObserver
import invitecodeui.VisibilityObserver

import kotlinx.coroutines.launch

import ui.observers.SwitchingObserver

import theme.ThemeManager

class InviteCodeFragment : ActionBarFragment() {
    /**
     * ownerProducer scopes this state to the fragment itself, so it survives configuration changes
     * but is not shared with the activity or other fragments.
     */
    val viewModel: ReminderState by viewModels(
        ownerProducer = { this }
    )

    /**
     * Set in onCreateView; reading either container earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ruleListContainer: LinearLayout
    lateinit var rewardListContainer: LinearLayout

    /**
     * Built on first use from ruleListContainer's context and then reused, so repeated copies show
     * the same Toast instance.
     */
    val copySuccessToast: Toast by lazy {
        Toast.makeText(ruleListContainer.context,
            ruleListContainer.context.getString(R.string.toast_copy_success),
            Toast.LENGTH_SHORT)
    }

    /**
     * Greys the existing background with a tint, turns the text white and stops clicks.
     */
    fun disableButtonStyle(view: TextView) {
        view.apply {
            background.setTint(Color.parseColor("#dddddd"))
            setTextColor(Color.parseColor("#ffffff"))
            isEnabled = false
        }
    }

    fun enableButtonStyle(view: TextView) {
        view.apply {
            // Swaps in a fresh themed background instead of clearing the tint left on the old
            // drawable.
            setBackground(ThemeManager.getInstance().getEnabledButtonBackground(context))
            setTextColor(ThemeManager.getInstance().getEnabledButtonTextColor())
            isEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(R.string.invite_code_fragment_actionbar_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_invite_code, container, false
        ).apply {
            ruleListContainer = findViewById<LinearLayout>(R.id.invite_code_rule_list)
            rewardListContainer = findViewById<LinearLayout>(R.id.invite_code_reward_list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the event again.
        AnalyticsTracker.getInstance().trackEvent(getString(R.string.fa_invite_code),
            getString(R.string.invite_code_fragment_actionbar_title), null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // ui controller
        val contentLayout = view.findViewById<View>(R.id.invite_code_layout)
        val emptyLayout = view.findViewById<View>(R.id.invite_code_empty_layout)
        // Every observer here is tied to viewLifecycleOwner, so a recreated view registers fresh
        // ones and the old ones stop with the destroyed view.
        viewModel.contentVisible.observe(viewLifecycleOwner, SwitchingObserver(emptyLayout, contentLayout))

        // progressBar
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.progressVisibility.observe(viewLifecycleOwner, ProgressObserver(progressBar, 0))

        // block start
        val blockCodeText = view.findViewById<TextView>(R.id.invite_code_block_code_text)
        val blockCopyButton = view.findViewById<TextView>(R.id.invite_code_block_copy_button)
        val blockDaysText = view.findViewById<TextView>(R.id.invite_code_go_to_detail_button)
        viewModel.inviteCode.observe(
            viewLifecycleOwner,
            UiObserver(
                blockCodeText,
                blockCopyButton,
                view,
                this
            )
        )
        // inviteEvent is observed three times in this method, by two VisibilityObservers and one
        // UiObserver, each with its own views.
        viewModel.inviteEvent.observe(viewLifecycleOwner, VisibilityObserver(blockDaysText, view, 0))
        // block end
        // event start
        val dateTimeText = view.findViewById<TextView>(R.id.invite_code_date_time_content)
        val ruleTitle = view.findViewById<TextView>(R.id.invite_code_rule_title)
        val rewardTitle = view.findViewById<TextView>(R.id.invite_code_reward_title)
        viewModel.inviteEvent.observe(
            viewLifecycleOwner,
            UiObserver(
                dateTimeText,
                ruleTitle,
                this,
                rewardTitle
            )
        )
        // event end

        view.findViewById<TextView>(R.id.invite_code_go_to_history).apply {
            setBackground(
                ThemeManager.getInstance().getSecondaryButtonBackground(context))
            setTextColor(ThemeManager.getInstance().getSecondaryButtonTextColor())
            isEnabled = true
            setOnClickListener(
                NavigationClickListener(
                    view,
                    0
                )
            )
        }

        // sku
        val inviteButton = view.findViewById<TextView>(R.id.invite_code_invite_button)
        // Same view id as blockCopyButton, so the inviteCode and skuList observers both act on one
        // TextView.
        val skuCopyButton = view.findViewById<TextView>(R.id.invite_code_block_copy_button)
        viewModel.skuList.observe(
            viewLifecycleOwner,
            SkuListObserver(
                this,
                inviteButton,
                skuCopyButton
            )
        )

        // Same view id as inviteButton, so this VisibilityObserver and the SkuListObserver act on
        // one TextView.
        val codeFunctionShadowButton = view.findViewById<TextView>(
            R.id.invite_code_invite_button)
        viewModel.inviteEvent.observe(viewLifecycleOwner, VisibilityObserver(codeFunctionShadowButton, view, 1))

        // show the progress, then load the invite code in the view model's scope
        val inviteCodeViewModel = viewModel
        // postValue delivers on a later main-thread pass, while the launch below starts at once on
        // the main thread, so fetchInviteCode can begin before observers see the flag.
        inviteCodeViewModel.isLoading.postValue(true)
        // The fetch lives in viewModelScope, so it outlives a destroyed view and stops only when
        // the view model is cleared; each onViewCreated starts another one.
        inviteCodeViewModel.viewModelScope.launch {
            inviteCodeViewModel.fetchInviteCode(true)
        }
    }
}
