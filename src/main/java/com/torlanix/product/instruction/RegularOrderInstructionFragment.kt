/*
 * Shows a static instruction screen for regular orders. onCreateView inflates a fixed layout
 * without attaching it to the container, and onStart sets the action bar title each time the
 * fragment starts.
 */
package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import resources.R

class RegularOrderInstructionFragment : ActionBarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_product_regular_order_instruction, container, false)
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(R.string.product_regular_order_instruction_title))
    }
}
