/*
 * View helpers: text styling with spans, px/dp/sp conversions from system display metrics, a
 * screen-shape check and modal width capping. The span helpers return new text and hand back the
 * input as it was when no match is found.
 */
package com.dorredor.android.sydarex.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import kotlin.math.roundToInt

/**
 * Helper functions for view styling and interaction
 */
object ViewUtils {
    /**
     * Method used to format text with custom line height
     */

    fun formatLineHeight(context: Context, @StringRes stringRes: Int, lineHeight: Int, textView: TextView) {
        val contentString = context.getString(stringRes)
        // The string resource is parsed as HTML, so its markup becomes spans before the
        // line-height span is laid over the whole text.
        val spannableString = SpannableStringBuilder(Html.fromHtml(contentString))
        // lineHeight is a dimension resource id, not a pixel value; getDimension turns it into
        // pixels.
        spannableString.setSpan(
            AbsoluteHeightSpan(context.resources.getDimension(lineHeight).toInt()),
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
    }

    /**
     * Method used to format a specific text using a text appearance
     *
     * @param context
     * @param originalString,
     * @param targetText String to be formatted
     */
    fun formatTextAppearanceSpan(context: Context, originalString: CharSequence, targetText: CharSequence, @StyleRes styleRes: Int): CharSequence {
        // Only the first match is styled, e.g. "10" in "Save 10% on 10 items" covers indices 5 to
        // 7. An empty target matches at index 0 and gives a zero-length span.
        originalString.toString().indexOf(targetText.toString()).also {
            if (it >= 0) {
                return SpannableStringBuilder(originalString).apply { setSpan(TextAppearanceSpan(context, styleRes), it, it + targetText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            } else {
                return originalString
            }
        }
    }

    /**
     * Method used to bold text
     *
     * @param originalString,
     * @param targetText String to be formatted
     */
    fun boldText(originalString: CharSequence, targetText: CharSequence): CharSequence {
        // Same first-match rule as formatTextAppearanceSpan, with a bold StyleSpan.
        originalString.toString().indexOf(targetText.toString()).also {
            if (it >= 0) {
                return SpannableStringBuilder(originalString).apply { setSpan(StyleSpan(Typeface.BOLD), it, it + targetText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            } else {
                return originalString
            }
        }
    }

    fun pxToDp(px: Float): Float {
        // Uses device-wide metrics, where 160 dpi is the baseline at which 1dp equals 1px; at 480
        // dpi, 45px gives 15dp.
        val displayMetrics = Resources.getSystem().displayMetrics
        return Math.round(px / (displayMetrics.densityDpi / 160f)).toFloat()
    }

    fun dpToPx(dp: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Rounds to a whole pixel: 10.5dp at 480 dpi is 31.5, which becomes 32.
        return Math.round(dp * (displayMetrics.densityDpi / 160f)).toFloat()
    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * (displayMetrics.densityDpi / 160f)).roundToInt()
    }

    fun pxToSp(px: Int): Int {
        // scaledDensity includes the user's font scale, and the division truncates: 50px at a
        // scale of 3 gives 16sp.
        return (px / Resources.getSystem().displayMetrics.scaledDensity).toInt()
    }

    fun spToPx(sp: Int): Int {
        return (sp * Resources.getSystem().displayMetrics.scaledDensity).toInt()
    }

    fun screenAspectRatio(context: Context): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat()
    }

    fun isTallScreen(context: Context): Boolean {
        // 2400 by 1080 gives about 2.22 and counts as tall; 1280 by 800 gives 1.6 and does not.
        return screenAspectRatio(context) > 1.75F
    }

    /**
     * Set max width of modals.
     */
    fun setModalMaxWidth(activity: Activity, dialog: Dialog, maxWidthPx: Int) {
        // On Android 11 and later, the width is the window bounds minus the system bar insets.
        // Older versions read the default display's width instead.
        val width: Int = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                windowMetrics.bounds.width() - insets.left - insets.right
            }
            else -> {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        }.let {
            // A 1080px width with a 720px cap gives 720; a 600px width stays 600.
            if (it < maxWidthPx) {
                it
            } else {
                maxWidthPx
            }
        }
        // Height stays WRAP_CONTENT; if the dialog has no window, nothing changes.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
