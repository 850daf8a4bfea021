/*
 * Two-state flag for whether the game is active or inactive.
 */
package com.dorredor.android.sydarex.domain.game.model

enum class GameStatus {
    ACTIVE,
    INACTIVE
}
