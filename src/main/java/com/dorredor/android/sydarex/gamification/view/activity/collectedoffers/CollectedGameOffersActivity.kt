/*
 * Lists the offers caught in the game session and routes the player on to the claimed-offer
 * screen, back to game preparation, or out. The activity serves as both Display and Router for its
 * injected presenter. It hands itself over through inject before onIntentReceived starts the work,
 * and the presenter answers with showLoading, setupClaimableOfferList, showError or one of the
 * navigate methods. isClaimOrPlayAgain records whether the player left through close, a list item
 * or the error dialog; if not, onDestroy ends the game session. As on the success screen, pausing
 * finishes the activity and stops the music.
 */
package com.dorredor.android.sydarex.gamification.view.activity.collectedoffers

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.gamification.adapters.ClaimableItemListRowType
import com.dorredor.android.sydarex.gamification.adapters.ClaimableOfferAdapter
import com.dorredor.android.sydarex.gamification.util.Utils
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity
import com.dorredor.android.sydarex.utils.DialogUtils

import javax.inject.Inject

class CollectedGameOffersActivity : BaseActivity(),
        CollectedGameOffersPresenter.Display,
        CollectedGameOffersPresenter.Router,
        ClaimableOfferAdapter.OfferAdapterItemClickListener {

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CollectedGameOffersActivity::class.java)
        }
    }


    @Inject
    override lateinit var presenter: CollectedGameOffersPresenter

    private lateinit var adapter: ClaimableOfferAdapter
    private lateinit var loadingIndicator: Dialog
    /**
     * Close, list item clicks and the error dialog's button set this before the screen finishes,
     * and onDestroy ends the session only while it is still false.
     */
    var isClaimOrPlayAgain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so presenter is set before inject and onIntentReceived use it. The
        // loading dialog is built before onIntentReceived so any showLoading call from it finds
        // the dialog ready.
        activityComponent.inject(this)
        setContentView(R.layout.activity_game_claim_offer)
        loadingIndicator = buildLoadingIndicator()
        presenter.inject(this, this)
        presenter.onIntentReceived()

        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            // The flag is set before the presenter handles the close, so the finish that follows
            // does not also end the session in onDestroy.
            isClaimOrPlayAgain = true
            presenter.onCloseButtonClicked()

        }

        findViewById<ImageButton>(R.id.volumeOnButton).setOnClickListener{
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
        // Restores music and the volume icons from Utils.getBackgroundSound on each resume, in the
        // same way as the success screen.
        if (Utils.getBackgroundSound(this)){
            Utils.startMusicService(this)
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.GONE
        }else{
            findViewById<ImageButton>(R.id.volumeOnButton).visibility = View.GONE
            findViewById<ImageButton>(R.id.volumeOffButton).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Finishing on every pause means this screen is not resumed, and onDestroy then ends the
        // session unless an exit was flagged.
        finish()
        Utils.stopMusicService(this)
    }

    override fun onDestroy() {

        // Reached with the flag false after a pause or a back press, which ends the game session.
        if (!isClaimOrPlayAgain) {
            presenter.endGameSession()
        }
        super.onDestroy()

    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    override fun hideLoading() {
        loadingIndicator.dismiss()
    }

    override fun showError() {
        // The OK button flags the exit before finishing, so dismissing the error does not also end
        // the session; the trailing nulls go straight to DialogUtils.
        DialogUtils.showAlertDialog(this,
                getString(R.string.looks_something_went_wrong),
                getString(R.string.error_message_due_to_download_error_try_again),
                getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    isClaimOrPlayAgain = true
                    dialog.dismiss()
                    finish()
                }, null, null)
    }

    /**
     * Each call builds a new adapter that takes the offers, which may contain nulls, the turns
     * left and this activity as click listener, and then shows the list.
     */
    override fun setupClaimableOfferList(caughtOffers: List<RawOffer?>, turnsLeftToPlay: Int) {
        adapter = ClaimableOfferAdapter(this, caughtOffers, turnsLeftToPlay, this)
        findViewById<RecyclerView>(R.id.claimableOfferList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.claimableOfferList).adapter = adapter
        findViewById<RecyclerView>(R.id.claimableOfferList).visibility = View.VISIBLE
    }

    override fun showDiscardGameOffersPrompt() {
        // No prompt is shown: the discard is confirmed straight back to the presenter.
        presenter.onDiscardGameOffersConfirmed()
    }

    override fun navigateBack() {
        finish()
    }

    override fun navigateToGameOfferClaimed() {
        // The next screen is started and this one finished, so it does not stay on the back stack.
        startActivity(GameOfferClaimedActivity.getStartIntent(this))
        finish()
    }

    override fun navigateBackToGameStart() {
        startActivity(GameSessionPreparationActivity.getStartIntent(this))
        finish()
    }

    override fun onItemClicked(rowType: ClaimableItemListRowType, position: Int) {
        // The flag is set before the presenter routes the click, so a navigation that finishes
        // this screen does not also end the session.
        isClaimOrPlayAgain = true
        presenter.onItemClicked(rowType, position)
    }


}
