/*
 * Contract for a labelled text input: input type, error state, visibility, focus, and access to
 * its editable text.
 */
package com.dorredor.android.sydarex.utils

import android.text.Editable
import androidx.annotation.StringRes

internal interface SydarexInputField {
    fun setInputType(inputType: Int)
    fun setLabel(@StringRes label: Int)
    fun showError(@StringRes error: Int?)
    fun clearError()
    fun setVisibility(isVisible: Boolean)
    fun showFocus()
    fun getText(): Editable
}
