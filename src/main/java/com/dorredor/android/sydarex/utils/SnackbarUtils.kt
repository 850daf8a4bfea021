/*
 * Shows a message in a custom snackbar layout. The layout is inflated and its text set, then
 * placed inside an empty snackbar anchored to the activity's root view, with the snackbar's own
 * background cleared and its width stretched. If no activity is found from the context, nothing is
 * shown.
 */
package com.dorredor.android.sydarex.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.getParentActivity
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {

    fun showFeedbackSnackbar(context: Context, message: String, duration: Int = Snackbar.LENGTH_LONG) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_custom_snackbar, null)
        view.findViewById<TextView>(R.id.snackBarText).text = message
        context.getParentActivity()?.window?.decorView?.rootView?.let { parentView ->
            Snackbar.make(parentView, "", duration).run {
                // A zero alpha hides the default snackbar background, so only the custom layout
                // shows.
                this.view.setBackgroundColor(0x00000000)
                this.view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                (this.view as Snackbar.SnackbarLayout).run {
                    setPadding(16, 0, 16, 120)
                    addView(view)
                }
                show()
            }
        }
    }

    fun showFeedbackSnackbar(context: Context, message: Int) {
        showFeedbackSnackbar(context, context.getString(message))
    }
}
