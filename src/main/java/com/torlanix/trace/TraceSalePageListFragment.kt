/*
 * Shows the signed-in user's traced sale pages in a swipeable list and keeps that list in sync
 * with the trace backend. onCreateView builds the binding, adapter, RecyclerView setup and view
 * model, and the click and swipe listener sits inside the adapter. Each onStart shows the progress
 * bar and launches a load task. A swipe removes the item locally first, then launches a remove
 * task. Both tasks are tied to the view lifecycle scope, so they only make progress while the view
 * is at least started. onResume sets the title, reports the screen and refreshes the view model.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.tracking.TraceSalePageTracker
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import databinding.LoadingState3
import analytics.AnalyticsTracker
import router.AppRouter.toSalePage
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductSecondScreenViewModel
import res.R
import router.AppRouter
import salepage.SalePageItem
import tracelist.LoadTraceStartedTask as LoadTraceCreatedTask
import tracelist.LoadTraceStartedTask as LoadTraceResumedTask
import tracelist.LoadTraceStartedTask
import tracelist.RemoveTraceStartedTask as RemoveTraceCreatedTask
import tracelist.RemoveTraceStartedTask as RemoveTraceResumedTask
import tracelist.RemoveTraceStartedTask
import tracelist.SalePageTraceAdapter
import tracelist.SpaceItemDecoration
import tracelist.SwipeCallback
import productcard.TraceManager

/**
 * Trace sale page list screen
 */
class TraceSalePageListFragment : ActionBarFragment() {
    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: LoadingState3? = null
    /**
     * Throws if it is read outside the view's lifetime, so callers must only touch it while the
     * view exists.
     */
    private val binding: LoadingState3 get() = _binding!!

    private lateinit var mAdapter: SalePageTraceAdapter

    /**
     * Owned by this fragment and shared with the view model factory, so tracker and screen name
     * set below apply to the view model's tracing too.
     */
    private val traceHolder = TraceManager()

    private var viewModel: ProductSecondScreenViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.trace_salepage_list, container, false)
        _binding = LoadingState3.bind(v)

        ProgressDialog(activity)

        val salePageListener = object : SalePageTraceAdapter.OnItemActionListener {
            override fun onItemClick(item: SalePageItem?, position: Int) {
                // Requires a non-null item: the safe call followed by !! throws rather than
                // navigating with a null id.
                AppRouter.toSalePage(item?.salePageId!!).navigate(activity, null)
            }

            override fun onItemRemove(holder: RecyclerView.ViewHolder?, position: Int) {
                if (holder == null) return
                // Reads the holder's current adapter position rather than the position argument,
                // so the index matches the list as it stands after earlier removals.
                val position2 = holder.adapterPosition
                val ga = getString(R.string.ga_data_action_favorite_remove_trace_swipe)
                val salepage: SalePageItem = mAdapter.items[position2]

                // The snapshot is taken before removeAt so DiffUtil can compare the pre-removal
                // list with the shortened one and animate exactly one removal.
                val oldList = ArrayList<SalePageItem>()
                oldList.addAll(mAdapter.items)

                mAdapter.items.removeAt(position2)
                val result = DiffUtil.calculateDiff(
                    mAdapter.DiffUtilCallback(mAdapter.items, oldList)
                )
                result.dispatchUpdatesTo(mAdapter)

                // The state is fixed to STARTED, so only the launchWhenStarted branch runs. All
                // three task names are aliases of the same type, so each branch would build the
                // same task anyway.
                val state = Lifecycle.State.STARTED
                when (state) {
                    Lifecycle.State.RESUMED -> viewLifecycleOwner.lifecycleScope.launchWhenResumed(
                        RemoveTraceResumedTask(
                            true,
                            null,
                            salepage,
                            this@TraceSalePageListFragment,
                            ga
                        )
                    )

                    // The item is already gone from the adapter when this task starts. The task
                    // gets the removed item, this fragment and the analytics action string.
                    Lifecycle.State.STARTED -> viewLifecycleOwner.lifecycleScope.launchWhenStarted(
                        RemoveTraceStartedTask(
                            true,
                            null,
                            salepage,
                            this@TraceSalePageListFragment,
                            ga
                        )
                    )

                    else -> viewLifecycleOwner.lifecycleScope.launchWhenCreated(
                        RemoveTraceCreatedTask(
                            true,
                            null,
                            salepage,
                            this@TraceSalePageListFragment,
                            ga
                        )
                    )
                }
            }
        }

        // The fragment is passed twice, presumably as lifecycle owner and host, so the adapter's
        // listener calls route back here.
        mAdapter = SalePageTraceAdapter(
            salePageListener,
            this,
            this
        )

        binding.traceRecyclerview.let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(activity)
            it.setPadding(0, it.resources.getDimension(R.dimen.xsmall_space).toInt(), 0, 0)
            it.addItemDecoration(SpaceItemDecoration())
            it.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
            // Swipe handling goes through SwipeCallback on the same adapter, which ends in
            // onItemRemove above.
            ItemTouchHelper(SwipeCallback(mAdapter)).attachToRecyclerView(binding.traceRecyclerview)
        }

        // Scoped to this fragment, so the factory, and with it traceHolder, is only used the first
        // time the view model is created.
        viewModel =
            ViewModelProvider(
                this,
                ProductCardViewModelFactory(requireContext(), traceHolder)
            )[ProductSecondScreenViewModel::class.java]

        traceHolder.setTracker(TraceSalePageTracker())
        traceHolder.screenName = getString(R.string.fa_wish_list)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected. Any later binding access
        // throws until the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val parentFragment = parentFragment
        // The action bar title is only set when this list is hosted inside TraceListTabFragment.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitle(R.string.actionbar_title_favgood)
        }
        AnalyticsTracker.getInstance().sendScreenView(getString(R.string.fa_wish_list), null, null, false)

        viewModel?.refresh()
    }

    override fun onStart() {
        super.onStart()
        // The progress bar is shown on every start, before the load task is launched.
        binding.traceSalepageProgressbar.visibility = View.VISIBLE
        // Fixed to STARTED like the remove path, so the load runs through launchWhenStarted on the
        // view lifecycle.
        val state = Lifecycle.State.STARTED
        when (state) {
            Lifecycle.State.RESUMED -> viewLifecycleOwner.lifecycleScope.launchWhenResumed(
                LoadTraceResumedTask(
                    true,
                    null,
                    this
                )
            )

            Lifecycle.State.STARTED -> viewLifecycleOwner.lifecycleScope.launchWhenStarted(
                LoadTraceStartedTask(
                    true,
                    null,
                    this
                )
            )

            else -> viewLifecycleOwner.lifecycleScope.launchWhenCreated(
                LoadTraceCreatedTask(
                    true,
                    null,
                    this
                )
            )
        }

        sendGaScreenName(getString(R.string.ga_screen_name_my_fav))
    }
}
