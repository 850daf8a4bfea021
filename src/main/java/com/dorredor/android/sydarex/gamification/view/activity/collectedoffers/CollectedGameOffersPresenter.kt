/*
 * Shows the offers caught in a game session and turns each user choice into an end-game-session
 * request on the game controller, then acts on the controller's result callback. Call inject
 * before any click handler or callback, because it sets the lateinit display and router and
 * registers this presenter for end-session results. Each click records its action in
 * claimOfferActionPress before ending the session, so onEndGameSessionChanged can pick the route.
 * claimGameOfferSubscriber follows onResume, onPause and onDestroy.
 */
package com.dorredor.android.sydarex.gamification.view.activity.collectedoffers

import androidx.lifecycle.MutableLiveData
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.gamification.adapters.ClaimableItemListRowType
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class CollectedGameOffersPresenter @Inject constructor(
        private val gameController: GameControllerInterface,
        private val gameRepository: GameRepository
) : Presenter, GameController.EndGameSessionSubscriber {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * The last action the user chose. It stays null until a click sets it and is read only when
     * the end-session result arrives.
     */
    private val claimOfferActionPress = MutableLiveData<ClaimOfferAction>()

    /**
     * Loading is hidden either way. On success, CLAIM runs the claim completion, PLAY_AGAIN
     * returns to the game start, and CLOSE or no recorded action navigates back. On failure an
     * error is shown.
     */
    override fun onEndGameSessionChanged(isSuccess: Boolean) {
        display.hideLoading()
        if (isSuccess) {
            when (claimOfferActionPress.value) {
                null -> router.navigateBack()
                ClaimOfferAction.CLAIM -> onClaimGameOfferComplete()
                ClaimOfferAction.PLAY_AGAIN -> router.navigateBackToGameStart()
                ClaimOfferAction.CLOSE -> router.navigateBack()
            }
        } else {
            display.showError()
        }
    }

    private val claimGameOfferSubscriber = CompletableSubscriber(
            ::onClaimGameOfferComplete,
            ::onClaimGameOfferError
    )


    enum class ClaimOfferAction {
        CLAIM,
        PLAY_AGAIN,
        CLOSE
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router

        // Listen for end game session results
        gameController.subscribeEndGameSessionData(this)
    }

    override fun onResume() {
        claimGameOfferSubscriber.resubscribe()
    }

    override fun onPause() {
        claimGameOfferSubscriber.dispose()
    }

    override fun onDestroy() {
        claimGameOfferSubscriber.clear()
        gameController.unSubscribeEndGameSessionData(null)
    }

    fun onIntentReceived() {
        val caughtOffers = gameController.caughtOffers
        display.setupClaimableOfferList(caughtOffers, gameController.playsLeftToPlay())
    }

    fun onCloseButtonClicked() {
        display.showDiscardGameOffersPrompt()
    }

    fun endGameSession() {
        gameController.endGameSession("")
    }

    fun onDiscardGameOffersConfirmed() {
        // Offers are emptied and CLOSE is recorded before the session is ended, so a successful
        // result navigates back.
        gameController.caughtOffers = ArrayList()
        claimOfferActionPress.value = ClaimOfferAction.CLOSE
        gameController.endGameSession("")
    }

    fun onItemClicked(rowType: ClaimableItemListRowType, position: Int) {
        when (rowType) {
            ClaimableItemListRowType.TYPE_OFFER -> {
                claimOfferActionPress.value = ClaimOfferAction.CLAIM
                // The row position is shifted down by one to index the caught offers, so row 1
                // reads caughtOffers[0]. If that offer or its id is null, no loading is shown and
                // no session is ended, though CLAIM stays recorded.
                gameController.getCaughtOffers()[position - 1]?.offerId?.let {
                    display.showLoading()
                    gameController.endGameSession(it)
                }
            }
            ClaimableItemListRowType.TYPE_REPLAY -> {
                // Offers are set to null and PLAY_AGAIN is recorded, so a successful end returns
                // to the game start.
                gameController.caughtOffers = null
                claimOfferActionPress.value = ClaimOfferAction.PLAY_AGAIN
                display.showLoading()
                gameController.endGameSession("")
            }
            else -> {
            }
        }
    }

    /**
     * Runs both as the subscriber's completion callback and directly for the CLAIM route. It
     * notifies the controller before navigating.
     */
    internal fun onClaimGameOfferComplete() {
        gameController.onOfferClaimed()
        router.navigateToGameOfferClaimed()
    }

    internal fun onClaimGameOfferError(throwable: Throwable) {
        display.showError()
    }

    interface Display {
        fun setupClaimableOfferList(caughtOffers: List<RawOffer?>, turnsLeftToPlay: Int)

        fun showDiscardGameOffersPrompt()

        fun showLoading()

        fun showError()

        fun hideLoading()
    }

    interface Router {
        fun navigateToGameOfferClaimed()

        fun navigateBack()

        fun navigateBackToGameStart()
    }
}
