/*
 * Builds a MyPointAdapter on the drop-down's context and passes its show method a
 * SelectServiceAction for the same item and listener, so the selection happens only when that
 * action is invoked.
 */
package com.torlanix.px.service

import com.torlanix.px.MyPointAdapter
import com.torlanix.px.salepagelist.data.ServicePageWrapper

class ShowServiceDialogAction(
    val dropDownView: ServiceDropDownView,
    val item: ServicePageWrapper,
    val listener: (service: ServicePageWrapper) -> Unit,
) : () -> Unit {
    override fun invoke() {
        MyPointAdapter(dropDownView.context).show(
            SelectServiceAction(
                dropDownView = dropDownView,
                item = item,
                listener = listener
            )
        )
    }
}
