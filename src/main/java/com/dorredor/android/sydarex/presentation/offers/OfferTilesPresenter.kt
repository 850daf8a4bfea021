package com.dorredor.android.sydarex.presentation.offers

/** Used when there is a failure when linking to a perk */
const val ERROR_PERK = "We cannot link to your perk right now. Please try again later."
