/*
 * Wraps the join code that the card mapper turns into a CardStatus.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class CardStatusResponse(val sydarexCardStatus: SydarexCardStatusResponse) {

    data class SydarexCardStatusResponse(val joinCode: String)

}
