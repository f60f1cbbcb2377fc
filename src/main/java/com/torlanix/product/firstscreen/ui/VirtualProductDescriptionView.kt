/*
 * Shows a virtual product description followed by a tappable "more" text that ends in an icon. The
 * init block inflates the layout into this view and looks up each required child, throwing with
 * the resource name if one is absent. It then wraps the children in a DualTextBinding and appends
 * an icon span to the more text. setDescription and setOnClickMoreText later work through that
 * binding.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.R
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import app.views.DualTextBinding
import fonts.StringBuilderFactory
import kotlin.jvm.JvmOverloads

class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    private val binding: DualTextBinding

    init {
        // Two-argument inflate with this as root attaches the layout's children here, which is why
        // the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.custom_virtual_product_direction_view, this)

        // Each lookup uses the elvis operator with missingView, whose Nothing return type makes
        // every resulting value non-null.
        val differenceView = ViewBindings.findChildViewById<View>(this, R.id.e_voucher_direction_divider)
            ?: missingView(R.id.e_voucher_direction_divider)
        val icon1IconTextView = ViewBindings.findChildViewById<IconTextView>(this, R.id.e_voucher_direction_icon_1)
            ?: missingView(R.id.e_voucher_direction_icon_1)
        val icon2IconTextView = ViewBindings.findChildViewById<IconTextView>(this, R.id.e_voucher_direction_icon_2)
            ?: missingView(R.id.e_voucher_direction_icon_2)
        val descriptionTextView = ViewBindings.findChildViewById<TextView>(this, R.id.virtual_product_direction_text_description)
            ?: missingView(R.id.virtual_product_direction_text_description)
        val moreTextView = ViewBindings.findChildViewById<TextView>(this, R.id.virtual_product_direction_text_more) ?: missingView(R.id.virtual_product_direction_text_more)

        // Argument order must match DualTextBinding's parameters, because setDescription and
        // setOnClickMoreText reach views through premiumInventoryTitle and premiumInventoryTitle2.
        binding = DualTextBinding(
            this,
            differenceView,
            icon1IconTextView,
            icon2IconTextView,
            descriptionTextView,
            moreTextView
        )

        val typeface = StringBuilderFactory.getIconTypeface(context)
        val iconStr = context.getString(R.string.icon_common_right)
        // The span covers the whole icon string and is exclusive at both ends, so text added after
        // it is not styled. The more text's line height is passed in for alignment.
        val iconSpan = SpannableStringBuilder(iconStr).also {
            it.setSpan(
                AlignedTypefaceSpan(iconStr, typeface, moreTextView.lineHeight),
                0,
                iconStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Appended, so the icon follows whatever text the layout already gave the more view.
        moreTextView.append(iconSpan)
    }

    /**
     * Returns Nothing, so it can only throw. getResourceName turns the ID into a readable name for
     * the message.
     */
    private fun missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    fun setDescription(text: String) {
        binding.premiumInventoryTitle.text = text
    }

    fun setOnClickMoreText(onClick: (View) -> Unit) {
        // A view holds one click listener, so each call replaces the previous one.
        binding.premiumInventoryTitle2.setOnClickListener(onClick)
    }
}
