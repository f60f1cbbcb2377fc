package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import com.torlanix.R
import ui.observers.SwitchingObserver

/**
 * The checkout's coupon code entry: an applied code goes back to the checkout as the fragment
 * result [REQUEST_KEY] under [KEY_PROMO_CODE], and the field is cleared for the next code.
 */
class CouponSelectorFragment : Fragment() {

    /** The last code applied; each one clears the entry field. */
    val appliedCode = MutableLiveData<String>()

    private lateinit var codeField: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        codeField = EditText(context).apply {
            setHint(R.string.shoppingcart_coupon_code_hint)
            isSingleLine = true
        }
        val applyButton = Button(context).apply {
            setText(R.string.shoppingcart_coupon_code_apply)
            setOnClickListener { apply() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(codeField, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(applyButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appliedCode.observe(viewLifecycleOwner, SwitchingObserver(this, codeField))
    }

    /** A blank entry is not applied. */
    private fun apply() {
        val code = codeField.text.toString().trim()
        if (code.isEmpty()) return
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_PROMO_CODE to code))
        appliedCode.value = code
    }

    companion object {
        const val REQUEST_KEY = "couponselector"
        const val KEY_PROMO_CODE = "promoCode"
    }
}
