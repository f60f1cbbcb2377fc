/*
 * Shows a quantity stepper: minus and plus buttons around an editable number, all driven by
 * LiveData passed to bind. bind must run before anything else, because it fills the lateinit
 * fields that updateButtons and the click handlers read. Taps post new quantities to the qty
 * stream rather than editing the text. The qty observer then writes the value into the field and
 * restyles both buttons, with the watcher's isListening and skipNext flags keeping these writes
 * from looping back.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.observers.MutableLiveEventValue
import app.observers.SingleLiveEvent
import resources.R
import skuhelpers.RecommendType
import product.sku.SkuProperty
import app.ui.tradesorder.ViewUtils
import app.util.LayoutInflaterProvider
import viewhelpers.bindViews

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(
    context,
    attributeSet,
    0
) {

    private val imgBtnMinus: ImageButton by bindViews(R.id.addcart_btn_qty_minus)
    private val imgBtnPlus: ImageButton by bindViews(R.id.addcart_btn_qty_plus)
    private val qtyEditText: EditText by bindViews(R.id.addcart_qty)

    init {
        //the root view is LinearLayout based on sku_qty_layout, so we use it as the root View.
        inflate(context, R.layout.sku_qty_layout, this)
    }

    /**
     * Passed this view; its isListening and skipNext flags are toggled by the qty observer around
     * each programmatic text write.
     */
    private val textWatcher = RecommendType(this)

    // qty current
    // selectedSkuProperty:SkuProperty
    internal lateinit var maxQty: SingleLiveEvent<Int>
    internal lateinit var qty: MutableLiveEventValue<Int>

    private lateinit var selectedSkuProperty: LiveData<SkuProperty>

    private var toast: Toast? = null

    /**
     * Takes the current quantity, despite the parameter name. With a max of 5, a quantity of 1
     * disables minus and activates plus, and a quantity of 5 does the reverse. Plus uses
     * isActivated rather than isEnabled, so it stays clickable and can show the max toast.
     */
    private fun updateButtons(maxQty: Int) {
        imgBtnMinus.isEnabled = maxQty > 1
        imgBtnPlus.isActivated = maxQty < this.maxQty.value

        val color = ContextCompat.getColor(context, R.color.cms_color_regularRed)
        if (imgBtnPlus.isActivated) {
            val drawable = ViewUtils.tintDrawable(imgBtnPlus.context, R.drawable.btn_item_add, color, color)
            imgBtnPlus.setImageDrawable(drawable)
        } else {
            imgBtnPlus.setImageResource(R.drawable.btn_item_add_disable)
        }
        if (imgBtnMinus.isEnabled) {
            val drawable = ViewUtils.tintDrawable(context, R.drawable.btn_item_minus, color, color)
            imgBtnMinus.setImageDrawable(drawable)
        } else {
            imgBtnMinus.setImageResource(R.drawable.btn_item_minus_disable)
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: SingleLiveEvent<Int>,
        qty: MutableLiveEventValue<Int>,
        selectedSkuProperty: LiveData<SkuProperty>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty

        // Typing stays off until a non-null property is selected; a later null does not turn it
        // back off.
        qtyEditText.isEnabled = false

        /**It's observable. Once [selectedSkuProperty] has a value, set [qtyEditText].isEnabled = true*/
        selectedSkuProperty.observe(lifecycleOwner) {
            if (it != null) {
                qtyEditText.isEnabled = true
            }
        }
        // Every bind starts the quantity at 1.
        qty.postValue(1)

        // When the max changes, the buttons are restyled with the current quantity, and a missing
        // quantity counts as 0.
        this.maxQty.observe(lifecycleOwner) {
            updateButtons(this.qty.value ?: 0)
        }
        
        qty.observe(lifecycleOwner) { qtyCount ->
            textWatcher.isListening = false
            // With listening off, setText below does not reach the watcher. When skipNext is set,
            // the field keeps its text for this one update and the flag is cleared.
            if (textWatcher.skipNext) {
                textWatcher.skipNext = false
            } else {
                qtyEditText.setText(qtyCount.toString())
            }
            updateButtons(qtyCount)
            qtyEditText.setSelection(qtyEditText.length())
            textWatcher.isListening = true
        }
        imgBtnPlus.setOnClickListener {
            val current = qty.value ?: 0
            // At or above the max, the quantity stays unchanged and a toast names the current
            // count.
            if (current < maxQty.value) {
                qty.postValue(current.inc())
            } else {
                //toast here!
                showMaxQtyToast(current)
            }
        }
        imgBtnMinus.setOnClickListener {
            val current = qty.value ?: 0
            // No lower bound is applied here; updateButtons disables this button at a quantity of
            // 1 or less.
            qty.postValue(current.dec())
        }
        qtyEditText.addTextChangedListener(textWatcher)
    }

    private fun showMaxQtyToast(maxQty: Int) {
        // Any earlier toast from this view is cancelled, so rapid taps replace messages rather
        // than queue them.
        toast?.cancel()
        toast = Toast.makeText(
            context.applicationContext,
            context.getString(R.string.add_cart_supply_equals_max_quantity, maxQty.toString()),
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    fun showChoosePropToast() {
        toast?.cancel()
        toast = Toast.makeText(
            context.applicationContext,
            context.getString(R.string.add_cart_choose_correct_prop_and_qty),
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    override fun onDetachedFromWindow() {
        LayoutInflaterProvider.hideSoftKeyboard(context, qtyEditText)
        super.onDetachedFromWindow()
    }
}
