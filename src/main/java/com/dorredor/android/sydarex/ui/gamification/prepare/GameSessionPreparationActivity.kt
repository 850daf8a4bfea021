/*
 * Starts a game session and opens gameplay when the session succeeds. setUp attaches the presenter
 * and asks it to start the session. The presenter relays the controller's boolean result into
 * onGameSessionStarted, which either launches GamePlayActivity or shows an error dialog whose only
 * button closes the screen. Background music restarts on each resume when the sound setting is on.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.ErrorInfo
import com.dorredor.android.sydarex.gamification.util.Utils
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayActivity
import com.dorredor.android.sydarex.ui.base.DDBaseActivity
import com.dorredor.android.sydarex.utils.DialogUtils
import javax.inject.Inject

class GameSessionPreparationActivity : DDBaseActivity(), GameSessionPreparationView {

    @Inject
    lateinit var mPresenter: GameSessionPreparationPresenterInterface<GameSessionPreparationView>

    override fun onDestroy() {
        mPresenter.onDetach()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }

    /**
     * onAttach must run before startGameSession so the session subscriber is registered before a
     * result can arrive.
     */
    override fun setUp() {
        setContentView(R.layout.activity_game_session_preparation)
        activityComponent.inject(this)
        mPresenter.onAttach(this)
        mPresenter.startGameSession()
    }

    /**
     * Runs on every resume, so music comes back after returning from another screen when the
     * setting allows it.
     */
    override fun onResume() {
        super.onResume()
        with(this) {
            val settingSound = Utils.getBackgroundSound(this)
            if (settingSound) {
                Utils.startMusicService(this)
            }
        }
    }

    /**
     * On success this screen finishes before the gameplay screen starts, so Back does not return
     * here.
     */
    override fun onGameSessionStarted(isSessionStartedSuccessfully: Boolean) {
        if (isSessionStartedSuccessfully) {
            val intent = GamePlayActivity.getStartIntent(this)
            finish()
            startActivity(intent)
        } else {
            // Only one button is passed; the two null arguments leave out a second button.
            DialogUtils.showAlertDialog(
                this,
                getString(R.string.looks_something_went_wrong),
                getString(R.string.error_message_due_to_download_error_try_again),
                getString(R.string.ok),
                { dialog, id ->
                    dialog.dismiss()
                    finish()
                },
                null,
                null)
        }
    }

    companion object {

        fun getStartIntent(context: Context): Intent {
            return Intent(context, GameSessionPreparationActivity::class.java)
        }
    }

    /**
     * Errors from the base view are ignored here; only the session result drives this screen.
     */
    override fun onError(errorInfo: ErrorInfo) {
    }
}
