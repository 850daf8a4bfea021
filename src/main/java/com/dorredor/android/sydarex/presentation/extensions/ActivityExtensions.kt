/*
 * Activity helpers that show an alert dialog safely for the lifecycle, open this app's
 * notification settings, and open an email app through a chooser.
 */
package com.dorredor.android.sydarex.presentation.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import com.dorredor.android.sydarex.R

import timber.log.Timber

fun Activity.showAlert(
    title: String = "",
    message: String,
    actionLabel: Int = R.string.ok,
    action: (DialogInterface, Int) -> Unit = { data, _ -> data.dismiss() },
    negativeLabel: Int? = null,
    negativeAction: (DialogInterface, Int) -> Unit = { data, _ -> data.dismiss() },
    isCancellable: Boolean = true,
    onDismissListener: DialogInterface.OnDismissListener? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null
) {
    // Showing a dialog window for a finishing or destroyed activity can throw, so the call is
    // silently dropped in that state.
    if (!isFinishing && !isDestroyed) {
        // Posting to the UI thread lets callers use this from background threads, such as Rx
        // callbacks.
        runOnUiThread {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, { dialog: DialogInterface, i: Int ->
                    action(dialog, i)
                })
                .setCancelable(isCancellable)
                .setOnDismissListener {
                    // The listener runs on every dismissal, including the default button actions
                    // that call dismiss and cancellation by back or outside touch.
                    onDismissListener?.onDismiss(it)
                }
                .setOnCancelListener {
                    onCancelListener?.onCancel(it)
                }.also { alertDialogBuilder ->
                    if (negativeLabel != null) {
                        alertDialogBuilder.setNegativeButton(negativeLabel) { dialog, i ->
                            negativeAction(dialog, i)
                        }
                    }
                }.show()
        }
    }
}

fun Activity.openAppSettings() {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    // The package extra scopes the settings screen to this app rather than the global notification
    // list.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    startActivity(intent)
}

fun Activity.openEmailApp() {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
    // If no activity can handle the chooser intent, the failure is logged and not rethrown, so the
    // caller gets no signal.
    try {
        startActivity(Intent.createChooser(intent, "Email"))
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}
