package com.brabelia.mobilesdk.ui.questions

import android.text.Spanned
import com.brabelia.mobilesdk.exts.toSpanned

/**
 * Text converted to a [Spanned] once, on construction.
 * One instance of this class maps to one source only.
 */
class QuestionText(rawText: String, val hasStyle: Boolean = true) {
    /**
     * Conversion runs once, and both getters reuse this span.
     */
    private val cachedSpan: Spanned = rawText.toSpanned(hasStyle)

    fun get(): String = cachedSpan.toString().trim()

    fun getSpanned(): Spanned {
        return cachedSpan
    }

    /**
     * True also for text that is only whitespace, since get() trims.
     */
    fun isEmpty(): Boolean {
        return get().isEmpty()
    }
}
