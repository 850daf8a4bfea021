/*
 * Shows the end-of-game summary: the caught-offer count passed in the start intent, a fixed zero
 * for time left, and the remaining plays, which the presenter fetches from the game controller and
 * pushes back through setGamePlayLeft. In setUp the activity is injected and attached to its
 * presenter before getGamePlayLeft runs, because the presenter reads its view with a non-null
 * assertion. Leaving the screen any way other than the continue button makes onDestroy ask the
 * presenter to end the game session. The continue button sets a flag so the session stays open for
 * the collected-offers screen.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.gamification.util.Utils
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersActivity
import com.dorredor.android.sydarex.presentation.custom.DrukTextWideBoldButton
import com.dorredor.android.sydarex.presentation.custom.DrukTextWideBoldTextView
import com.dorredor.android.sydarex.ui.base.DDBaseActivity

import javax.inject.Inject

class GameSuccessActivity : DDBaseActivity(), GameSuccessView {
    companion object {
        val CAUGHT_COUNT_INTENT_KEY = "caught_offer_count"

        /**
         * setUp reads the count back under CAUGHT_COUNT_INTENT_KEY and asserts the extras are
         * non-null, so the activity must be started with an intent built here.
         */
        fun getStartIntent(context: Context?, numberOfCaughtOffers: Int): Intent {
            val intent = Intent(context, GameSuccessActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(CAUGHT_COUNT_INTENT_KEY, numberOfCaughtOffers)
            intent.putExtras(bundle)
            return intent
        }
    }

    @Inject
    lateinit var mPresenter: GameSuccessPresenterInterface<GameSuccessView>

    /**
     * Only the continue button sets this; onDestroy reads it to decide whether the session is
     * ended here or handed on.
     */
    var continueClicked = false

    /**
     * Any pause, such as moving the app to the background, finishes the screen and stops the
     * music, so the screen does not come back after a pause.
     */
    override fun onPause() {
        super.onPause()
        finish()
        Utils.stopMusicService(this)
    }

    override fun onDestroy() {

        // While continueClicked is false, for example after a pause or a back press, the session
        // is ended here, before the presenter is detached.
        if (!continueClicked) {
            mPresenter.endGameSession()
        }
        mPresenter.onDetach()
        super.onDestroy()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }

    override fun setUp() {
        setContentView(R.layout.activity_game_success)
        // Injection must come before onAttach and getGamePlayLeft, because mPresenter is lateinit
        // and unset until then.
        activityComponent.inject(this)
        mPresenter.onAttach(this)
        mPresenter.getGamePlayLeft()
        // getInt gives 0 when the key is absent, but the !! throws when the intent carries no
        // extras at all.
        val numberOfCaughtOffers = intent.extras!!.getInt(CAUGHT_COUNT_INTENT_KEY)
        findViewById<DrukTextWideBoldTextView>(R.id.tv_offers).text = numberOfCaughtOffers.toString()
        findViewById<DrukTextWideBoldTextView>(R.id.tv_time_left).text = 0.toString()
        // The count chooses the plural form and then fills its placeholder; in English, 1 picks
        // the singular form and 3 the plural.
        findViewById<TextView>(R.id.tv_offer_caught_count).text = String.format(
                resources.getQuantityString(R.plurals.game_play_caught_n_offers, numberOfCaughtOffers),
                numberOfCaughtOffers
        )
        findViewById<DrukTextWideBoldButton>(R.id.btn_continue_play).setOnClickListener {
            // Setting the flag before finish keeps onDestroy from ending the session that the
            // collected-offers screen carries on.
            continueClicked = true
            startActivity(CollectedGameOffersActivity.getStartIntent(this))
            finish()
        }
        findViewById<ImageView>(R.id.volumeOn).setOnClickListener {
            Utils.turnMusicOff(this)
            findViewById<ImageView>(R.id.volumeOn).visibility = View.GONE
            findViewById<ImageView>(R.id.volumeOff).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.volumeOff).setOnClickListener {
            Utils.turnMusicOn(this)
            findViewById<ImageView>(R.id.volumeOn).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.volumeOff).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Music and the volume icons are restored from Utils.getBackgroundSound on every resume,
        // because the click handlers change them only while the screen is showing.
        if (Utils.getBackgroundSound(this)){
            Utils.startMusicService(this)
            findViewById<ImageView>(R.id.volumeOn).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.volumeOff).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.volumeOn).visibility = View.GONE
            findViewById<ImageView>(R.id.volumeOff).visibility = View.VISIBLE
        }

    }



    /**
     * The presenter calls this with the plays left, and the count both picks the plural form and
     * fills the text.
     */
    override fun setGamePlayLeft(count: Int) {
        findViewById<TextView>(R.id.tv_remaining_play_count).text =
            String.format(resources.getQuantityString(R.plurals.game_turn_number_n_left, count), count)
    }
}
