/*
 * Custom tile that inflates the welcome-offer layout, injects itself from the host activity's
 * component, and serves as both Display and Router for its presenter. Text colours, background and
 * image come from the injected Configuration when the presenter asks for them. The init order
 * matters: views must be inflated before any lookup, injection must come before the presenter is
 * used, and presenter.inject must run before onPostCreate. The host has to forward onResume and
 * onPause to the tile.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.squareup.picasso.Picasso
import javax.inject.Inject

class WelcomeOfferOnboardingTileV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), WelcomeOfferOnboardingTileV2Presenter.Display, WelcomeOfferOnboardingTileV2Presenter.Router {

    @Inject lateinit var presenter: WelcomeOfferOnboardingTileV2Presenter
    @Inject lateinit var configuration: Configuration

    /**
     * The cast requires an AppCompatActivity context; with any other context, construction throws
     * ClassCastException.
     */
    private val parent = context as AppCompatActivity

    init {
        View.inflate(context, R.layout.view_welcome_offer_v2, this)
        parent.getActivityComponent().inject(this)
        presenter.inject(this, this)
        findViewById<Button>(R.id.btnViewWelcomeMessage).setOnClickListener { presenter.onViewWelcomeMessage() }
        // Runs last, once the presenter holds this view as its display and router and the button
        // listener is in place.
        presenter.onPostCreate()
    }

    override fun hide() {
        // Changes the visibility of the inflated view_welcome_offer container rather than of this
        // layout itself.
        findViewById<ConstraintLayout>(R.id.view_welcome_offer).visibility = View.GONE
    }

    override fun show() {
        findViewById<ConstraintLayout>(R.id.view_welcome_offer).visibility = View.VISIBLE
    }

    /**
     * A null error falls back to the generic error message string.
     */
    override fun showGenericErrorDialog(error: String?) {
        parent.showAlert(
            title = parent.getString(R.string.generic_error_title),
            message = error ?: parent.getString(R.string.generic_error_message)
        )
    }

    override fun showOfferErrorDialog() {
        parent.showAlert(
            title = parent.getString(R.string.offer_error_heading),
            message = parent.getString(R.string.offer_error_description)
        )
    }

    override fun setTileTextColourFromConfig() {
        // Both text views share one configured colour; Color.parseColor throws
        // IllegalArgumentException if the configured string cannot be parsed.
        findViewById<TextView>(R.id.tvWelcomeOfferTitle).setTextColor(Color.parseColor(configuration.welcomeTileFontColour))
        findViewById<TextView>(R.id.tvWelcomeOfferDescription).setTextColor(Color.parseColor(configuration.welcomeTileFontColour))
    }

    override fun setTileBackgroundColourFromConfig() {
        findViewById<ConstraintLayout>(R.id.welcomeOfferTextConstraintLayout).setBackgroundColor(Color.parseColor(configuration.welcomeTileBackgroundColour))
    }

    override fun setTileImageFromConfig() {
        // If the image load fails, the bundled welcome_banner_v3 drawable is shown instead.
        Picasso.get().loadHandlingEmptyUrl(configuration.welcomeTileImageUrl).format()
            .error(R.drawable.welcome_banner_v3)
            .into(findViewById<ImageView>(R.id.welcomeOfferImage))
    }

    /**
     * The host must call these so the presenter receives resume and pause events.
     */
    fun onResume() = presenter.onResume()

    fun onPause() = presenter.onPause()
}
