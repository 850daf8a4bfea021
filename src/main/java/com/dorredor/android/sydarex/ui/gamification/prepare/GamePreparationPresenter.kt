/*
 * Connects the preparation screen to the game repository and the game controller. onAttach
 * subscribes to game status updates, so a status of no game, or a game later today but not now,
 * closes the screen. onDetach unsubscribes and disposes the download. prepareGame streams download
 * percentages from the repository, running the work on an IO thread and delivering results to the
 * view on the main thread; an error becomes a retry prompt. The first-play flag lives in the
 * repository and is read and written through it.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.data.analytics.AnalyticData
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager
import com.dorredor.android.sydarex.data.analytics.GameLaunchType
import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.ui.base.DDBasePresenter
import com.dorredor.android.sydarex.utils.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GamePreparationPresenter<V : GamePreparationView> @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    private val gameController: GameControllerInterface,
    private val gameRepository: GameRepository
) :
    DDBasePresenter<V>(schedulerProvider, compositeDisposable),
    GamePreparationPresenterInterface<V>,
    GameController.GameStatusSubscriber {

    /**
     * Holds the current download subscription so onDetach can stop it; each prepareGame call
     * overwrites it.
     */
    private var downloadDisposable: Disposable? = null

    override fun onAttach(view: V) {
        super.onAttach(view)
        gameController.subscribeGameData(this)
    }

    /**
     * Passes the arguments 3000L and 25 to the controller unchanged.
     */
    override fun vibrate() = gameController.vibrate(3000L, 25)

    /**
     * Any status other than the two listed leaves the screen open.
     */
    override fun onGameStatusChanged(gamePlayStatus: GameController.GamePlayStatus) {
        when (gamePlayStatus) {
            GameController.GamePlayStatus.NO_GAME,
            GameController.GamePlayStatus.GAME_TODAY_BUT_NOT_NOW -> view!!.onGameDisabled()
            else -> {
            }
        }
    }

    override fun onDetach() {
        gameController.unSubscribeGameData(this)
        // Disposing before super.onDetach stops further onNext calls from reaching a view that is
        // going away.
        downloadDisposable?.dispose()
        downloadDisposable = null
        super.onDetach()
    }

    /**
     * Tracks the launch type together with the repository's playsLeftInWindow value.
     */
    override fun sendAnalytics(launchType: GameLaunchType) =
        AnalyticsManager.trackState(
            AnalyticData.getGameLaunchTypeAnalyticsData(gameRepository.playsLeftInWindow, launchType)
        )

    /**
     * subscribeOn puts the repository work on the IO scheduler whatever its position in the chain,
     * while observeOn moves each emission to the main thread for UI updates.
     */
    override fun prepareGame() {
        downloadDisposable = gameRepository.downloadGameAssets()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<Int>() {
                override fun onNext(downloadPercentage: Int) {
                    view?.onGameAssetsDownloadProgressUpdated(downloadPercentage)
                }

                override fun onError(e: Throwable) {
                    view?.onGameAssetsDownloadError()
                }

                // Completion does nothing, because the view already reacts to the value 100 from
                // onNext.
                override fun onComplete() {

                }
            })
    }

    /**
     * Reads the flag and passes it to the view; when no view is attached it just returns Unit.
     */
    override fun checkIsFirstGamePlay() = view?.checkIsFirstGamePlay(gameRepository.hasFirstGamePlayed) ?: Unit

    override fun setFirstGamePlayed(isPlayed: Boolean) {
        gameRepository.hasFirstGamePlayed = isPlayed
    }

}
