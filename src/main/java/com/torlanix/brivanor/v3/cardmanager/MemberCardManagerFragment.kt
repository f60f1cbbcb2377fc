/*
 * Hosts the card list. onCreate attaches the activity-scoped view model's LiveData to
 * CardManagerObserver instances, each picked by an integer, plus two inline observers for the
 * progress bar and empty label. On first creation it then either loads cards or raises the
 * maintenance event, depending on the launch arguments. onViewCreated binds the views and sends
 * adapter taps to the two popups. The unbind confirmation hands the card to RemoveCardAction with
 * this fragment. View references are cleared in onDestroyView, because the observers outlive the
 * view.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membercard.CardManagerObserver
import app.membercard.DismissCardPopupAction
import app.membercard.MemberCardItem
import app.membercard.MemberCardManagerAdapter
import app.membercard.MemberCardManagerViewModel
import app.membercard.QuaneLorActivity
import app.membercard.RemoveCardAction
import app.membercard.RouteInfoConfigurator
import com.torlanix.R
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import navigation.ContainerIdConfig
import router.AppRouter

/**
 * The member's cards: the list with each card's points and barcode, setting the default card,
 * unbinding a card (its points move to the default card first), and the way to bind another card.
 * The view model is the activity's, shared with the bind and forgotten-card screens.
 */
class MemberCardManagerFragment : ActionBarFragment() {

    /**
     * Scoped to the activity, so the bind screen opened in the same activity works on the same
     * state.
     */
    val viewModel: MemberCardManagerViewModel by activityViewModels()

    /**
     * Created with the fragment, so it survives view recreation; the RecyclerView is attached to
     * it again in each onViewCreated.
     */
    val cardAdapter = MemberCardManagerAdapter()

    /**
     * Nullable because the fragment and its observers live on after the view is destroyed.
     */
    private var progress: ProgressBar? = null
    private var empty: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle: while the bind screen covers this one the
        // events wait, and a popup already shown is not shown again when the list comes back.
        with(viewModel) {
            // The integer selects which handler the shared observer class runs for that stream.
            resultState.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 0))
            unbindFailure.value.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 1))
            cards.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 2))
            analyticsLiveData.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 3))
            maintenanceEvent.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 4))
            bindSuccessEvent.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 5))
            transferPointSuccess.value.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 7))
            unbindSuccess.value.observe(this@MemberCardManagerFragment, CardManagerObserver(this@MemberCardManagerFragment, 10))
            // The safe calls make these observers do nothing while there is no view.
            loadingState.observe(this@MemberCardManagerFragment) { progress?.isVisible = it.shouldShow }
            // A second observer on cards, which shows the empty label only when the list is empty.
            cards.observe(this@MemberCardManagerFragment) { empty?.isVisible = it.isEmpty() }
        }
        // Only on first creation; after a restore, the activity-scoped view model already holds
        // its state.
        if (savedInstanceState == null) {
            val args = MemberCardManagerActivityArgs.fromBundle(arguments ?: Bundle())
            if (args.isMemberCardManagerEnabled) {
                viewModel.loadCards()
            } else {
                // Setting the value directly reaches the maintenance observer registered above
                // once the fragment is started.
                viewModel.maintenanceEvent.value = Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_card_manager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? QuaneLorActivity)?.let {
            setActionBarTitle(getString(R.string.member_card_manager_title))
            it.setupActionBar()
        }
        progress = view.findViewById(R.id.member_card_progress)
        empty = view.findViewById(R.id.member_card_empty)
        // Tapping a card opens the choice popup; tapping its points goes straight to the unbind
        // confirmation.
        cardAdapter.onCardClick = ::showCardPopup
        cardAdapter.onPointClick = ::showUnbindPopup
        view.findViewById<RecyclerView>(R.id.member_card_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cardAdapter
        }
        view.findViewById<Button>(R.id.member_card_bind_btn).setOnClickListener { openBindCard() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that late LiveData callbacks neither hold nor touch the destroyed view.
        progress = null
        empty = null
    }

    /**
     * requireContext throws if the fragment is no longer attached, so call this only while
     * attached.
     */
    fun showMessage(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The bind-card screen, in this activity's content frame, on the back stack. */
    private fun openBindCard() {
        // The route name is ARGS plus the fragment name; ContainerIdConfig places the bind screen
        // in content_frame.
        AppRouter.build(AppRouter.ARGS + "MemberBindCardFragment")
            .withInfo(ContainerIdConfig(R.id.content_frame))
            .withInfo(RouteInfoConfigurator)
            .navigate(activity, null)
    }

    /** A card that is not the default: make it the default, or unbind it. */
    private fun showCardPopup(card: MemberCardItem) {
        val popup = popup(
            getString(R.string.member_card_manager_card_popup_message, card.name, card.cardNumber),
            negative = getString(R.string.member_card_manager_unbind),
            positive = getString(R.string.member_card_manager_set_default),
        )
        // The first action closes this popup and opens the unbind confirmation; the second sets
        // the card as default by its code, then closes.
        popup.setActions({
            popup.dismiss()
            showUnbindPopup(card)
        }, {
            viewModel.setDefaultCard(card.code)
            popup.dismiss()
        })
        popup.show(parentFragmentManager, "NormalCustomDialog")
    }

    /** Asks before the card's points move to the default card and the card is unbound. */
    private fun showUnbindPopup(card: MemberCardItem) {
        val popup = popup(
            getString(R.string.member_card_manager_unbind_popup_message, card.name, card.cardNumber),
            negative = "",
            positive = getString(R.string.member_card_manager_unbind),
        )
        // Clears any card the view model had selected before asking about this one.
        viewModel.resetSelectedCard()
        // Cancelling only dismisses the popup; confirming passes the card and the popup to
        // RemoveCardAction.
        popup.setActions(DismissCardPopupAction(popup), RemoveCardAction(this, card, popup))
        popup.show(parentFragmentManager, "NormalCustomDialog")
    }

    /**
     * The popup reads its title, message and button labels from these argument keys.
     */
    private fun popup(message: String, negative: String, positive: String) = NormalCustomPopup().apply {
        arguments = Bundle().apply {
            putString("arg_title", "")
            putString("arg_message", message)
            putString("negative_btn_text", negative)
            putString("positive_btn_text", positive)
        }
    }
}
