/*
 * Carries three strings, the button text, title and main body, for one notification.
 */
package com.dorredor.android.sydarex.datalayer.viewcontent.model

data class ActivationDelayedNotification(
    val button: String,
    val title: String,
    val mainBody: String,
)
