package com.pelvitro.android.tuda.utils

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.TypefaceSpan
import org.xml.sax.XMLReader

/**
 * Handles the tags Html.fromHtml leaves to a TagHandler: hr and table rows end a line, table cells
 * are set apart by a tab, and code / pre are shown in a monospace font.
 */
class HtmlTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "hr", "tr" -> if (!opening) newLine(output)
            "td", "th" -> if (!opening) output.append('\t')
            "code", "pre" -> if (opening) {
                output.setSpan(Monospace(), output.length, output.length, Spanned.SPAN_MARK_MARK)
            } else {
                val marks = output.getSpans(0, output.length, Monospace::class.java)
                if (marks.isNotEmpty()) {
                    val mark = marks[marks.size - 1]
                    val start = output.getSpanStart(mark)
                    output.removeSpan(mark)
                    if (start < output.length) {
                        output.setSpan(
                            TypefaceSpan("monospace"),
                            start,
                            output.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    private fun newLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') {
            output.append('\n')
        }
    }

    /** Marks where an open code / pre tag starts until it closes. */
    private class Monospace
}
