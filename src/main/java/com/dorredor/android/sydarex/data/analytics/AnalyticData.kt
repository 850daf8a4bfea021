/*
 * Builds the name and context-data pairs of the game's analytics events, each name prefixed with
 * GAME_BASE_EVENT_TYPE. Fixed events are shared constants, and events that carry counts or lists
 * come from factory functions.
 */
package com.dorredor.android.sydarex.data.analytics

/**
 * An event of the older analytics API, used by the game: a page or action name and its context
 * data, sent through AnalyticsManager.
 */
class AnalyticData(val name: String, val contextData: Map<String, String> = emptyMap()) {

    companion object {
        private const val GAME_BASE_EVENT_TYPE = "fbapp:game"

        @JvmField
        val GAME_CLOSE_ANALYTICS = AnalyticData("$GAME_BASE_EVENT_TYPE:close", mapOf("fbapp.event.gameClose" to "1"))

        @JvmField
        val GAME_INSTRUCTION_TILT_TEACHER = AnalyticData("$GAME_BASE_EVENT_TYPE:tilt teacher")

        @JvmField
        val GAME_INSTRUCTION_HOW_TO_PLAY = AnalyticData("$GAME_BASE_EVENT_TYPE:how to play")

        @JvmField
        val GAME_TNC_SHOWN = AnalyticData("$GAME_BASE_EVENT_TYPE:terms", mapOf("fbapp.event.gameTermsShown" to "1"))

        /**
         * playsLeft is sent as its decimal text, so 3 gives the name fbapp:game:play with
         * gamePlaysLeft "3".
         */
        fun getGamePlayAnalyticsData(playsLeft: Int) = AnalyticData(
            "$GAME_BASE_EVENT_TYPE:play",
            mapOf("fbapp.event.gamePlay" to "1", "fbapp.dim.gamePlaysLeft" to playsLeft.toString())
        )

        /** events and products are in the analytics' own list forms ("event75,event76", ";id;;;event75=1|event76=0"). */
        fun getFinishedGameAnalyticsData(pointsEarned: String, hazardsHit: String, events: String, products: String) =
            AnalyticData(
                "$GAME_BASE_EVENT_TYPE:finished",
                mapOf(
                    "fbapp.dim.gamePointsEarned" to pointsEarned,
                    "fbapp.dim.gameObstaclesHit" to hazardsHit,
                    "&&events" to events,
                    "&&products" to products
                )
            )

        /**
         * Ids are joined with commas and no spaces, so ["a", "b"] gives "a,b"; an empty list gives
         * an empty string.
         */
        fun getCollectedGameOffersAnalyticsData(offerIds: List<String>) = AnalyticData(
            "$GAME_BASE_EVENT_TYPE:collected offers",
            mapOf("fbapp.dim.gameCollectedOfferIds" to offerIds.joinToString(","))
        )

        /**
         * The launch type is sent in lower case, independent of locale, so GameLaunchType.SHAKE
         * becomes "shake".
         */
        fun getGameLaunchTypeAnalyticsData(playsLeft: Int, launchType: GameLaunchType) = AnalyticData(
            "$GAME_BASE_EVENT_TYPE:launch",
            mapOf(
                "fbapp.event.gameLaunch" to "1",
                "fbapp.dim.gameLaunchType" to launchType.name.lowercase(),
                "fbapp.dim.gamePlaysLeft" to playsLeft.toString()
            )
        )
    }
}
