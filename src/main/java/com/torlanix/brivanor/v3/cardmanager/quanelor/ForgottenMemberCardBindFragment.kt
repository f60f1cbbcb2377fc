/*
 * Shows the member cards found for the forgotten-card flow and lets the user bind one. The list
 * adapter is first seeded from the shared ForgetViewModel's current card-list value;
 * QuaneLorObserver instances, each given this fragment, then track errors, later card lists and
 * toasts. The bind button's click listener receives the same adapter and the fragment.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.R
import clicklistener.BindMemberCardClickListener
import databinding.FragmentForgottenMemberCardBindBinding
import forgetcardui.CardItemDecoration
import quanelor.QuaneLorAdapter
import quanelor.QuaneLorObserver
import app.membercard.QuaneLorActivity
import app.membercard.MemberCardManagerViewModel
import theme.ThemeManager

class ForgottenMemberCardBindFragment : ActionBarFragment() {

    val cardManagerViewModel by activityViewModels<MemberCardManagerViewModel>()
    val bindViewModel by activityViewModels<ForgetViewModel>()

    /**
     * Kept as a public nullable field, which stays null until onViewCreated creates the adapter.
     */
    var cardAdapter: QuaneLorAdapter? = null
    private lateinit var binding: FragmentForgottenMemberCardBindBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentForgottenMemberCardBindBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        if (activity is QuaneLorActivity) {
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_bind_forgotten_card_title))
            activity.setupActionBar()
        }

        ThemeManager.getInstance().applyButtonTheme(binding.bindMemberCard)
        val adapter = QuaneLorAdapter().also { cardAdapter = it }
        binding.cardList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(CardItemDecoration(context))
        }

        // The listener receives the same adapter that backs the list, plus this fragment.
        binding.bindMemberCard.setOnClickListener(BindMemberCardClickListener(adapter, this))
        // Seeds the list synchronously from whatever value is already held, or from an empty list
        // when none is set yet, before the observers below are attached.
        val selectedList = bindViewModel.cardListResult().value?.cardList ?: emptyList()
        adapter.items = selectedList
        adapter.notifyDataSetChanged()
        bindViewModel.errorEvent.observe(viewLifecycleOwner, QuaneLorObserver(this, 0))
        bindViewModel.cardListResult().observe(viewLifecycleOwner, QuaneLorObserver(this, 1))
        bindViewModel.toastEvent.observe(viewLifecycleOwner, QuaneLorObserver(this, 2))
    }
}
