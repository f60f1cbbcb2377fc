/*
 * Shows a top message banner. setup fills the text, using cms_top_message_default when the text is
 * null or blank. It then sets the text and background colors from data. The link icon is shown
 * only when linkUrl has text. A TopMessageClickListener, built from this view, the URL and the
 * data, becomes the whole banner's click listener.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.TopMessageData
import app.cms.holder.TopMessageClickListener
import app.bootstrap.R
import util.bindView

class CmsTopMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val msgTextHolder = bindView<TextView>(R.id.cms_top_msg_text)
    private val linkIconHolder = bindView<IconTextView>(R.id.cms_top_msg_link_icon)

    private val msgText by msgTextHolder
    private val linkIcon by linkIconHolder

    init {
        View.inflate(context, R.layout.cms_top_message_view, this)
    }

    /**
     * Returns true only for a non-null string with at least one non-whitespace character.
     */
    fun hasText(text: String?) = !text.isNullOrBlank()

    fun setup(data: TopMessageData) {
        msgText.text = if (data.text.isNullOrBlank()) context.getString(R.string.cms_top_message_default) else data.text
        msgText.setTextColor(Color.parseColor(data.color))
        setBackgroundColor(Color.parseColor(data.backgroundColor))
        val urlType = data.urlType
        val linkUrl = data.linkUrl

        if (hasText(linkUrl)) {
            linkIcon.visibility = View.VISIBLE
            linkIcon.setTextColor(Color.parseColor(data.color))
        } else {
            // INVISIBLE keeps the icon's space in the layout, so the text position is the same
            // with or without a link.
            linkIcon.visibility = View.INVISIBLE
        }

        // The listener is attached even when linkUrl is blank.
        setOnClickListener(
            TopMessageClickListener(
                this,
                linkUrl,
                data
            )
        )
    }
}
