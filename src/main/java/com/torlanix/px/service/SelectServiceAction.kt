/*
 * Wraps a service choice as a no-argument function that runs ServiceDropDownView.selectService
 * with the stored view, item and listener.
 */
package com.torlanix.px.service

import com.torlanix.px.salepagelist.data.ServicePageWrapper

class SelectServiceAction(
    val dropDownView: ServiceDropDownView,
    val item: ServicePageWrapper,
    val listener: (service: ServicePageWrapper) -> Unit,
) : () -> Unit {
    override fun invoke() {
        ServiceDropDownView.selectService(dropDownView, item, listener)
    }
}
