/*
 * Maps a Card to its drawable resources and formats point totals for display.
 */
package com.dorredor.android.sydarex.presentation.extensions

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.card.model.Card

fun Card.getCardImage(): Int =
    when (isSubscribedToSydarexMax) {
        true -> R.drawable.ic_card_max
        false -> R.drawable.ic_card_sydarex
    }

fun Card.getTiltedCardImage(): Int = R.drawable.ic_card_sydarex_tilted

/**
 * "%,d" groups digits using the default locale, so 1234567 becomes "1,234,567" in English locales.
 */
private const val POINTS_FORMAT = "%,d"

fun Int.mapDisplayPoints(): String =
        String.format(POINTS_FORMAT, this)
