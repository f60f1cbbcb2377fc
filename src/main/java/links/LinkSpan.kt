package links

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link's target and what a tap on it does. */
interface LinkData {
    val text: String
    fun open()
}

/** A web address; a tap hands it to [onClick]. */
class UrlLinkData(private val onClick: (String) -> Unit, override val text: String) : LinkData {
    override fun open() = onClick(text)
}

/** An e-mail address; a tap hands it to [onClick]. */
class EmailLinkData(private val onClick: (String) -> Unit, override val text: String) : LinkData {
    override fun open() = onClick(text)
}

/** A tappable span that opens [data] and is drawn by [drawState]. */
class LinkSpan(private val data: LinkData, private val drawState: (TextPaint) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        data.open()
    }

    override fun updateDrawState(ds: TextPaint) {
        drawState(ds)
    }
}
