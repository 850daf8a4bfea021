package com.dorredor.android.sydarex.gamification.model.enums;

/**
 * Droptype: Hazard / Opportunity.
 *
 */

public enum DropType {
    /**
     * Hazards and opportunities are counted apart and pick different player collision animations.
     */
    Opportunity,
    Hazard,
}
