/*
 * Takes over SAX parsing from Html.fromHtml the first time its tag callback runs: it makes itself
 * the XMLReader's ContentHandler and forwards every event to the handler it replaced. Element
 * starts go first to the StyleTagHandler. A start it reports handled is kept from the default
 * handler, and tagStack records that choice so the matching end is treated the same way. Every
 * element end, handled or not, is then reported to the StyleTagHandler as a close with no
 * attributes.
 */
package com.brabelia.mobilesdk.utils

import android.text.Editable
import android.text.Html
import java.util.ArrayDeque
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

internal class HtmlParser(handler: StyleTagHandler) : Html.TagHandler, ContentHandler {
    interface TagHandler {
        fun handleTag(opening: Boolean, tag: String, output: Editable?, attributes: Attributes?): Boolean
    }

    private val tagHandler: TagHandler = handler
    private var delegate: ContentHandler? = null
    /**
     * Holds one entry per open element, in nesting order, so each endElement pops the flag pushed
     * by its own start.
     */
    private val tagStack = ArrayDeque<Boolean>()
    private var output: Editable? = null

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Acts only on the first call; later calls come from the delegate for unhandled elements
        // and are ignored.
        if (delegate == null) {
            this.output = output
            delegate = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // The tag that triggered the swap already had its start handled by the delegate, so
            // false is pushed and its end is forwarded to the delegate too.
            tagStack.addLast(false)
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        delegate!!.characters(ch, start, length)
    }

    override fun endDocument() {
        delegate!!.endDocument()
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        val elementHandled = tagStack.removeLast()
        if (!elementHandled) {
            delegate!!.endElement(uri, localName, qName)
        }
        // Runs after the delegate has seen the end, for both handled and unhandled elements, so
        // span closes reach the StyleTagHandler as well.
        tagHandler.handleTag(false, localName, output, null)
    }

    override fun endPrefixMapping(prefix: String) {
        delegate!!.endPrefixMapping(prefix)
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        delegate!!.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        delegate!!.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator) {
        delegate!!.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String) {
        delegate!!.skippedEntity(name)
    }

    override fun startDocument() {
        delegate!!.startDocument()
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        // Uses the Editable saved in handleTag, so every start and end is applied to that same
        // output.
        val elementHandled = tagHandler.handleTag(true, localName, output, attributes)
        tagStack.addLast(elementHandled)
        if (!elementHandled) {
            delegate!!.startElement(uri, localName, qName, attributes)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        delegate!!.startPrefixMapping(prefix, uri)
    }
}
