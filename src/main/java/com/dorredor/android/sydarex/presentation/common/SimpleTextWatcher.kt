/*
 * Gives every TextWatcher callback an empty default body, so an implementer overrides only the
 * ones it needs, such as afterTextChanged.
 */
package com.dorredor.android.sydarex.presentation.common

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(
        updatedText: CharSequence,
        updateStartIndex: Int,
        previousTextLength: Int,
        numberOfCharactersChanged: Int
    ) {
    }

    override fun onTextChanged(
        updatedText: CharSequence,
        updateStartIndex: Int,
        previousTextLength: Int,
        numberOfCharactersChanged: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {}
}
