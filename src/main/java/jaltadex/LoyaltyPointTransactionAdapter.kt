package jaltadex

/**
 * The point history list. Unlike its base, only the footer row that ends a fully loaded history
 * is drawn as the footer; while pages are still coming the last row is an ordinary transaction.
 */
class LoyaltyPointTransactionAdapter : PointTransactionAdapter() {

    override fun getItemViewType(position: Int): Int =
        if (items[position].code == FOOTER_CODE) FOOTER else ROW

    private companion object {
        /** The code of the row LoyaltyPointView.createFooterItem makes. */
        const val FOOTER_CODE = "footer"
        const val ROW = 0
        const val FOOTER = 1
    }
}
