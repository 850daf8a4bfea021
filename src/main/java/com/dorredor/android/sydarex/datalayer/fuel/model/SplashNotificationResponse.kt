/*
 * Holds the splash notification's text, its two button labels and its image URL.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class SplashNotificationResponse(
    val title: String,
    val mainBody: String,
    val buttonDFD: String,
    val buttonVelocity: String,
    val imageURL: String
)
