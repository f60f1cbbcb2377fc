package com.torlanix.base.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the links of a text view be tapped; a tapped link goes to the link listener, and opens as
 * usual when there is none or it does not take the link.
 */
class NyLinkMovementMethod : LinkMovementMethod() {

    interface OnLinkClickListener {
        /**
         * True when the link was handled.
         */
        fun onLinkClick(url: String): Boolean
    }

    private var listener: OnLinkClickListener? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener?): NyLinkMovementMethod {
        this.listener = listener
        return this
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            if (layout != null) {
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && listener?.onLinkClick(link.url) == true) {
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Makes the links of the text view tappable through a new instance, which it returns.
         */
        @JvmStatic
        fun linkifyHtml(textView: TextView): NyLinkMovementMethod {
            val method = NyLinkMovementMethod()
            textView.movementMethod = method
            return method
        }
    }
}
