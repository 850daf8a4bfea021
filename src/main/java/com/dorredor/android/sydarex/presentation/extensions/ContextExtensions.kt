/*
 * Builds loading dialogs from the shared progress_dialog layout, shows snackbars, and starts URI,
 * dialer and activity lookups from any Context. Both loading builders return an unshown dialog, so
 * the caller shows and dismisses it. getParentActivity unwraps ContextWrapper layers until it
 * reaches an AppCompatActivity.
 */
package com.dorredor.android.sydarex.presentation.extensions

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.UriLaunchType
import com.dorredor.android.sydarex.presentation.common.launchUri
import com.google.android.material.snackbar.Snackbar

const val BLANK_TITLE = ""

/**
 * A transparent window background leaves only the layout visible. With cancellable false, neither
 * the back key nor an outside tap dismisses the dialog.
 */
fun Context.buildLoadingIndicator(cancellable: Boolean = false, theme: Int = 0): Dialog {
    val dialog = AppCompatDialog(this, theme)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.progress_dialog)
    dialog.setCancelable(cancellable)
    return dialog
}

fun Context.buildFullScreenLoadingIndicatorWithOverlay(cancellable: Boolean = false): Dialog {
    val dialog = AppCompatDialog(this)
    // requestWindowFeature must come before setContentView, or the platform throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(dialog.context, R.color.progress_dialog_overlay)))
    dialog.setContentView(R.layout.progress_dialog)
    // This call comes after setContentView so the window fills the screen and the overlay colour
    // covers it all.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialog.setCancelable(cancellable)
    return dialog
}

/**
 * The snackbar is returned already shown, so the caller can dismiss it or add an action.
 */
fun Context.showSnackBar(message: String, rootView: View, durationType: Int): Snackbar {
    val snackbar = Snackbar.make(rootView, message, durationType)
    snackbar.setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
    snackbar.show()
    return snackbar
}

fun Context.launchUri(uri: Uri, uriLaunchType: UriLaunchType = UriLaunchType.Automatic) {
    uri.launchUri(this, uriLaunchType)
}

/**
 * ACTION_DIAL only pre-fills the dialer and does not place the call. phoneNumberUri should be a
 * tel: URI.
 */
fun Context.launchDialer(phoneNumberUri: String) {
    val dialerIntent = Intent(Intent.ACTION_DIAL)
    dialerIntent.data = Uri.parse(phoneNumberUri)
    startActivity(dialerIntent)
}

/**
 * For example, a ContextThemeWrapper around an activity resolves to that activity, while an
 * application context resolves to null.
 */
fun Context.getParentActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> this.baseContext.getParentActivity()
    else -> null
}
