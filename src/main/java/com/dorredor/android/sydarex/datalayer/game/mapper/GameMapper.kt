/*
 * Maps nullable game API responses into domain models, putting defaults in place of missing
 * values. Play window strings are parsed into millisecond timestamps. A window that fails to parse
 * becomes null, which the setup mapper drops and the session mapper replaces with a zero window.
 * Offer lists are logged by ID, and a separate filter keeps only offers that have an ID, a title
 * and a short description.
 */
package com.dorredor.android.sydarex.datalayer.game.mapper

import com.dorredor.android.sydarex.datalayer.game.model.GameSetupResponse
import com.dorredor.android.sydarex.datalayer.game.model.PlayWindowResponse
import com.dorredor.android.sydarex.datalayer.game.model.StartGameSessionResponse
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import com.dorredor.android.sydarex.utils.SydarexLocale
import timber.log.Timber
import java.text.SimpleDateFormat

fun PlayWindowResponse.toGamePlayWindow(): GamePlayWindow? {
    // The pattern needs exactly three fractional digits and has no zone, so times are read in the
    // formatter's default time zone.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", SydarexLocale.Australia.locale)

    try {
        // A whitespace-only startAt passes this check, then fails in parse and ends in the catch,
        // so the result is still null.
        return if (!startAt.isNullOrEmpty() && !endAt.isNullOrBlank()) {
            val startTime = inputFormat.parse(startAt)?.time ?: return null
            val endTime = inputFormat.parse(endAt)?.time ?: return null

            GamePlayWindow(
                startAt = startTime, endAt = endTime
            )
        } else null
    } catch (e: Exception) {
        // The data class toString puts both raw strings into the log.
        Timber.d("GAME PlayWindowResponse.toGamePlayWindow() failed to parse PlayWindowResponse $this")
        return null
    }
}

fun GameSetupResponse.getGamePlayWindowsNotNull(): List<GamePlayWindow> {
    // Windows that fail to parse are skipped, so one bad entry doesn't empty the whole list.
    return this.playWindowsResponseList?.mapNotNull { it.toGamePlayWindow() } ?: emptyList()
}

fun GameSetupResponse.getGameOffersNotNull(): List<RawOffer> {
    val result = this.offers ?: emptyList()
    // The placeholder text appears only in the log. The list is returned unfiltered, so callers
    // use filterByValidOffers for that.
    val offerIds = result.joinToString {
        it.offerId ?: "Missing Offer ID"
    }
    Timber.d("GAME GameSetupResponse.getGameOffersNotNull() game setup offer IDs = $offerIds")
    return result
}

fun GameSetupResponse.getCampaignIdNotNull() = this.campaignId ?: ""

fun GameSetupResponse.getPlaysLeftInWindowNotNull() = this.playsLeftInWindow ?: 0

/**
 * A missing day becomes -1, which is distinct from any real day value of zero or above.
 */
fun GameSetupResponse.gameGameCampaignDayNotNull() = this.gameCampaignDay ?: -1

fun StartGameSessionResponse.getGameSessionConfig(): GameSessionConfig {
    // A missing or unparseable current window becomes GamePlayWindow(0, 0).
    val result = GameSessionConfig(
        currentWindow = this.currentWindow?.toGamePlayWindow() ?: GamePlayWindow(0, 0),
        playsLeftInWindow = this.playsLeftInWindow ?: 0,
        playsInCurrentWindow = this.playsInCurrentWindow ?: 0,
        playsSinceCampaignStarted = this.playsSinceCampaignStarted ?: 0,
        timeout = this.timeout ?: 0,
        obstaclesPerSession = this.obstaclesPerSession ?: 0,
        sessionDuration = this.sessionDuration ?: 0,
        hazardDropPercentage = this.hazardDropPercentage ?: 0,
        hazardDropTime = this.hazardDropTime ?: 0,
        offerDropTime = this.offerDropTime ?: 0,
        offerAllocation = this.offerAllocation ?: emptyList(),
        sessionId = sessionId ?: ""
    )
    val offerIds = result.offerAllocation.joinToString()
    Timber.d("GAME StartGameSessionResponse.getGameSessionConfig() offerAllocation = $offerIds")
    return result
}

fun List<RawOffer>.filterByValidOffers(): List<RawOffer> {
    return this.filter {
        it.isValidGameOffer()
    }
}

private fun RawOffer.isValidGameOffer(): Boolean {
    // A null nested offer makes the safe calls yield null, which counts as blank, so the offer is
    // rejected.
    return !this.offerId.isNullOrBlank() && !this.offer?.appOfferTitle.isNullOrBlank() && !this.offer?.appOfferShortDescription.isNullOrBlank()
}
