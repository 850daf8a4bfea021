/*
 * Pairs each card state with the one-letter code held in statusCode.
 */
package com.dorredor.android.sydarex.domain.card.model

enum class CardStatus(val statusCode: String) {
    VALID("v"),
    TEMPORARY("g"),
    WEBSITE("w"),
    CLOSED("c")
}
