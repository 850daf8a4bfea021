/*
 * Shows a screen with one action button: a tap asks the presenter to refresh offers, and a loading
 * dialog stays up until the refresh ends and the screen closes. The activity acts as both the
 * presenter's Display and Router, and is wired to it in onCreate after dependency injection.
 * Background music starts on resume when the stored setting allows it and stops on pause. Two
 * image buttons swap visibility to turn it on or off.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.gamification.util.Utils
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.DrukTextWideBoldButton
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent

import javax.inject.Inject

class GameOfferClaimedActivity : BaseActivity(),
    GameOfferClaimedPresenter.Display,
    GameOfferClaimedPresenter.Router {

    companion object {
        fun getStartIntent(context: Context) = Intent(context, GameOfferClaimedActivity::class.java)
    }

    @Inject
    override lateinit var presenter: GameOfferClaimedPresenter
    private lateinit var loadingIndicator: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first so that presenter is set before presenter.inject; reading the
        // lateinit property earlier throws UninitializedPropertyAccessException.
        getActivityComponent().inject(this)
        presenter.inject(this, this)
        setContentView(R.layout.activity_game_offer_claimed)

        findViewById<DrukTextWideBoldButton>(R.id.buttonToOffers).setOnClickListener { presenter.onGoToOffersClicked() }
        loadingIndicator = buildLoadingIndicator()
        // This runs only on the first onCreate, not when the activity is recreated after a
        // configuration change.
        if (savedInstanceState == null) {
            presenter.sendGameCloseAnalytics()
        }

        // Tapping the visible "on" button turns music off and shows the "off" button instead; the
        // listener below does the reverse, so only one of the two is visible after either tap.
        findViewById<ImageButton>(R.id.volumeOnButton).setOnClickListener {
            Utils.turnMusicOff(this)
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.GONE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.VISIBLE
        }
        findViewById<ImageButton>(R.id.volumeOffButton).setOnClickListener {
            Utils.turnMusicOn(this)
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the buttons from the stored setting on every resume, so they follow that setting
        // rather than the views' last state.
        if (Utils.getBackgroundSound(this)) {
            Utils.startMusicService(this)
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.GONE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Music stops whenever the screen leaves the foreground, and onResume starts it again only
        // if the setting allows it.
        Utils.stopMusicService(this)
    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    override fun hideLoading() {
        loadingIndicator.dismiss()
    }

    override fun navigateToHome() {
        // Home navigation just finishes this activity, which returns to whatever screen lies below
        // it in the back stack.
        finish()
    }
}
