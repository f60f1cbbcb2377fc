package com.torlanix.category.ui

import android.animation.ValueAnimator
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.category.view.QtyClickListener
import app.category.view.QtyHideTimer
import app.category.view.QtyWidthAnimator

/**
 * The minus / quantity / plus bar a product card opens over its cart button. It grows to
 * [expectedTotalProductAmount] pixels when shown and shrinks away when hidden; each change of the
 * quantity is handed to [onQtyChanged].
 */
class ProductCartQtyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The bar's views, built in code. */
    class Binding(context: Context) {
        val qtyLayout = LinearLayout(context)
        val minusButton = TextView(context)
        val qtyEditText = EditText(context)
        val plusButton = TextView(context)

        init {
            qtyLayout.orientation = LinearLayout.HORIZONTAL
            qtyLayout.gravity = Gravity.CENTER_VERTICAL
            minusButton.text = "-"
            plusButton.text = "+"
            minusButton.gravity = Gravity.CENTER
            plusButton.gravity = Gravity.CENTER
            qtyEditText.gravity = Gravity.CENTER
            qtyEditText.inputType = InputType.TYPE_CLASS_NUMBER
            qtyLayout.addView(minusButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            qtyLayout.addView(qtyEditText, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            qtyLayout.addView(plusButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    val binding = Binding(context)

    /** The most the member may put in the cart. */
    var maxQty: Int = Int.MAX_VALUE

    var currentQty: Int = 0
        private set

    /** Width in pixels the bar opens to. */
    var expectedTotalProductAmount: Int = 0

    /** Whether the bar is open or opening. */
    var isShowing: Boolean = false
        private set

    /** Position of the card in its list, so a scroll can close the bar of the row it leaves. */
    var recyclerViewPosition: Int = -1

    var onQtyChanged: ((Int) -> Unit)? = null
    var onZeroQty: (() -> Unit)? = null

    private var hideTimer: QtyHideTimer? = null

    init {
        addView(binding.qtyLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        binding.plusButton.setOnClickListener(QtyClickListener(this, 0))
        binding.minusButton.setOnClickListener(QtyClickListener(this, 1))
        visibility = View.GONE
        setCurrentQty(0)
    }

    fun setControlViewWidth(width: Int) {
        expectedTotalProductAmount = width
    }

    fun setCurrentQty(qty: Int) {
        currentQty = qty.coerceIn(0, maxQty)
        binding.qtyEditText.setText(currentQty.toString())
    }

    /** Hands the shown quantity on. */
    fun updateQty() {
        onQtyChanged?.invoke(currentQty)
    }

    /** Minus works above zero, plus below the most allowed. */
    fun updateState() {
        binding.minusButton.isEnabled = currentQty > 0
        binding.plusButton.isEnabled = currentQty < maxQty
    }

    fun showQtyControl() {
        hideTimer?.cancel()
        visibility = View.VISIBLE
        setShowing(this, true)
        updateState()
        animateWidth(binding.qtyLayout.layoutParams.width.coerceAtLeast(0), expectedTotalProductAmount, 0)
    }

    /** Shrinks the bar, then hides it once the animation had its time. */
    fun hideQtyControl() {
        if (!isShowing) return
        animateWidth(binding.qtyLayout.layoutParams.width.coerceAtLeast(0), 0, 1)
        hideTimer?.cancel()
        hideTimer = QtyHideTimer(this).also { it.start() }
    }

    private fun animateWidth(from: Int, to: Int, mode: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = ANIMATION_MS
        animator.addUpdateListener(QtyWidthAnimator(this, mode))
        animator.start()
    }

    companion object {
        private const val ANIMATION_MS = 300L

        @JvmStatic
        fun setShowing(view: ProductCartQtyControlView, showing: Boolean) {
            view.isShowing = showing
        }
    }
}
