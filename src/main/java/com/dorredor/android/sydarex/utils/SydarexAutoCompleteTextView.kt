/*
 * Wraps an autocomplete text box, a label, an error text and an underline from one inflated layout
 * into a single input field that follows SydarexInputField. Each method looks up its child view by
 * id on every call, so the layout must define autoCompleteTextView, customLabel, errorTextView and
 * underline. showError, clearError and showFocus are three visual states that each set the error
 * text, label color and underline color, so the last one called decides the look. Adapter, text
 * watcher, item click and click calls pass straight through to the inner autocomplete view.
 */
package com.dorredor.android.sydarex.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R

/**
 * Custom Auto Complete Text View.
 */
class SydarexAutoCompleteTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), SydarexInputField {

    /**
     * Kept so string and color resources are resolved against the context the view was built with.
     */
    private val mContext = context

    init {
        // attachToRoot true adds the layout's views as children of this ConstraintLayout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_sydarex_autocomplete_textview, this, true)
    }

    /**
     * Set view visibility.
     *
     * @param isVisible visible or not.
     */
    override fun setVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden field takes no space in the parent layout.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Get text Editable.
     *
     * @return text editable.
     */
    override fun getText(): Editable {
        // Returns the live Editable, so edits made to it change the shown text.
        return findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).text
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
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).inputType = inputType
    }

    /**
     * Show error.
     *
     * @param error error string resource.
     */
    override fun showError(error: Int?) {
        // A null error keeps whatever message was last set, but the error text is still made
        // visible.
        error?.let {
            findViewById<TextView>(R.id.errorTextView).text = mContext.getString(it)
        }

        findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.customLabel).setTextColor(ContextCompat.getColor(mContext, R.color.app_color_error))
        findViewById<View>(R.id.underline).setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_color_error))
    }

    /**
     * Remove error.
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
        // Differs from clearError only in the underline color, so gaining focus also removes any
        // shown error.
        findViewById<TextView>(R.id.errorTextView).text = null
        findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
        findViewById<TextView>(R.id.customLabel).setTextColor(ContextCompat.getColor(mContext, R.color.app_color_light1))
        findViewById<View>(R.id.underline).setBackgroundColor(ContextCompat.getColor(mContext, R.color.sydarexBlue))
    }

    /**
     * Set adapter to the dropmenu.
     *
     * @param adapter any adapter view.
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        // The generic bound requires an adapter that is both a ListAdapter and Filterable, which
        // AutoCompleteTextView needs to filter suggestions as text is typed.
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setAdapter(adapter)
    }

    /**
     * Show drop down view.
     */
    fun showDropDown() {
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).showDropDown()
    }

    /**
     * Add text change listener.
     *
     * @param watcher text watcher.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).addTextChangedListener(watcher)
    }

    /**
     * Set item click listener.
     *
     * @param l item change listener.
     */
    fun setOnItemChangedListener(l: AdapterView.OnItemClickListener) {
        // Fires when a suggestion in the drop-down is picked, not on text changes.
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).onItemClickListener = l
    }

    /**
     * Set on click listener.
     *
     * @param l click listener.
     */
    fun onClickListener(l: View.OnClickListener) {
        findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setOnClickListener(l)
    }

}
