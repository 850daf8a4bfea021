package com.dorredor.android.sydarex.presentation.extensions

import android.widget.EditText

/**
 * Attaches a listener for EditText focus change events.
 * @param hasFocusListener blocks to run when the textView has the text cursor (ie. has focus)
 * @param lostFocusListener blocks to run when the textView loses the text cursor (ie. loses focus)
 */
fun EditText.setFocusListener(
        hasFocusListener: (String) -> Unit = {},
        lostFocusListener: (String) -> Unit = {}
) {
    // Replaces any focus listener already set; each callback receives the text as it is when focus
    // changes.
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            hasFocusListener(this.text.toString())
        } else {
            lostFocusListener(this.text.toString())
        }
    }
}
