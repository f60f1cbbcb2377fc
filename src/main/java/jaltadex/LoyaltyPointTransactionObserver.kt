/*
 * Handles each further page of transactions after the first: it appends the page to the list the
 * view already shows and redraws the transaction adapter. It reads totalCount and view from the
 * presenter, so the presenter's first load must already have set the count, the view's list and
 * the adapter.
 */
package jaltadex

import app.R
import io.reactivex.observers.DisposableSingleObserver

class LoyaltyPointTransactionObserver(
        val presenter: LoyaltyPointPresenter,
    ) : DisposableSingleObserver<List<LoyaltyPointTransaction>>() {
    override fun onSuccess(pointLogs: List<LoyaltyPointTransaction>) {
        val totalCount = presenter.totalCount
        val loyaltyPointView = presenter.view as LoyaltyPointView
        loyaltyPointView.transactions.addAll(pointLogs)
        // The size is checked after appending. Example: with totalCount 45, pages of 20, 20 and 5
        // reach 45 and add the footer.
        if (loyaltyPointView.transactions.size == totalCount) {
            loyaltyPointView.transactions.add(loyaltyPointView.createFooterItem())
        }
        val transactionAdapter = loyaltyPointView.transactionAdapter
        transactionAdapter.items = loyaltyPointView.transactions
        transactionAdapter.notifyDataSetChanged()
    }

    /**
     * Errors only show the dialog; the list and the adapter stay as they were.
     */
    override fun onError(e: Throwable) {
        (presenter.view as LoyaltyPointView).showLoadError(R.string.member_loyalty_point_dialog_error)
    }
}
