package com.brabelia.mobilesdk.exts

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import com.brabelia.mobilesdk.utils.HtmlParser
import com.brabelia.mobilesdk.utils.StyleTagHandler

fun String.truncate(maxLength: Int): String {
    // A negative maxLength makes take throw rather than return an empty string.
    return if (this.length > maxLength) this.take(maxLength) else this
}

fun String.toSpanned(allowHtml: Boolean): Spanned {
    return if (allowHtml) {
        val tagHandler = StyleTagHandler()
        val parser = HtmlParser(tagHandler)
        // Wrap in a root tag so the tag handler sees the whole content
        Html.fromHtml("<dummy>$this</dummy>", Html.FROM_HTML_MODE_LEGACY, null, parser)
    } else {
        // Plain mode keeps any markup as literal text.
        SpannedString(this)
    }
}
