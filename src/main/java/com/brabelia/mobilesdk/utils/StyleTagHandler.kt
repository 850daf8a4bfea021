/*
 * Converts ul, ol, li and span tags reported by HtmlParser into Android spans in two phases.
 * Opening a tag drops zero-length marker objects at the current end of the Editable. Closing it
 * finds the matching marker, removes it, and sets the real span from that marker's offset to the
 * current end. Lists track ordered and itemCounter, saved on outerLists around nested lists. An li
 * opens both a block and a span, so its close shuts the inline styles, then the block, then turns
 * its item marker into a BulletLeadingMarginSpan.
 */
package com.brabelia.mobilesdk.utils

import android.graphics.Color
import android.text.Editable
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import java.util.regex.Pattern
import org.xml.sax.Attributes

internal class StyleTagHandler : HtmlParser.TagHandler {
    // tag states
    private var ordered = false
    /**
     * Incremented before use, so the first item of an ol gets 1.
     */
    private var itemCounter = 0
    // The enclosing lists' states, restored when a nested list closes.
    private val outerLists = java.util.Stack<Pair<Boolean, Int>>()

    // marker spans and span helpers
    object SpanHelper {
        // styles to save
        class ParagraphMarker(val newlines: Int = 1)
        class AlignmentMarker(val alignment: Layout.Alignment)
        class UnderlineMarker
        class FontSizeSpan(val size: Int)
        class BackgroundColorMarker(val color: Int)
        class ForegroundColorMarker(val color: Int)
        class SpanMarker

        // Left at the start of each li and replaced with a BulletLeadingMarginSpan when that li
        // closes.
        class BulletMarker
        class NumberedMarker(val number: Int)

        // Counts the newlines already at the end and adds only the rest. For "a\n" with count 2,
        // one newline is added; with count 1, none is added. An empty Editable gets no newlines.
        fun appendNewlines(editable: Editable, count: Int) {
            val len = editable.length
            if (len == 0) {
                return
            }

            var existing = 0
            for (i in len - 1 downTo 0) {
                if (editable[i] != '\n') {
                    break
                }
                existing++
            }

            for (j in existing until count) {
                editable.append("\n")
            }
        }

        fun appendSpan(editable: Editable, what: Any) {
            val len = editable.length
            // A zero-length SPAN_MARK_MARK span keeps its offset as text is appended after it, so
            // its start later shows where the tag opened.
            editable.setSpan(what, len, len, Spanned.SPAN_MARK_MARK)
        }

        fun <T> getLastSpan(spanned: Spanned, kind: Class<T>): T? {
            val spans = spanned.getSpans(0, spanned.length, kind)
            // Takes the last element of getSpans as the most recently opened marker of that kind.
            return if (spans.isEmpty()) null else spans[spans.size - 1]
        }

        /**
         * Like getLastSpan, but only among the markers set after the last SpanMarker, so those of
         * the innermost open span or li.
         */
        fun <T> getLastOpenedSpan(spanned: Spanned, kind: Class<T>): T? {
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)
            // With no SpanMarker present, indexOfLast gives -1 and drop(0) searches every span.
            return spans.drop(spans.indexOfLast { it is SpanMarker } + 1).filterIsInstance(kind).lastOrNull()
        }

