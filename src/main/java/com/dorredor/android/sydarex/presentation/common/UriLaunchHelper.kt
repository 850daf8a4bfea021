/*
 * Opens a Uri either in a Custom Tab or through an ACTION_VIEW intent, chosen by UriLaunchType and
 * isSydarexUrl. The Custom Tab path builds a new CustomTabsIntent on each call, with sharing off,
 * toolbar colours from app resources, the title shown, URL bar hiding on and fade animations. It
 * also stores that builder in the file-level property.
 */
package com.dorredor.android.sydarex.presentation.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.extensions.isSydarexUrl

/**
 * Helper for launching Custom Tabs or Intents for a URI.
 */
private lateinit var builder: CustomTabsIntent.Builder

/**
 * LaunchInternal always opens a Custom Tab and LaunchExternal always opens an ACTION_VIEW intent.
 * Automatic opens Sydarex URLs in a Custom Tab and everything else externally.
 */
fun Uri.launchUri(
    context: Context,
    uriLaunchType: UriLaunchType = UriLaunchType.Automatic
) {
    when {
        // Traced case by case: LaunchInternal always reaches else; LaunchExternal always starts
        // the intent; Automatic starts the intent only when isSydarexUrl() is false. For example,
        // Automatic with a Uri for which isSydarexUrl() is true falls through to the Custom Tab.
        uriLaunchType != UriLaunchType.LaunchInternal
                && (!isSydarexUrl() || uriLaunchType == UriLaunchType.LaunchExternal) -> context.startActivity(
            Intent(Intent.ACTION_VIEW).setData(this)
        )

        else -> {
            val customTabsIntent = CustomTabsIntent.Builder().also { builder = it }.apply {
                setShareState(CustomTabsIntent.SHARE_STATE_OFF)

                // Both toolbar colours are resolved from resources against the given context on
                // every launch.
                val params =
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(
                            ContextCompat.getColor(context, R.color.app_color_primary_dark)
                        )
                        .setSecondaryToolbarColor(
                            ContextCompat.getColor(context, R.color.colorPrimaryDark)
                        )
                        .build()

                setDefaultColorSchemeParams(params)
                setShowTitle(true)
                setUrlBarHidingEnabled(true)
                setStartAnimations(
                    context,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )

                // Entry and exit use the same fade_in and fade_out pair.
                setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)
            }.build()

            customTabsIntent.launchUrl(context, this)
        }
    }
}
