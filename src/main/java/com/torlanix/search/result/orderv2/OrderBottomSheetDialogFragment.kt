package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.CategoryOrderItem
import com.torlanix.category.OrderByType
import com.torlanix.category.SalePageOrderType
import orderitem.OrderItem
import orderpopup.OrderClickListener
import orderpopup.OrderRadioButton
import sortorder.OrderSelectListener

/**
 * The sort sheet of a product list. Type 1 offers the search orders; any other type the orders of
 * a category list. A tap hands the order to [orderSelectListener] and closes the sheet.
 */
class OrderBottomSheetDialogFragment() : NyBottomSheetDialogFragment() {

    /** Kept in the arguments, so the sheet the system brings back after a restart has them. */
    constructor(type: Int, isLowToHigh: Boolean) : this() {
        arguments = Bundle().apply {
            putInt(KEY_TYPE, type)
            putBoolean(KEY_IS_LOW_TO_HIGH, isLowToHigh)
        }
    }

    private val type: Int
        get() = requireArguments().getInt(KEY_TYPE)
    private val isLowToHigh: Boolean
        get() = requireArguments().getBoolean(KEY_IS_LOW_TO_HIGH)

    var orderSelectListener: OrderSelectListener? = null

    private var radioGroup: RadioGroup? = null
    private var currentOrder: String? = null

    fun setCallback(listener: OrderSelectListener) {
        orderSelectListener = listener
    }

    /** Checks the option whose server name is [orderType]; kept until the view exists. */
    fun setCurrentOrder(orderType: String?) {
        currentOrder = orderType
        checkCurrentOrder()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_order_layout, container, false)
        val group = view.findViewById<RadioGroup>(R.id.rg_filter)
        for ((orderType, label) in options()) {
            val button = OrderRadioButton(view.context)
            button.id = View.generateViewId()
            button.data = orderType.second
            button.tag = orderType.first
            button.setButtonText(getString(label))
            button.setOnClickListener(OrderClickListener(this, 0))
            group.addView(button)
        }
        radioGroup = group
        if (currentOrder == null && isLowToHigh) currentOrder = SalePageOrderType.l.getOrderType()
        checkCurrentOrder()
        return view
    }

    /** Each option: its server name with the item handed on, and its label. */
    private fun options(): List<Pair<Pair<String, OrderItem>, Int>> =
        if (type == 1) {
            OrderByType.values().map { (it.getOrderType() to (it as OrderItem)) to it.getResourceId() }
        } else {
            SalePageOrderType.values().map {
                (it.getOrderType() to (CategoryOrderItem(it.getOrderType()) as OrderItem)) to it.getResourceId()
            }
        }

    private fun checkCurrentOrder() {
        val group = radioGroup ?: return
        for (index in 0 until group.childCount) {
            val button = group.getChildAt(index) as? OrderRadioButton ?: continue
            if (button.tag == currentOrder) group.check(button.id)
        }
    }

    private companion object {
        const val KEY_TYPE = "type"
        const val KEY_IS_LOW_TO_HIGH = "isLowToHigh"
    }
}
