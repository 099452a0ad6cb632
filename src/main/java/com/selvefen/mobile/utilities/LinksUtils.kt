/*
 * Turns HTML into styled text whose links call back into the app: each URLSpan is replaced by a
 * ClickableSpan on the same range, so taps reach a callback instead of the span's default action.
 */
package com.selvefen.mobile.utilities

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

object LinksUtils {

    /**
     * Shows [html] in [textView] with its links tappable: a tap on a link hands the link's URL to
     * [onLinkClick] instead of opening a browser.
     */
    fun setTextViewHTML(onLinkClick: (String) -> Unit, textView: TextView, html: String) {
        // Legacy mode separates block-level elements with blank lines.
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The text is copied into a builder so its spans can be replaced in place.
        val strBuilder = SpannableStringBuilder(sequence)
        strBuilder.getSpans(0, sequence.length, URLSpan::class.java).forEach {
            makeLinkClickable(strBuilder, it, onLinkClick)
        }
        textView.text = strBuilder
        // Without LinkMovementMethod, the TextView does not pass taps to its ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        onLinkClick: (String) -> Unit
    ) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        // The new span reuses the old start, end and flags, so it covers exactly the link text.
        val flags = strBuilder.getSpanFlags(span)
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(span.url)
            }
        }, start, end, flags)
        // The URLSpan is removed so a tap runs only the callback and not the URLSpan's own click
        // handling.
        strBuilder.removeSpan(span)
    }
}
