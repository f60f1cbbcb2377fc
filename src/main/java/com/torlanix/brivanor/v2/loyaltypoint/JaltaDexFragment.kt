/*
 * Shows a screen with a help menu icon, a paged transaction list and presenter-driven loading.
 * onCreateView builds the graph: a LoyaltyPointView over the inflated layout, and a
 * LoyaltyPointManager and LoyaltyPointPresenter sharing one ServiceHolder, with the presenter set
 * as the view's listener. Every onResume reloads points and display settings through the
 * presenter, and LoadMoreHelper calls loadMoreTransactions to fetch later pages straight from the
 * API client. presenter is lateinit, so onResume depends on onCreateView having run first.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import appcontext.AppContextHolder
import app.bootstrap.ColorResources
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import app.bootstrap.MenuIds
import app.bootstrap.StringRes
import theme.ColorRes
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import rx.RxHelper
import common.ServiceHolder
import config.AppConfig
import loadmore.LoadMoreHelper
import jaltadex.LoyaltyPointManager
import jaltadex.LoyaltyPointPresenter
import jaltadex.LoyaltyPointTransactionMapper
import jaltadex.LoyaltyPointTransactionObserver
import jaltadex.LoyaltyPointView
import navigation.target.WebViewNavigation
import app.navigation2.Navigator
import theme.DrawableFactory
import theme.ThemeManager

open class JaltaDexFragment : RetrofitActionBarFragment(), LoadMoreHelper.Callback {

    lateinit var presenter: LoyaltyPointPresenter
    var loyaltyPointView: LoyaltyPointView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes.brivanor_loyalty_point)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the host calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.member_level_menu, menu)
        // The tint comes from ThemeManager.resolveColor given the btn_navi_cardqa color and
        // default_sub_theme_color; the drawable replaces the menu item's icon below.
        val cardQAIcon: Drawable = DrawableFactory.createIconDrawable(
            context,
            StringRes.icon_question,
            ThemeManager.getInstance().resolveColor(
                AppContextHolder.getInstance().getContext().getColor(ColorRes.btn_navi_cardqa),
                ColorResources.default_sub_theme_color
            )
        )
        // findItem yields a platform type, so if member_level_menu lacked this id the icon
        // assignment would throw.
        val menuItem = menu.findItem(IdRes.action_member_level_desc)
        menuItem.icon = cardQAIcon
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(LayoutResources.member_loyalty_point_layout, container, false)
        val loadMoreHelper = LoadMoreHelper(this)
        val view = LoyaltyPointView(rootView, this, loadMoreHelper)
        this.loyaltyPointView = view

        // The same ServiceHolder instance goes to both manager and presenter.
        val loyaltyPointService = ServiceHolder(1)
        val manager = LoyaltyPointManager(loyaltyPointService)
        presenter = LoyaltyPointPresenter(manager, view, loyaltyPointService)
        // loadMoreTransactions casts this listener back to LoyaltyPointPresenter, so assigning any
        // other type here would make that cast throw.
        view.listener = presenter
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == IdRes.action_member_level_desc) {
            val linkNavigation = Navigator.createLoyaltyPointRule() as WebViewNavigation
            linkNavigation.execute(context)
        }
        // Every item is reported as handled, including ones other than the help icon, so the
        // superclass is never consulted.
        return true
    }

    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance()
        // A screen view is sent on each resume, not only on first display.
        tracker.sendScreenView(getString(StringRes.fa_loyalty_point_center), null, null, false)
        presenter.loadLoyaltyPoints(false)
        presenter.loadVipMemberDisplaySettings(AppConfig.instance.getShopId())
    }

    override fun loadMoreTransactions() {
        loyaltyPointView?.let {
            val listener = it.listener as LoyaltyPointPresenter
            // The adapter's item count is the offset of the next page; e.g. 40 shown of a
            // totalCount of 55 requests 20 items from offset 40, and at 55 of 55 nothing is
            // requested.
            val offset = it.transactionAdapter.itemCount
            // load the next page only while not all transactions are shown
            if (offset < listener.totalCount) {
                // While totalCount is 0 no request is made; single emits an empty list if the
                // mapped stream completes without items and errors if it emits more than one, and
                // adding the subscription to the presenter's composite disposable lets it be
                // disposed with the presenter's other work.
                listener.compositeDisposableHelper.compositeDisposable.add(
                    RxHelper.applySchedulers(
                        TorlaNixApiClient.instance.webApiService.getTransaction(
                            AppConfig.instance.getShopId(),
                            offset,
                            20
                        )
                    )
                        .map(LoyaltyPointTransactionMapper(listener.manager))
                        .single(ArrayList())
                        .subscribeWith(LoyaltyPointTransactionObserver(listener))
                )
            }
        }
    }
}
