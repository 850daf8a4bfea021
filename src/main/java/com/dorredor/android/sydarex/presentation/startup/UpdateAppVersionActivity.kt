/*
 * Shows the app-update prompt screen and implements the presenter's Display and Router callbacks,
 * so the presenter decides content and navigation while this activity only changes views and
 * starts activities. onCreate binds the presenter, inflates the layout, then decodes the intent
 * extras and passes them on, and the presenter calls back at once into the Display setters. Each
 * of the six text setters writes to both the banner and the icon layout, so the text shows in
 * whichever container ends up visible. makeIntent writes the same two extras that onCreate reads.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.startup.model.UpdateMessage
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import javax.inject.Inject
import timber.log.Timber

class UpdateAppVersionActivity : BaseActivity(), UpdateAppVersionPresenter.Display, UpdateAppVersionPresenter.Router {
    @field:Inject
    override lateinit var presenter: UpdateAppVersionPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Field injection has to run before presenter.inject, because the lateinit presenter
        // property throws if it is read while unset.
        activityComponent.inject(this)
        presenter.inject(this, this)

        // The layout must be inflated before onIntentReceived, because the presenter immediately
        // calls setters that look views up with findViewById.
        setContentView(R.layout.activity_update_app_version)

        // A missing forced flag is read as an optional update. makeIntent serialises a null
        // message as JSON null, and that decodes back to null here, so the presenter falls back to
        // its default texts.
        presenter.onIntentReceived(intent.getBooleanExtra(IS_FORCED_UPDATE_KEY, false),
            Gson().fromJson(
                intent.getStringExtra(
                    UPDATE_MESSAGE_KEY
                ), UpdateMessage::class.java
            ))

        findViewById<Button>(R.id.updateAppButton).setOnClickListener {
            presenter.onUpdateAppClicked()
        }

        findViewById<Button>(R.id.remindLaterButton).setOnClickListener {
            presenter.onRemindLaterClicked()
        }
    }

    /**
     * Back presses go through the presenter instead of super, so the activity only closes when
     * navigateBack finishes it.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun setDefaultForcedUpdateTitle() {
        findViewById<TextView>(R.id.banner_message_title).text = getString(R.string.forced_update_title)
        findViewById<TextView>(R.id.icon_message_title).text = getString(R.string.forced_update_title)
    }

    override fun setDefaultForcedUpdateMessage() {
        findViewById<TextView>(R.id.banner_message_description).text = getString(R.string.forced_update_message)
        findViewById<TextView>(R.id.icon_message_description).text = getString(R.string.forced_update_message)
    }

    override fun setDefaultRecommendedUpdateTitle() {
        findViewById<TextView>(R.id.banner_message_title).text = getString(R.string.optional_update_title)
        findViewById<TextView>(R.id.icon_message_title).text = getString(R.string.optional_update_title)
    }

    override fun setDefaultRecommendedUpdateMessage() {
        findViewById<TextView>(R.id.banner_message_description).text = getString(R.string.optional_update_message)
        findViewById<TextView>(R.id.icon_message_description).text = getString(R.string.optional_update_message)
    }

    override fun setCustomTitle(title: String) {
        findViewById<TextView>(R.id.banner_message_title).text = title
        findViewById<TextView>(R.id.icon_message_title).text = title
    }

    override fun setCustomMessage(message: String) {
        findViewById<TextView>(R.id.banner_message_description).text = message
        findViewById<TextView>(R.id.icon_message_description).text = message
    }

    /**
     * The banner and icon containers are kept mutually exclusive. Picasso loads the remote image
     * asynchronously into the banner view.
     */
    override fun populateBannerLayout(url: String) {
        findViewById<ConstraintLayout>(R.id.banner_container).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.icon_container).visibility = View.GONE
        Picasso.get().load(url).into(findViewById<ImageView>(R.id.banner))
    }

    /**
     * This mirrors populateBannerLayout: it shows the icon container, hides the banner, and loads
     * the URL into the icon view.
     */
    override fun populateIconLayout(url: String) {
        findViewById<ConstraintLayout>(R.id.icon_container).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.banner_container).visibility = View.GONE
        Picasso.get().load(url).into(findViewById<ImageView>(R.id.icon))
    }

    /**
     * This sets a bundled drawable on the icon view and leaves the containers' visibility as it
     * is.
     */
    override fun setForceUpdateIcon() {
        findViewById<ImageView>(R.id.icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_update_required))
    }

    override fun hideRemindLater() {
        findViewById<Button>(R.id.remindLaterButton).visibility = View.GONE
    }

    /**
     * The market scheme is tried first. When no installed app can handle it, the error is logged
     * and the same listing is opened through the https store URL.
     */
    override fun navigateToPlayStore() {
        try {
            startActionView(SYDAREX_PLAY_STORE_DEEP_LINK_URL)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            startActionView(SYDAREX_PLAY_STORE_WEB_LINK_URL)
        }
    }

    private fun startActionView(uri: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * An optional update opens MainActivity before finishing this screen. A forced update only
     * finishes, without launching home.
     */
    override fun navigateBack(isForcedUpdate: Boolean) {
        if (!isForcedUpdate) startActivity(MainActivity.makeIntent(this))
        finish()
    }

    companion object {
        private const val SYDAREX_PLAY_STORE_DEEP_LINK_URL =
            "market://details?id=com.dorredor.android.sydarex.release"
        private const val SYDAREX_PLAY_STORE_WEB_LINK_URL =
            "https://play.google.com/store/apps/details?id=com.dorredor.android.sydarex.release"

        private const val IS_FORCED_UPDATE_KEY = "is_forced_update"
        private const val UPDATE_MESSAGE_KEY = "update_message_key"

        /**
         * The message is stored as a Gson JSON string, so UpdateMessage only needs to be
         * Gson-serialisable, not Parcelable.
         */
        fun makeIntent(context: Context, isForcedUpdate: Boolean, updateMessage: UpdateMessage?): Intent {
            return Intent(context, UpdateAppVersionActivity::class.java)
                .putExtra(IS_FORCED_UPDATE_KEY, isForcedUpdate)
                .putExtra(UPDATE_MESSAGE_KEY, Gson().toJson(updateMessage))
        }
    }
}
