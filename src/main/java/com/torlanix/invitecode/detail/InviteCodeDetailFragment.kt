/*
 * Shows the member's invite records for the campaign named in its arguments as two tabbed, paged
 * lists. onCreateView builds the tabs, pager and adapter in code, and onViewCreated starts load on
 * the view's lifecycle scope. load fetches the member's invite code and the campaign's start and
 * end. It then builds one LiveData of PagedList per time range with records and observes each with
 * the view's lifecycle owner. Each list gets its pages from a HistorySource, whose page() blocks
 * on the web call and turns a failure into an empty page.
 */
package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.api.WebApiClient
import app.bootstrap.StringRes2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import config.AppConfig
import crash.CrashReporter
import invitecode.InviteCodeRecordAdapter
import invitecode.PagedListObserver
import invitecoderecord.InviteCodeRecord
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The member's invite records of one invite campaign (its promotion engine id): the friends
 * invited while the campaign runs (processing) and those invited before it (complete), each a
 * paged list on its own tab.
 */
class InviteCodeDetailFragment : ActionBarFragment() {

    /**
     * Read on each access; 0 when the fragment has no arguments or the key is missing.
     */
    private val promotionEngineId: Long
        get() = arguments?.getLong(ARG_PROMOTION_ENGINE_ID) ?: 0L

    /**
     * Set in onCreateView so that onViewCreated can hand the same adapter to load.
     */
    private var adapter: InviteCodeRecordAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val pager = ViewPager2(context)
        val adapter = InviteCodeRecordAdapter(context)
        this.adapter = adapter
        pager.adapter = adapter
        // Titles depend only on the position: 0 gets the processing title and every other position
        // the complete title.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = context.getString(
                if (position == 0) StringRes2.invite_code_record_processing_list_title
                else StringRes2.invite_code_record_complete_list_title
            )
        }.attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the pager take all the height the tabs leave.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = adapter ?: return
        val owner = viewLifecycleOwner
        // The coroutine runs on the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        owner.lifecycleScope.launch { load(adapter, owner) }
    }

    /** Finds the member's code and the campaign's period, then pages in both record lists. */
    private suspend fun load(adapter: InviteCodeRecordAdapter, owner: LifecycleOwner) {
        val shopId = AppConfig.INSTANCE.getShopId().toLong()
        val code: String
        val start: Long
        val end: Long
        try {
            // A missing code or detail ends loading without a message: no list is observed.
            code = WebApiClient.getInvitePromoCode(shopId, AppConfig.INSTANCE.getMemberId().toLong()).data?.InviteCode ?: return
            val detail = WebApiClient.getInvitePromoCodeDetail(shopId, promotionEngineId).data ?: return
            // No start date counts as 0 and no end date as Long.MAX_VALUE, so an open-ended
            // campaign takes every record from its start on.
            start = detail.StartDateTime?.timeLong ?: 0L
            end = detail.EndDateTime?.timeLong ?: Long.MAX_VALUE
        } catch (e: Exception) {
            CrashReporter.report(e)
            return
        }
        // The in-campaign range is observed with 0 and the earlier range with 1, the positions
        // whose tabs carry the processing and complete titles. With start 1000, the second list
        // asks for 0 to 999, so the ranges do not overlap; with no start date it asks for 0 to -1.
        records(code, start, end).observe(owner, PagedListObserver(adapter, 0))
        records(code, 0L, start - 1).observe(owner, PagedListObserver(adapter, 1))
    }

    private fun records(code: String, start: Long, end: Long): LiveData<PagedList<InviteCodeRecord>> =
        LivePagedListBuilder(object : DataSource.Factory<Int, InviteCodeRecord>() {
            override fun create(): DataSource<Int, InviteCodeRecord> = HistorySource(code, start, end)
        }, PAGE_SIZE).build()

    /** The invite history of [code] between [start] and [end], page by page (pages from 0). */
    private class HistorySource(private val code: String, private val start: Long, private val end: Long) :
        PageKeyedDataSource<Int, InviteCodeRecord>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InviteCodeRecord>) {
            val records = page(0, params.requestedLoadSize)
            // A page shorter than requested ends the list. With 20 asked and 7 returned the next
            // key is null; a full page points on to page 1.
            callback.onResult(records, null, if (records.size < params.requestedLoadSize) null else 1)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InviteCodeRecord>) {
            val records = page(params.key, params.requestedLoadSize)
            // Each full page advances the key by one, so page 3 is followed by a request for page
            // 4.
            callback.onResult(records, if (records.size < params.requestedLoadSize) null else params.key + 1)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InviteCodeRecord>) {
            // Paging starts at the first page, so there is never one before.
            callback.onResult(emptyList(), null)
        }

        // Runs on the paging thread: a failed page ends the list there.
        private fun page(index: Int, size: Int): List<InviteCodeRecord> = try {
            // A response without data or list gives an empty page, which also ends paging because
            // it is shorter than requested.
            runBlocking { WebApiClient.getInviteHistory(code, index, size, start, end) }.data?.List.orEmpty()
                .map { InviteCodeRecord(it.MemberName, it.InviteDateTime, it.Status) }
        } catch (e: Exception) {
            CrashReporter.report(e)
            emptyList()
        }
    }

    companion object {
        const val ARG_PROMOTION_ENGINE_ID = "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
        /**
         * Passed to LivePagedListBuilder as the page size of both lists.
         */
        private const val PAGE_SIZE = 20
    }
}
