/*
 * Carries one flag saying whether the card can be replaced.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class CardReplacementStatusResponse(val cardReplaceable: Boolean)
