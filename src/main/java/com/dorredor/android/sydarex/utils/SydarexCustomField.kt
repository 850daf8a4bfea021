/*
 * Combines an EditText, a label, an error text and an underline from one inflated layout into an
 * input field that follows SydarexInputField, with the same error and focus states as the
 * autocomplete variant. Every method finds its child by id per call, so the layout must provide
 * customEditText, customLabel, errorTextView and underline. showError, clearError and showFocus
 * each set the error text visibility together with the label and underline colors, so whichever
 * ran last sets the look. The other methods pass line counts, hint, length limit, focusability and
 * focus callbacks through to the inner EditText.
 */
package com.dorredor.android.sydarex.utils

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.setFocusListener

/**
 * Custom Sydarex Input field.
 */
class SydarexCustomField @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), SydarexInputField {

    /**
     * Used to resolve string and color resources for the child views.
     */
    private val mContext = context

    /**
     * Inflate view from layout.
     */
    init {
        // attachToRoot true makes the inflated views children of this layout so findViewById below
        // can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_sydarex_custom_field, this, true)
    }

    /**
     * Set view visibility.
     *
     * @param isVisible visible or not.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Get editable text.
     *
     * @return editable text.
     */
    override fun getText(): Editable {
        return findViewById<EditText>(R.id.customEditText).text
    }

    /**
     * Set label text.
     *
     * @param label label.
     */
    override fun setLabel(label: Int) {
        findViewById<TextView>(R.id.customLabel).text = mContext.getString(label)
    }

    /**
     * Set input type.
     *
     * @param inputType input type.
     */
    override fun setInputType(inputType: Int) {
        findViewById<EditText>(R.id.customEditText).inputType = inputType
    }

    /**
     * Show error message.
     *
     * @param error error message resource.
     */
    override fun showError(error: Int?) {
        // With null, the last error message stays and is shown again along with the error colors.
        error?.let {
            findViewById<TextView>(R.id.errorTextView).text = mContext.getString(it)
        }

        findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.customLabel).setTextColor(ContextCompat.getColor(mContext, R.color.app_color_error))
        findViewById<View>(R.id.underline).setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_color_error))
    }

    /**
     * Remove error view.
     */
    override fun clearError() {
        findViewById<TextView>(R.id.errorTextView).text = null
        findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
        findViewById<TextView>(R.id.customLabel).setTextColor(ContextCompat.getColor(mContext, R.color.app_color_light1))
        findViewById<View>(R.id.underline).setBackgroundColor(ContextCompat.getColor(mContext, R.color.sydarex_text_field_underline))
    }

    /**
     * Show focus.
     */
    override fun showFocus() {
        findViewById<TextView>(R.id.errorTextView).text = null
        findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
        findViewById<TextView>(R.id.customLabel).setTextColor(ContextCompat.getColor(mContext, R.color.app_color_light1))
        // Only the underline color differs from clearError; focusing also hides any error.
        findViewById<View>(R.id.underline).setBackgroundColor(ContextCompat.getColor(mContext, R.color.sydarexBlue))
    }

    fun setMinLines(lines: Int) {
        findViewById<EditText>(R.id.customEditText).minLines = lines
    }

    fun setMaxLines(lines: Int) {
        findViewById<EditText>(R.id.customEditText).maxLines = lines
    }

    fun setHint(hint: Int) {
        findViewById<EditText>(R.id.customEditText).hint = mContext.getString(hint)
    }

    /**
     * Both callbacks default to no-op lambdas, so a caller may pass only one.
     */
    fun setFocusListener(hasFocusListener: (String) -> Unit = {}, lostFocusListener: (String) -> Unit = {}) {
        findViewById<EditText>(R.id.customEditText).setFocusListener(hasFocusListener, lostFocusListener)
    }

    fun enableFocus() {
        // Both flags are set together so the field can take focus from keys and from touch alike.
        findViewById<EditText>(R.id.customEditText).isFocusable = true
        findViewById<EditText>(R.id.customEditText).isFocusableInTouchMode = true
    }

    fun disableFocus() {
        findViewById<EditText>(R.id.customEditText).isFocusable = false
        findViewById<EditText>(R.id.customEditText).isFocusableInTouchMode = false
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any earlier filters on this EditText with one length filter; with 4, input
        // beyond four characters is cut off.
        findViewById<EditText>(R.id.customEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun length(): Int {
        // Counts the characters currently in the EditText.
        return findViewById<EditText>(R.id.customEditText).length()
    }

}
