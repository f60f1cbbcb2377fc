/*
 * Binds one LoyaltyPointTransaction to a history row and, for order transactions, opens the order
 * detail screen on tap. The init block looks up the child views once. bind then sets text,
 * visibility and colour, and stores the transaction that the click handler reads.
 */
package jaltadex

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.R
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import date.DateFormatter
import java.math.BigDecimal
import java.text.DecimalFormat
import router.AppRouter as Routes
import theme.ThemeManager
import web.WebConfig
import web.WebUrlHelper

open class LoyaltyPointTransactionViewHolder(
    view: View,
    listener: LoyaltyPointView.ViewListener?
) : PointTransactionViewHolder(view) {
    /**
     * Set by bind and read by the click handler, which asserts it is non-null, so a row must be
     * bound before it is tapped.
     */
    var transaction: LoyaltyPointTransaction? = null
    val pointsView: TextView
    val descriptionView: TextView
    val timeView: TextView
    val typeView: TextView
    val orderIdView: TextView
    val arrowIcon: ImageView
    override fun bind(transaction: LoyaltyPointTransaction) {
        this.transaction = transaction
        typeView.text = transaction.displayForOccurType
        // INVISIBLE keeps the arrow's space in the layout. The arrow shows for the same type that
        // makes a tap navigate.
        if (transaction.occurType === LoyaltyPointOccurType.Transaction) {
            arrowIcon.visibility = View.VISIBLE
        } else {
            arrowIcon.visibility = View.INVISIBLE
        }
        // The order number and description rows are removed entirely when their value is null or
        // empty.
        if (!transaction.displayForOrderId.isNullOrEmpty()) {
            orderIdView.visibility = View.VISIBLE
            orderIdView.text = itemView.resources.getString(
                R.string.member_loyalty_point_order_number, transaction.displayForOrderId
            )
        } else {
            orderIdView.visibility = View.GONE
        }
        if (!transaction.description.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = transaction.description
        } else {
            descriptionView.visibility = View.GONE
        }
        val date = transaction.date
        val transactionDate = DateFormatter(date)
        transactionDate.showTime = true
        timeView.text = transactionDate.toString()
        // The pattern's single optional decimal is widened to 99 digits so no fraction digits are
        // lost, and only non-negative values get the plus prefix. Examples: 1234.5 becomes
        // +1,234.5, 10 becomes +10, and -3.25 becomes -3.25.
        val pointFormat = DecimalFormat("#,##0.#")
        pointFormat.maximumFractionDigits = 99
        pointFormat.positivePrefix = "+"
        pointsView.text = pointFormat.format(transaction.points)
        val pointsTextColor: Int
        // Negative points use the theme's version of the regular red; all other values use black.
        pointsTextColor = if (transaction.points < BigDecimal.ZERO) {
            ThemeManager.getInstance().getThemeColor(itemView.resources.getColor(R.color.cms_color_regularRed))
        } else {
            Color.BLACK
        }
        pointsView.setTextColor(pointsTextColor)
    }

    init {
        typeView = view.findViewById(R.id.member_loyalty_point_transaction_type)
        orderIdView = view.findViewById(R.id.member_loyalty_point_transaction_shoppingcart_code)
        pointsView = view.findViewById(R.id.member_loyalty_point_transaction_points)
        timeView = view.findViewById(R.id.member_loyalty_point_transaction_time)
        descriptionView = view.findViewById(R.id.member_loyalty_point_transaction_description)
        arrowIcon = view.findViewById(R.id.member_loyalty_point_transaction_arrow_icon)
        // A tap navigates only when all three hold: the entry has an order ID, a listener was
        // given, and its type is Transaction.
        view.setOnClickListener {
            if (!transaction!!.displayForOrderId.isNullOrEmpty() && listener != null &&
                transaction!!.occurType === LoyaltyPointOccurType.Transaction
            ) {
                val orderId = transaction!!.displayForOrderId
                // The listener must be a TransactionOrderClickListener. Its loyaltyPointView
                // supplies the fragment's activity used for navigation.
                val orderClickListener = listener as TransactionOrderClickListener
                // The order ID goes into the redirect URL's query. WebUrlHelper.buildUrl produces
                // the URL that is passed in the fragment arguments.
                val url = WebUrlHelper.buildUrl(
                    WebConfig.instance,
                    StringBuilder("https://").append(WebConfig.instance.getHost())
                        .append("/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=").append(orderId)
                        .append("&shopId=")
                )
                Routes.create(
                    "com.torlanix.base.router.args.MyTradesDetailV2",
                    MyTradesDetailFragmentArgs(url).toBundle()
                ).navigate(orderClickListener.loyaltyPointView.fragment.activity, null)
            }
        }
    }
}
