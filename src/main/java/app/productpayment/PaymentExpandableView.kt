/*
 * Base row for a payment option. It inflates a layout with a title, icon, description, expandable
 * content, an expand arrow and two promotion views, and exposes the first four so subclasses can
 * fill them. expand and collapse show or hide the content and rotate the arrow, and subclasses
 * override them to change what expanding reveals. setIsExpandable hides the arrow and forces a
 * collapse when turned off. Promotions are shown from a list of texts, a color code and an
 * optional link.
 */
package app.productpayment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.clicks.TaggedClickListener
import theme.ColorUtils
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan

open class PaymentExpandableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val title: TextView
    val icon: ImageView
    val expandableContent: TextView
    val descriptionText: TextView
    private val expandButton: ImageButton
    private val promotionTagView: TextView
    private val promotionMessageView: TextView

    /**
     * Records state only: nothing in this class toggles it on a tap, so callers decide when to
     * call expand or collapse.
     */
    var expanded: Boolean = false

    var expandable: Boolean = true

    init {
        LayoutInflater.from(context).inflate(LayoutResources.product_deliverypayment_payment_expandable, this, true)

        title = findViewById(IdRes2.paymentTitle)
        icon = findViewById(IdRes2.paymentImage)
        expandableContent = findViewById(IdRes2.paymentExpandableContent)
        descriptionText = findViewById(IdRes2.paymentDescription)
        expandButton = findViewById(IdRes2.paymentExpandableIcon)
        promotionTagView = findViewById(IdRes2.paymentPromotionTag)
        promotionMessageView = findViewById(IdRes2.paymentPromotionMessage)

        // Passes through the final override below, so from construction the row carries a
        // TaggedClickListener wrapping no listener.
        setOnClickListener(null)
    }

    fun setIsExpandable(expandable: Boolean) {
        this.expandable = expandable
        if (expandable) {
            expandButton.visibility = View.VISIBLE
        } else {
            expandButton.visibility = View.GONE
            collapse()
        }
    }

    /**
     * The arrow animates back to 0 degrees over 250 ms, and expand turns it to 180 degrees so it
     * points the other way.
     */
    open fun collapse() {
        expanded = false
        expandableContent.visibility = View.GONE
        expandButton.animate()
            .rotation(0f)
            .setDuration(250)
            .start()
    }

    open fun expand() {
        expanded = true
        expandableContent.visibility = View.VISIBLE
        expandButton.animate()
            .rotation(180f)
            .setDuration(250)
            .start()
    }

    fun hidePromotion() {
        promotionTagView.visibility = View.GONE
        promotionMessageView.visibility = View.GONE
    }

    fun showPromotion(displayText: List<String>, colorCode: String, linkUrl: String?) {
        promotionTagView.visibility = View.VISIBLE
        promotionMessageView.visibility = View.VISIBLE

        // With two or more texts, the first goes to the tag and the second to the message, and any
        // further entries are ignored. With exactly one, only the tag is set, while the message
        // view stays visible with whatever text it already had.
        if (displayText.size >= 2) {
            promotionTagView.text = displayText[0]
            promotionMessageView.text = displayText[1]

            // A non-empty link appends the icon_common_right glyph in the icon font, sized to the
            // message's line height, and makes the message clickable. The font is loaded from
            // assets on every call.
            if (!linkUrl.isNullOrEmpty()) {
                // Append the icon glyph, drawn with the icon font and aligned to the message's line height
                val iconString = promotionMessageView.context.getString(StringRes2.icon_common_right)
                val iconFont = Typeface.createFromAsset(promotionMessageView.context.assets, "fonts/iconEditor.ttf")
                val iconBuilder = SpannableStringBuilder(iconString)
                iconBuilder.setSpan(
                    AlignedTypefaceSpan(iconString, iconFont, promotionMessageView.lineHeight),
                    0,
                    iconString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                promotionMessageView.append(iconBuilder)
                promotionMessageView.setOnClickListener(TaggedClickListener(linkUrl, promotionMessageView))
            }
        } else if (displayText.isNotEmpty()) {
            promotionTagView.text = displayText[0]
        }

        // An invalid color code leaves both colors unchanged. A valid one tints the tag background
        // and the message text alike.
        if (ColorUtils.isColorCode(colorCode)) {
            promotionTagView.setBackgroundColor(Color.parseColor(colorCode))
            promotionMessageView.setTextColor(Color.parseColor(colorCode))
        }
    }

    /**
     * Wraps the given listener into a TaggedClickListener.
     */
    final override fun setOnClickListener(l: View.OnClickListener?) {
        // Every listener, null included, is wrapped, and final keeps subclasses from skipping the
        // wrapper.
        super.setOnClickListener(TaggedClickListener(l, this))
    }

}