        // Covers from the marker's offset to the current end, so with the marker at 5 and length
        // 12 the new spans cover 5..12. If nothing was appended since the tag opened, the marker
        // is removed and no span is set.
        fun reapplySpans(spannable: Spannable, span: Any, vararg what: Any) {
            val start = spannable.getSpanStart(span)
            spannable.removeSpan(span)

            val end = spannable.length
            if (start != end) {
                for (it in what) {
                    spannable.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Each pattern is compiled once on first use and kept in a companion field shared by all
        // instances.
        fun getFontSizePattern(): Pattern {
            if (fontSizePattern == null) {
                // The property must sit at the start or after whitespace, so "color" does not
                // match inside "background-color". The value stops at a word boundary, so "12px;"
                // yields "12px".
                fontSizePattern = Pattern.compile("(?:\\s+|\\A)font-size\\s*:\\s*(\\S*)\\b")
            }
            return fontSizePattern!!
        }

        fun getColorPattern(): Pattern {
            if (colorPattern == null) {
                colorPattern = Pattern.compile("(?:\\s+|\\A)color\\s*:\\s*(\\S*)\\b")
            }
            return colorPattern!!
        }

        fun getTextAlignPattern(): Pattern {
            if (textAlignPattern == null) {
                textAlignPattern = Pattern.compile("(?:\\s+|\\A)text-align\\s*:\\s*(\\S*)\\b")
            }
            return textAlignPattern!!
        }

        fun getTextDecorationPattern(): Pattern {
            if (textDecorationPattern == null) {
                textDecorationPattern = Pattern.compile("(?:\\s+|\\A)text-decoration\\s*:\\s*(\\S*)\\b")
            }
            return textDecorationPattern!!
        }

        fun getBackgroundPattern(): Pattern {
            if (backgroundPattern == null) {
                // Matches both "background" and "background-color".
                backgroundPattern = Pattern.compile("(?:\\s+|\\A)background(?:-color)?\\s*:\\s*(\\S*)\\b")
            }
            return backgroundPattern!!
        }
    }

    companion object {
        private var fontSizePattern: Pattern? = null
        private var colorPattern: Pattern? = null
        private var textAlignPattern: Pattern? = null
        private var textDecorationPattern: Pattern? = null
        private var backgroundPattern: Pattern? = null

        /**
         * Closes the innermost block: the trailing newlines are padded to the ParagraphMarker's
         * count, then the last AlignmentMarker becomes an AlignmentSpan up to the current end.
         */
        private fun applyAlignment(text: Editable) {
            val paragraph = SpanHelper.getLastSpan(text, SpanHelper.ParagraphMarker::class.java)
            if (paragraph != null) {
                SpanHelper.appendNewlines(text, paragraph.newlines)
                text.removeSpan(paragraph)
            }

            val alignment = SpanHelper.getLastSpan(text, SpanHelper.AlignmentMarker::class.java)
            if (alignment != null) {
                SpanHelper.reapplySpans(text, alignment, AlignmentSpan.Standard(alignment.alignment))
            }
        }

        /**
         * Closes the styles that the innermost open span or li opened, then its SpanMarker.
         */
        private fun applyInlineStyles(text: Editable) {
            // Only markers after the last SpanMarker are used, so styles opened by an enclosing
            // span stay open until it closes.
            val underline = SpanHelper.getLastOpenedSpan(text, SpanHelper.UnderlineMarker::class.java)
            if (underline != null) {
                SpanHelper.reapplySpans(text, underline, UnderlineSpan())
            }

            val size = SpanHelper.getLastOpenedSpan(text, SpanHelper.FontSizeSpan::class.java)
            if (size != null) {
                // The size is passed as dip, matching how BulletLeadingMarginSpan scales it by
                // density.
                SpanHelper.reapplySpans(text, size, AbsoluteSizeSpan(size.size, true))
            }

            val background = SpanHelper.getLastOpenedSpan(text, SpanHelper.BackgroundColorMarker::class.java)
            if (background != null) {
                SpanHelper.reapplySpans(text, background, BackgroundColorSpan(background.color))
            }

            val color = SpanHelper.getLastOpenedSpan(text, SpanHelper.ForegroundColorMarker::class.java)
            if (color != null) {
                SpanHelper.reapplySpans(text, color, ForegroundColorSpan(color.color))
            }

            // Removing this SpanMarker makes the enclosing span's markers the latest opened for
            // the next close.
            SpanHelper.getLastSpan(text, SpanHelper.SpanMarker::class.java)?.let { text.removeSpan(it) }
        }

        private fun openBlock(text: Editable, attrs: Attributes?) {
            // <ul>, <ol>, <li>
            SpanHelper.appendNewlines(text, 1)
            // Removed again by applyAlignment on the block's close, after it pads the newlines.
            SpanHelper.appendSpan(text, SpanHelper.ParagraphMarker())

            // Grab style attribute
            var styleValue: String? = null
            if (attrs != null) {
                // Only the first attribute whose local name is "style" is read.
                for (i in 0 until attrs.length) {
                    if ("style" == attrs.getLocalName(i)) {
                        styleValue = attrs.getValue(i)
                        break
                    }
                }
            }

            // Look for text alignment styles
            if (styleValue != null) {
                // Only the first text-align is used, matched without regard to case. A value not
                // listed, such as "justify", adds no AlignmentMarker.
                val matcher = SpanHelper.getTextAlignPattern().matcher(styleValue)
                if (matcher.find()) {
                    when {
                        "start".equals(matcher.group(1), true) ->
                            SpanHelper.appendSpan(
                                text, SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_NORMAL)
                            )
                        "left".equals(matcher.group(1), true) ->
                            SpanHelper.appendSpan(
                                text, SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_NORMAL)
                            )
                        "center".equals(matcher.group(1), true) ->
                            SpanHelper.appendSpan(
                                text, SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_CENTER)
                            )
                        "end".equals(matcher.group(1), true) ->
                            SpanHelper.appendSpan(
                                text, SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_OPPOSITE)
                            )
                        "right".equals(matcher.group(1), true) ->
                            SpanHelper.appendSpan(
                                text, SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_OPPOSITE)
                            )
                    }
                }
            }
        }

        private fun openSpan(text: Editable, attrs: Attributes?) {
            // <span>
            SpanHelper.appendSpan(text, SpanHelper.SpanMarker())

            // Grab style attribute
            var styleValue: String? = null
            if (attrs != null) {
                for (i in 0 until attrs.length) {
                    if ("style" == attrs.getLocalName(i)) {
                        styleValue = attrs.getValue(i)
                        break
                    }
                }
            }

            if (styleValue == null) {
                return
            }

            // Look for supported styles
            var matcher = SpanHelper.getTextDecorationPattern().matcher(styleValue)
            if (matcher.find()) {
                if ("underline".equals(matcher.group(1), true)) {
                    SpanHelper.appendSpan(text, SpanHelper.UnderlineMarker())
                }
            }

            matcher = SpanHelper.getFontSizePattern().matcher(styleValue)
            if (matcher.find()) {
                (matcher.group(1) ?: "").replace("px", "").toIntOrNull()?.let {
                    SpanHelper.appendSpan(text, SpanHelper.FontSizeSpan(it))
                }
            }

            matcher = SpanHelper.getColorPattern().matcher(styleValue)
            if (matcher.find()) {
                // A value that parseColor does not recognise is taken as -1, so it gets no marker.
                val color = try { Color.parseColor(matcher.group(1)) } catch (e: IllegalArgumentException) { -1 }
                if (color != -1) {
                    // OR-ing in the alpha byte makes the color fully opaque, so any alpha given in
                    // the value is dropped.
                    val opacity = 0xFF000000.toInt()
                    SpanHelper.appendSpan(text, SpanHelper.ForegroundColorMarker(color or opacity))
                }
            }

            matcher = SpanHelper.getBackgroundPattern().matcher(styleValue)
            if (matcher.find()) {
                val color = try { Color.parseColor(matcher.group(1)) } catch (e: IllegalArgumentException) { -1 }
                if (color != -1) {
                    val opacity = 0xFF000000.toInt()
                    SpanHelper.appendSpan(text, SpanHelper.BackgroundColorMarker(color or opacity))
                }
            }
        }
    }

    /**
     * Returns whether HtmlParser should keep the element away from the default handler. Span
     * returns false so the default handler still processes it.
     */
    override fun handleTag(opening: Boolean, tag: String, output: Editable?, attributes: Attributes?): Boolean {
        // Process SPAN tags
        if (tag.equals("span", ignoreCase = true)) {
            if (opening) {
                // Assumes the Editable is non-null, which holds when called from HtmlParser after
                // its first tag callback.
                openSpan(output!!, attributes)
            } else {
                applyInlineStyles(output!!)
            }

            return false
        }

        // Process UL and OL tags
        if (tag.equals("ul", ignoreCase = true)) {
            if (opening) {
                // The outer list's kind and count are saved here and restored when this list
                // closes, so a nested ul leaves an enclosing ol's numbering intact.
                outerLists.push(ordered to itemCounter)
                ordered = false
                openBlock(output!!, attributes)
            } else {
                applyAlignment(output!!)
                // pop needs the push from the matching opening tag.
                outerLists.pop().let { ordered = it.first; itemCounter = it.second }
            }

            return true
        }
        if (tag.equals("ol", ignoreCase = true)) {
            if (opening) {
                outerLists.push(ordered to itemCounter)
                ordered = true
                // A fresh count for each ol: in an ol containing a nested ol, the outer items
                // continue 1, 2 after the inner list's own 1.
                itemCounter = 0
                openBlock(output!!, attributes)
            } else {
                applyAlignment(output!!)
                outerLists.pop().let { ordered = it.first; itemCounter = it.second }
            }

            return true
        }

        // Process LI tag
        if (tag.equals("li", ignoreCase = true)) {
            if (opening) {
                // The number is taken before any block or span is opened, and is used only if the
                // list is ordered.
                val number = ++itemCounter
                val kindOfList = ordered

                openBlock(output!!, attributes)
                // An li's style attribute can therefore set both alignment and inline styles.
                openSpan(output, attributes)

                val marker = when (kindOfList) {
                    true -> SpanHelper.NumberedMarker(number)
                    else -> SpanHelper.BulletMarker()
                }
                val len = output.length

                // Placed after the paragraph, span and style markers opened for this item, at the
                // same offset.
                output.setSpan(marker, len, len, Spanned.SPAN_MARK_MARK)
            } else {
                val kindOfList = ordered

                // Inline styles are closed first, because getLastOpenedSpan relies on this item's
                // SpanMarker still being present.
                applyInlineStyles(output!!)
                applyAlignment(output)

                if (kindOfList) {
                    // replace the marker with the numbered margin span
                    val numbered = SpanHelper.getLastSpan(output, SpanHelper.NumberedMarker::class.java)
                    if (numbered != null) {
                        // Covers the item from where its marker was set to the current end.
                        val span = BulletLeadingMarginSpan(numbered.number)
                        SpanHelper.getLastSpan(output, SpanHelper.NumberedMarker::class.java)?.let {
                            SpanHelper.reapplySpans(output, it, span)
                        }
                    }
                } else {
                    // replace the marker with the bullet margin span
                    val span = BulletLeadingMarginSpan(0)
                    SpanHelper.getLastSpan(output, SpanHelper.BulletMarker::class.java)?.let {
                        SpanHelper.reapplySpans(output, it, span)
                    }
                }
            }

            return true
        }

        // Any other tag is reported as unhandled and left to the default handler.
        return false
    }
}
