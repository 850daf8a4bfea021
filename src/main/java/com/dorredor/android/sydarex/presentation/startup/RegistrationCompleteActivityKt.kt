/*
 * Fragment tags for the two bottom sheets RegistrationCompleteActivity shows.
 */
package com.dorredor.android.sydarex.presentation.startup

internal const val SEND_CARD_CONFIRMATION_DIALOG_TAG = "Send card confirmation dialog"

internal const val WHY_ENTER_POSTAL_ADDRESS_TAG = "Why enter postal address"
