/*
 * Mutable holder for one game session: the player, background sprite, play duration, hazard and
 * offer droppables, a Long-keyed schedule of droppables and a practice flag. Every field may stay
 * null or at its default.
 */
package com.dorredor.android.sydarex.gamification.model.impls

import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable
import com.dorredor.android.sydarex.gamification.model.interfaces.IPlayer
import com.dorredor.android.sydarex.gamification.model.interfaces.ISprite

import java.util.HashMap

data class GamePlayData(
    var player: IPlayer? = null,
    var backgroundSprite: ISprite? = null,
    var gamePlayDurationInMillis: Int = 0,
    var hazards: List<IDroppable>? = null,
    var droppingOffers: List<IDroppable>? = null,
    var scheduledDroppables: HashMap<Long, List<IDroppable>>? = null,
    var shouldDisplayGamePractice: Boolean = false
) {
  /**
   * Asks each sprite that is present to reload its texture and skips null fields; this method does
   * not visit scheduledDroppables.
   */
  fun reloadTextures() {
    player?.reloadTexture()
    backgroundSprite?.reloadTexture()
    hazards?.forEach { it.reloadTexture() }
    droppingOffers?.forEach { it.reloadTexture() }
  }
}
