/*
 * Shows the screen for binding a membership card and fills the description, input rules and info
 * rows from the view model's Binding operation. It wires the confirm button, the code field and
 * the forgotten-code link to handlers that receive this fragment. The view model is scoped to the
 * host activity, so its state is shared with other fragments in that activity. The toolbar
 * question item opens the privacy policy when the card setting has one, and showCardNumberError
 * marks the code field as invalid.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.bootstrap.BrivaNorTracker
import app.bootstrap.R
import app.membercard.CardCodeTextWatcher
import app.membercard.QuaneLorActivity
import app.membercard.MemberBindCardObserver
import app.membercard.MemberCardFieldView
import app.membercard.MemberCardManagerViewModel
import app.membercard.MembershipCardInfo
import router.AppRouter.buildRoute
import router.AppRouter
import app.ui.click.DispatchingClickListener
import m4.DensityUtils
import theme.DrawableFactory
import theme.ThemeManager
import app.views.MemberBindCardBinding
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

class MemberBindCardFragment : ActionBarFragment() {
    val viewModel: MemberCardManagerViewModel by activityViewModels()
    /**
     * Set in onCreateView; any earlier use, such as calling showCardNumberError before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MemberBindCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BrivaNorTracker.trackPage(activity, false)
        // Without this flag, the menu callbacks onCreateOptionsMenu and onOptionsItemSelected are
        // not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.member_card_manager_menu, menu)
        val memberCardTipItem = menu.findItem(R.id.question)
        // Replaces the menu icon with a 14 dp black question glyph built at runtime.
        memberCardTipItem.icon = DrawableFactory.createIconDrawable(
            context,
            iconRes = R.string.icon_question_hollow,
            size = DensityUtils.dpToPx(14f, requireContext().resources.displayMetrics).toFloat(),
            color = ContextCompat.getColor(requireContext(), R.color.black)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MemberBindCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.question -> {
                // When the card setting has no privacy policy, tapping the item does nothing.
                viewModel.cardSetting.privacyPolicy?.let {
                    AppRouter
                        .buildRoute(
                            "com.torlanix.base.router.args.MemberCardPrivacyPolicy",
                            MemberCardPrivacyPolicyArgs(it).toBundle()
                        )
                        .navigate(context, null)
                }
            }
        }
        // Returns true for every item id, so every selection counts as handled, not only the
        // question item.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a QuaneLorActivity host gets its title and toolbar updated here; other hosts keep
        // their own.
        requireActivity().apply {
            if (this is QuaneLorActivity) {
                setActionBarTitle(R.string.member_bind_card_title)
                this.setupActionBar()
            }
        }

        ThemeManager.getInstance().applyButtonStyle(binding.confirmBtn)

        // Everything in this block depends on the Binding operation. When the view model finds
        // none, the description, field rules, info rows and listeners are all skipped, but the
        // event observers below are still registered. Inside run, this refers to the operation,
        // which is why the fragment is named with an explicit label.
        viewModel.findCardOperation(MembershipCardOperationType.Binding)?.run {
            binding.bindMemberCardDescription.text = description

            when (validateRule) {
                MembershipCardOperationValidateRule.SuffixMembershipCardCode -> {
                    // A numeric validateValue such as "4" becomes a 4-character length cap and
                    // replaces any filters the field already had. A non-numeric value leaves input
                    // unlimited but still goes into the hint text.
                    validateValue.toIntOrNull()?.let {
                        binding.memberCardCodeField.filters = arrayOf(InputFilter.LengthFilter(it))
                    }
                    binding.memberCardCodeField.hint = requireContext().getString(
                        R.string.member_card_manager_bind_card_field_sufix_placeholder,
                        validateValue
                    )
                }
                else -> Unit
            }

            fields.let { items ->
                if (items.isEmpty()) {
                    binding.memberInfoContainer.visibility = View.GONE
                } else {
                    binding.memberInfoContainer.visibility = View.VISIBLE
                    // Clearing first leaves the container with exactly one row per field, whatever
                    // it held before.
                    binding.memberInfoContainer.removeAllViews()

                    items.forEachIndexed { index: Int, item: MembershipCardInfo.CardInfoField ->
                        val memberCardFieldView = MemberCardFieldView(requireContext()).apply {
                            setField(item.title, item.value)

                            // Only the final row of a list with two or more fields gets
                            // setLastItem. With three fields only index 2 does, and a single field
                            // at index 0 never does.
                            if (index != 0) {
                                if (index == items.size - 1) {
                                    // isLastItem
                                    setLastItem()
                                }
                            }
                        }
                        binding.memberInfoContainer.addView(memberCardFieldView)
                    }
                }
            }

            // The click dispatcher and the text watcher both receive the fragment and the
            // operation, in opposite argument order.
            binding.confirmBtn.setOnClickListener(
                DispatchingClickListener(
                    this@MemberBindCardFragment,
                    this
                )
            )
            binding.memberCardCodeField.addTextChangedListener(
                CardCodeTextWatcher(
                    this,
                    this@MemberBindCardFragment
                )
            )
            binding.forgetMemberCardCode.setOnClickListener(
                QuestionIconClickListener(
                    this@MemberBindCardFragment
                )
            )
        }

        // The same observer type serves all three events, told apart only by the integer it is
        // built with. Because they observe with viewLifecycleOwner, they are removed when the view
        // is destroyed and do not pile up if the view is recreated.
        viewModel.bindSuccessEvent.observe(
            viewLifecycleOwner,
            MemberBindCardObserver(
                this,
                0
            )
        )
        viewModel.commitCardEvent.observe(
            viewLifecycleOwner,
            MemberBindCardObserver(
                this,
                1
            )
        )
        viewModel.cardCodeHintEvent.observe(
            viewLifecycleOwner,
            MemberBindCardObserver(
                this,
                2
            )
        )
    }

    /**
     * Shows the warning text and switches the code field to the warning background. When required
     * is true it shows the required-field message, and when it is false it shows the general
     * warning. Nothing here hides the warning or restores the background.
     */
    fun showCardNumberError(required: Boolean) {
        binding.cardCodeFieldWarning.visibility = View.VISIBLE
        binding.cardCodeFieldWarning.text = if (required) {
            requireContext().getString(R.string.member_card_manager_bind_card_filed_required)
        } else {
            requireContext().getString(R.string.member_card_manager_bind_card_filed_warning)
        }
        binding.memberCardCodeField.background = ContextCompat
            .getDrawable(requireContext(), R.drawable.bg_member_card_code_field_warning)
    }
}
