package com.dorredor.android.sydarex.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.provider.Settings
import android.text.TextUtils
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.PasscodeDoneActivity
import com.dorredor.android.sydarex.presentation.extensions.getParentActivity
import com.dorredor.android.sydarex.ui.login.FingerPrintResultsInterface
import timber.log.Timber

object DialogUtils {

    /**
     * Show Loading Dialog.
     *
     * @param context reference of activity
     * @return reference of progress dialog
     */
    @JvmStatic
    fun showLoadingDialog(context: Context?): ProgressDialog? {

        // Returns null for a null context, or when setup throws a NullPointerException.
        if (context == null) return null
        try {
            val loadingDialog = ProgressDialog(context)
            loadingDialog.show()

            if (loadingDialog.window != null)
                // A transparent window background leaves only the custom layout visible.
                loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // This is set after show() so that the layout replaces the content ProgressDialog
            // builds when it is first shown.
            loadingDialog.setContentView(R.layout.progress_dialog)

            loadingDialog.isIndeterminate = true
            // Back press and outside touch both dismiss the loading dialog.
            loadingDialog.setCancelable(true)
            loadingDialog.setCanceledOnTouchOutside(true)
            return loadingDialog
        } catch (e: NullPointerException) {
            Timber.e(e)
        }

        return null

    }


    /**
     * Show Alert Dialog.
     *
     * @param context reference of activity
     * @param title Title for dialog
     * @param message message inside dialogue
     */
    fun showAlertDialog(context: Context?, title: String?, message: String?) {
        if (context == null) return
        val builder = AlertDialog.Builder(context)

        // A null or empty title or message is left out.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)
        if (!TextUtils.isEmpty(message)) builder.setMessage(message)

        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }

        val isActivityAlive: Boolean
        isActivityAlive = if (context != null) {
            val parentActivity = context.getParentActivity()
            parentActivity != null && !parentActivity.isFinishing
        } else false

        // Showing on a missing or finishing activity would fail with a bad window token, so the
        // dialog is skipped in that case.
        if (isActivityAlive) builder.show()

    }

    /**
     * Show alert dialog.
     *
     * @param context                 Activity context.
     * @param title                   title of dialog.
     * @param htmlMessage             message of dialog as html string.
     * @param positiveButtonText      positive button text.
     * @param positiveButtonClickListener positive button click listener.
     * @param negativeButtonText      negative button text.
     * @param negativeButtonClickListener negative button click listener.
     */
    fun showAlertDialogFromHtml(context: Context,
                                title: String?,
                                htmlMessage: String?,
                                positiveButtonText: String?,
                                positiveButtonClickListener: DialogInterface.OnClickListener?,
                                negativeButtonText: String?,
                                negativeButtonClickListener: DialogInterface.OnClickListener?) {

        val builder = AlertDialog.Builder(context)

        // Only null is skipped here, so an empty title is still set, unlike the three-argument
        // overload.
        if (title != null) {
            builder.setTitle(title)
        }

        if (htmlMessage != null) {
            // The message is parsed as HTML, so markup is rendered rather than shown as text.
            builder.setMessage(Html.fromHtml(htmlMessage))
        }

        // A button is added only when its listener is non-null. Null or empty text falls back to
        // the OK string.
        if (positiveButtonClickListener != null) {
            builder.setPositiveButton(
                    if (positiveButtonText == null || positiveButtonText.isEmpty())
                        context.getString(R.string.ok)
                    else
                        positiveButtonText,
                    positiveButtonClickListener
            )
        }

        // The same rule applies to the negative button, which falls back to the cancel string.
        if (negativeButtonClickListener != null) {
            builder.setNegativeButton(
                    if (negativeButtonText == null || negativeButtonText.isEmpty())
                        context.getString(R.string.cancel)
                    else
                        negativeButtonText,
                    negativeButtonClickListener
            )
        }

        // Back press and outside touch do not dismiss this dialog, so only a button closes it.
        builder.setCancelable(false)

        val parentActivity = context.getParentActivity()
        if (parentActivity != null && !parentActivity.isFinishing) {
            builder.show()
        }

    }

    /**
     * Show alert dialog.
     *
     * @param context                 Activity context.
     * @param title                   title of dialog.
     * @param message             message of dialog.
     * @param positiveButtonText      positive button text.
     * @param positiveButtonClickListener positive button click listener.
     * @param negativeButtonText      negative button text.
     * @param negativeButtonClickListener negative button click listener.
     */
    @JvmStatic
    fun showAlertDialog(context: Context,
                        title: String?,
                        message: String?,
                        positiveButtonText: String?,
                        positiveButtonClickListener: DialogInterface.OnClickListener?,
                        negativeButtonText: String?,
                        negativeButtonClickListener: DialogInterface.OnClickListener?) {

        // Same rules as showAlertDialogFromHtml, but the message is set as plain text.
        val builder = AlertDialog.Builder(context)

        if (title != null) {
            builder.setTitle(title)
        }

        if (message != null) {
            builder.setMessage(message)
        }

        if (positiveButtonClickListener != null) {
            builder.setPositiveButton(
                    if (positiveButtonText == null || positiveButtonText.isEmpty())
                        context.getString(R.string.ok)
                    else
                        positiveButtonText,
                    positiveButtonClickListener
            )
        }

        if (negativeButtonClickListener != null) {
            builder.setNegativeButton(
                    if (negativeButtonText == null || negativeButtonText.isEmpty())
                        context.getString(R.string.cancel)
                    else
                        negativeButtonText,
                    negativeButtonClickListener
            )
        }

        builder.setCancelable(false)

        val parentActivity = context.getParentActivity()
        if (parentActivity != null && !parentActivity.isFinishing) {
            builder.show()
        }

    }

    /**
     * Shows the message; once it is confirmed, isPasscodeDone ends the passcode set-up on the
     * passcode done screen.
     */
    @JvmStatic
    fun showPasscodeDialogAndDone(message: String, activity: Activity, isPasscodeDone: Boolean) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (isPasscodeDone) {
                    activity.startActivity(PasscodeDoneActivity.makeIntent(activity))
                    activity.finish()
                }
            }
            .show()
    }

    /**
     * Asks for a screen lock (noSecureLock) or an enrolled fingerprint in the device's settings;
     * back from there checks again. Otherwise fingerprint is left for later.
     */
    fun showFingerprintSettings(activity: Activity, results: FingerPrintResultsInterface, noSecureLock: Boolean) {
        AlertDialog.Builder(activity)
            .setMessage(if (noSecureLock) R.string.secure_lock_setup else R.string.fingerprint_settings_add)
            .setCancelable(false)
            .setPositiveButton(R.string.fingerprint_settings_open) { _, _ ->
                activity.startActivity(Intent(if (noSecureLock) Settings.ACTION_SECURITY_SETTINGS else Settings.ACTION_FINGERPRINT_ENROLL))
                results.checkFingerprintAndComplete()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                showPasscodeDialogAndDone(activity.getString(R.string.fingerprint_error_set_later), activity, true)
            }
            .show()
    }
}

