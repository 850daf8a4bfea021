/*
 * Spawn data for an item: its horizontal start position and its drop type.
 */
package com.dorredor.android.sydarex.gamification.model.interfaces;

import com.dorredor.android.sydarex.gamification.model.enums.DropType;

public interface ISpawnable {
    int getSpawnX();

    DropType getType();
}
