package share

import android.content.Context
import android.content.Intent

/** A text share: a title and a link, handed to the system share sheet. */
class ShareData private constructor(val title: String?, val link: String?) {

    /** Opens the share sheet with the title and the link as the text. */
    fun share(context: Context) {
        val text = listOfNotNull(title?.takeIf { it.isNotEmpty() }, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, title).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    class Builder {
        var title: String? = null
        var link: String? = null

        fun build(): ShareData = ShareData(title, link)
    }
}
