/*
 * Shows a progress screen while game assets download, then hands off to the welcome screen once
 * they are ready. setUp injects and attaches the presenter, reports whether the game was launched
 * by shake or click, and asks the presenter to start the download. The presenter pushes each
 * percentage back through onGameAssetsDownloadProgressUpdated. At 100 the activity asks for the
 * first-play flag, opens the welcome screen and finishes. Failures show a dialog offering Close or
 * Retry, and the presenter is detached in onDestroy.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ProgressBar
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.analytics.GameLaunchType
import com.dorredor.android.sydarex.data.network.model.ErrorInfo
import com.dorredor.android.sydarex.presentation.custom.DrukTextWideBoldTextView
import com.dorredor.android.sydarex.ui.base.DDBaseActivity
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeActivity
import com.dorredor.android.sydarex.utils.DialogUtils
import javax.inject.Inject

/**
 * GamePreparationActivity activity downloads all necessary assets used for gameplay.
 */
class GamePreparationActivity : DDBaseActivity(), GamePreparationView {

    /**
     * Builds the launch intent, putting both extras in one Bundle so setUp and
     * checkIsFirstGamePlay can read them back under the same keys.
     */
    companion object {
        const val LAUNCH_TYPE_INTENT_KEY = "launch_type"
        const val GAME_STATUS = "game_status"
        fun getStartIntent(context: Context, launchType: GameLaunchType, gameStatus: String): Intent {
            val intent = Intent(context, GamePreparationActivity::class.java)
            intent.putExtras(Bundle().apply {
                putSerializable(LAUNCH_TYPE_INTENT_KEY, launchType)
                putSerializable(GAME_STATUS, gameStatus)
            })
            return intent
        }
    }

    /**
     * Filled in by activityComponent.inject in setUp; because it is lateinit, any use before that
     * call throws.
     */
    @Inject
    lateinit var mPresenter: GamePreparationPresenterInterface<GamePreparationView>

    /**
     * Detaching before super.onDestroy lets the presenter unsubscribe from the game controller and
     * dispose the running download while the activity still exists.
     */
    override fun onDestroy() {
        mPresenter.onDetach()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }

    /**
     * Order matters here: the layout must be set before views are looked up, injection before the
     * presenter is used, and onAttach before prepareGame so progress callbacks have a view to
     * reach.
     */
    override fun setUp() {
        setContentView(R.layout.activity_game_preparation)
        activityComponent.inject(this)
        mPresenter.onAttach(this)
        // A missing extra gives null here, which falls into the CLICK branch below.
        val launchType = intent.extras?.getSerializable(LAUNCH_TYPE_INTENT_KEY) as GameLaunchType?
        //If the game was launched by a shake, send the launch analytics and vibrate the device.
        if (launchType == GameLaunchType.SHAKE) {
            mPresenter.sendAnalytics(GameLaunchType.SHAKE)
            mPresenter.vibrate()
        } else {
            mPresenter.sendAnalytics(GameLaunchType.CLICK)
        }

        //Start downloading game assets.
        mPresenter.prepareGame()

        //Close the asset downloader if the close button is pressed.
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { onGameDisabled() }

    }

    /**
     * Called on the main thread for each emitted percentage. For example, 100 sets the label to
     * "100%", fills the bar, and then starts the first-play check that leads to the welcome
     * screen.
     */
    override fun onGameAssetsDownloadProgressUpdated(progress: Int) {
        findViewById<DrukTextWideBoldTextView>(R.id.tv_progress).text = "$progress%"
        findViewById<ProgressBar>(R.id.pb_game_preparation).progress = progress
        if (progress == 100) {
            mPresenter.checkIsFirstGamePlay()
        }
    }

    override fun onGameAssetsDownloadError() {
        promptRetryDownloadingAssets()
    }

    /**
     * Both branches open the welcome screen with the status string from the launch intent and then
     * finish this screen. Only when the flag is false is it first written back as true, so later
     * launches take the first branch.
     */
    override fun checkIsFirstGamePlay(isAlreadyPlayed: Boolean) {
        val status = intent.extras?.getSerializable(GAME_STATUS) as String
        if (isAlreadyPlayed) {
            startActivity(GameWelcomeActivity.getStartIntent(this, status))
            onGameDisabled()
        } else {
            mPresenter.setFirstGamePlayed(true)
            startActivity(GameWelcomeActivity.getStartIntent(this, status))
            onGameDisabled()
        }
    }

    /**
     * Generic errors from the base view are handled the same way as a download failure.
     */
    override fun onError(errorInfo: ErrorInfo) {
        promptRetryDownloadingAssets()
    }

    override fun onGameDisabled() {
        finish()
    }

    /**
     * Ask user if players want to retry downloading assets again.
     */
    private fun promptRetryDownloadingAssets() {
        // Close finishes the screen. Retry calls prepareGame again, which replaces
        // downloadDisposable with a new subscription.
        DialogUtils.showAlertDialog(
            this,
            getString(R.string.looks_something_went_wrong),
            getString(R.string.error_message_due_to_download_error_try_again),
            getString(R.string.close),
            { dialog, _ ->
                dialog.dismiss()
                finish()
            },
            getString(R.string.retry),
            { dialog, _ ->
                dialog.dismiss()
                mPresenter.prepareGame()
            })
    }
}
