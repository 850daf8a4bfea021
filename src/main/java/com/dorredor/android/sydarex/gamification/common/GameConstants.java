/*
 * Holds shared game constants: asset folders for animation frames, vibration settings, time-unit
 * conversions, drawable ids, collision-box fractions, and the nested Configurations tuning values
 * that GameController reads.
 */
package com.dorredor.android.sydarex.gamification.common;

import com.dorredor.android.sydarex.R;

public class GameConstants {
    public static final String PLAYER_lilSwoopy_EFFECT_DIR = "gamification/anim_assets/lilswoopy";
    public static final String PLAYER_COLLISION_EFFECT_DIR = "gamification/anim_assets/lilswoopy_hitting_player";
    public static final String HAZARD_PERSON_EFFECT_DIR = "gamification/anim_assets/hazard_person_walk";
    public static final int VIBRATION_AMPLITUDE = 25;
    public static final long SHORT_VIBRATION_TIME_IN_MILLIS = 500;
    /**
     * Conversion factors between units; for example 1,500,000,000 ns divided by nanoToMilliDivider
     * (1,000,000) gives 1500 ms.
     */
    public static final int secondInMilliSecond = 1000;
    public static final long nanoSecondsInSecond = 1000000000;
    public static final long nanoToMilliDivider = 1000000;
    static final String HAZARD_ID = "hazard";
    public static final int PLAYER_IMAGE = R.drawable.lilswoopy_flap_down;
    static final int BG_IMAGE = R.drawable.sns_game_background;
    /**
     * Each collision array holds four fractions between 0 and 1, measured against the sprite's own
     * size rather than in pixels.
     */
    static final float[] PLAYER_COLLISION_RECT_PERCENTAGE = new float[]{0.30f, 0.25f, 0.58f, 0.26f};
    static final float[] HAZARD_COLLISION_RECT_PERCENTAGE = new float[]{0.15f, 0.25f, 0.85f, 0.55f};
    static final float[] OFFER_COLLISION_RECT_PERCENTAGE = new float[]{0.15f, 0.25f, 0.85f, 0.55f};
    static final int HAZARD_IMAGE = R.drawable.hazard_person_walk;
    static final String OFFER_CAUGHT_DIR = "gamification/anim_assets/offer_caught";
    static final int OFFER_DEFAULT_IMAGE = R.drawable.ic_red_hat_final_default;
    /**
     * Points at the same folder as HAZARD_PERSON_EFFECT_DIR.
     */
    static final String HAZARD_COLLISION_EFFECT_DIR = "gamification/anim_assets/hazard_person_walk";

    /**
     * Holds only static final constants, so they are read as GameConstants.Configurations.X
     * without creating an instance.
     */
    public class Configurations {
        /**
         * The 500 ms step of the drop times that GameController.scheduleDroppable schedules.
         */
        public static final int TIME_MULTIPLE_OF = 500;
        /**
         * One tick of the countdown in milliseconds, equal to secondInMilliSecond.
         */
        public static final long COUNT_DOWN_TIMER_STEP = 1000;
        /**
         * Width fractions for the player, hazards and offers.
         */
        static final float PLAYER_PERCENT_WIDTH = 0.375f;
        static final float HAZARD_PERCENT_WIDTH = 0.4f;
        static final float OPPORTUNITY_PERCENT_WIDTH = 0.3f;
        /**
         * resetGameStateIfResetTimeReached passes these to DateTimeUtils.getFutureDayWithTime as 1
         * day ahead at hour 3.
         */
        static final int DAYS_INTERVAL_TO_RESET_GAME = 1;
        static final int HOUR_OF_THE_DAY_TO_RESET_GAME = 3;
        static final int OFFER_FADE_OUT_DURATION = 200;
        public static final float RANDOM_Y_SPAWN_RANGE = .125f;
        public static final int ZAP_DURATION_IN_LOOP_COUNT = 6;
    }
}
