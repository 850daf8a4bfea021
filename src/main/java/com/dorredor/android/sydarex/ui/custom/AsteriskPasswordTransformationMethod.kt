/*
 * Replaces the text a field displays with a view of the same length in which every character reads
 * '*'. The source is kept only for its length.
 */
package com.dorredor.android.sydarex.ui.custom

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Shows each character of a password field as an asterisk.
 */
class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence = Asterisks(source)

    private class Asterisks(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = '*'

        // Subsequences stay masked, since each one wraps the matching slice of the source.
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            Asterisks(source.subSequence(startIndex, endIndex))
    }
}
