/*
 * Time span for play, bounded by start and end Long values.
 */
package com.dorredor.android.sydarex.domain.game.model

data class GamePlayWindow(val startAt: Long, val endAt: Long)
