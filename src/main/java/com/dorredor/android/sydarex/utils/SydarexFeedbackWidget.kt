/*
 * A compound view that inflates the feedback bottom-sheet layout into itself. It exposes setters
 * for the title, the primary button label, the error text and the click handlers. Showing an error
 * takes two calls: setWidgetError fills the text and showWidgetError makes it visible.
 * clearWidgetError empties the text and hides it.
 */
package com.dorredor.android.sydarex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R

internal class SydarexFeedbackWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Used to resolve string resource ids in the setters below.
     */
    private val mContext: Context = context

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feedback_bottomsheet, this, true)
    }

    fun showWidgetError() {
        findViewById<TextView>(R.id.selectionError).visibility = VISIBLE
    }

    fun setWidgetError(error: Int?) {
        // A null id leaves the current error text as it is, whereas setTitle and
        // setPrimaryButtonText clear their text on null.
        error?.let {
            findViewById<TextView>(R.id.selectionError).text = mContext.getString(it)
        }
    }

    fun clearWidgetError() {
        findViewById<TextView>(R.id.selectionError).text = null
        // GONE rather than INVISIBLE, so the error row stops taking up space.
        findViewById<TextView>(R.id.selectionError).visibility = GONE
    }

    fun setTitle(@StringRes header: Int?) {
        header?.let {
            findViewById<TextView>(R.id.headerText).text = mContext.getString(it)
        } ?: run {
            findViewById<TextView>(R.id.headerText).text = null
        }
    }


    fun onCloseClicked(l: View.OnClickListener) {
        findViewById<Button>(R.id.closeButton).setOnClickListener(l)
    }

    fun onPrimaryClicked(l: View.OnClickListener) {
        findViewById<Button>(R.id.primaryButton).setOnClickListener(l)
    }

    fun setPrimaryButtonText(@StringRes label: Int?) {
        label?.let {
            findViewById<Button>(R.id.primaryButton).text = mContext.getString(it)
        } ?: run {
            findViewById<Button>(R.id.primaryButton).text = null
        }
    }
}
