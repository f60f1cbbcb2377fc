/*
 * Turns a payment declaration into styled, clickable text. Currency amounts are first rewritten
 * through PriceReplacement, then web addresses and email addresses found by the LinkPatterns
 * regexes get LinkSpans drawn in regular blue without underline. Tapping a web link opens it in an
 * in-app web view through Navigator, and tapping an email starts a mailto send intent. The view
 * class adds nothing to PaymentExpandableView; all the work is in the static linkify.
 */
package app.productpayment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.util.AttributeSet
import app.navigation2.Navigator
import theme.ColorRes
import links.EmailLinkData
import spans.LinkPatterns
import links.LinkSpan
import links.UrlLinkData
import pricing.PriceReplacement

class PaymentDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentExpandableView(context, attrs, defStyleAttr) {

    companion object {

        @JvmStatic
        fun linkify(context: Context, declaration: String): SpannableStringBuilder {

            // An empty declaration gives empty text. If the currency regex throws, the stack trace
            // is printed and the text is also empty.
            val symbol = if (declaration.isNullOrEmpty()) {
                ""
            } else {
                try {
                    Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(declaration, PriceReplacement)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
            }

            val spannedSymbol = SpannableString(symbol)

            val link_colour = { ds: TextPaint ->
                ds.color =
                    context.getColor(ColorRes.cms_color_regularBlue)
                ds.isUnderlineText = false
            }

            val builder = SpannableStringBuilder()

            val onClickUrl: (String) -> Unit = { url: String ->
                Navigator.openWebViewWithControls(context, url, true)
            }

            /* Regex patterns for spanning on a text */
            try {
                // First pass: each URL-pattern match that is not itself an email gets a web-view
                // link span. Exceptions are swallowed, so spans set before a failure stay and the
                // text is still returned.
                val matcher = LinkPatterns.urlPattern.matcher(spannedSymbol)
                while (matcher.find()) {

                    val start = matcher.start()
                    val end = matcher.end()

                    val str = spannedSymbol.subSequence(start, end).toString()
                    // matches() requires the whole substring to be an email, so a URL that merely
                    // contains an address still becomes a web link.
                    val urlMatcher = LinkPatterns.emailPattern.matcher(str).matches()

                    if (!urlMatcher) {
                        val urlData = UrlLinkData(onClickUrl, str)

                        spannedSymbol
                            .setSpan(
                                LinkSpan(urlData, link_colour),
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                    }
                }
            } catch (e: Exception) {
            }

            val onClickEmail = { email: String ->
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)
                )
                context.startActivity(emailIntent)
            }

            try {
                // Second pass over the same text gives every email match a mailto span, including
                // addresses the first pass skipped because they matched the URL pattern too.
                val matcher = LinkPatterns.emailPattern.matcher(spannedSymbol)
                while (matcher.find()) {

                    val start = matcher.start()
                    val end = matcher.end()

                    val str = spannedSymbol.subSequence(start, end).toString()

                    val emailData = EmailLinkData(onClickEmail, str)

                    spannedSymbol
                        .setSpan(
                            LinkSpan(emailData, link_colour),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                }
            } catch (e: Exception) {
            }

            // The spans live on spannedSymbol, and appending it to a fresh builder carries them
            // into the returned text.
            builder.append(spannedSymbol)
            return builder
        }
    }
}
