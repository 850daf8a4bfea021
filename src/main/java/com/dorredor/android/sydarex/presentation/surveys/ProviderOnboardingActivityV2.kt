/*
 * Shows a survey provider's onboarding screen with a collapsing toolbar, a banner and a logo. The
 * activity takes a SurveyProvider from its intent and hands it to ProviderOnboardingPresenterV2,
 * and it acts as that presenter's Display and Router. Within onCreate, injection and binding must
 * happen before the provider is forwarded, so the presenter's calls can reach views that already
 * exist. The presenter can also show or hide a redirect message and hide the OK button. The
 * toolbar's home button and closeOnboarding both end the screen with finish.
 */
package com.dorredor.android.sydarex.presentation.surveys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import java.net.URI
import javax.inject.Inject

class ProviderOnboardingActivityV2 : BaseActivity(), ProviderOnboardingPresenterV2.Display,
        ProviderOnboardingPresenterV2.Router {

    @Inject
    override lateinit var presenter: ProviderOnboardingPresenterV2

    companion object {
        private const val INTENT_EXTRA_PROVIDER = "provider_extra"

        /**
         * The provider goes in as an extra under INTENT_EXTRA_PROVIDER, and onCreate casts it back
         * without a null check.
         */
        fun makeIntent(context: Context, surveyProvider: SurveyProvider): Intent {
            val intent = Intent(context, ProviderOnboardingActivityV2::class.java)
            intent.putExtra(INTENT_EXTRA_PROVIDER, surveyProvider)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_onboarding_v2)
        activityComponent.inject(this)
        presenter.inject(this, this)
        // Runs after setContentView and the presenter binding, so display calls made during this
        // call find their views; throws if the extra is missing.
        presenter.onIntentReceived(intent.getSerializableExtra(INTENT_EXTRA_PROVIDER) as SurveyProvider)
        // The icon is set before setSupportActionBar, and the home button it becomes is handled in
        // onOptionsItemSelected.
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.selector_cancel_button_white)
        with(findViewById<Toolbar>(R.id.toolbar)) {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // Colour 0 is fully transparent, so the toolbar title stays hidden whether the layout is
        // expanded or collapsed, while the scrim shows white once it collapses.
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).setExpandedTitleColor(0)
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).setCollapsedTitleTextColor(0)
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).setContentScrimColor(ContextCompat.getColor(this, R.color.white))
        findViewById<Button>(R.id.okButton).setOnClickListener { presenter.onGotItClicked() }
        // The information entry here is a TextView, not a Button, and its label comes from
        // showInformationView.
        findViewById<TextView>(R.id.informationView).setOnClickListener { presenter.onInformationViewClicked() }
    }

    // region Presenter.Display
    override fun showProviderBanner(url: URI) {
        Picasso.get().load(url.toAndroidUri())
                .into(findViewById<ImageView>(R.id.providerBanner))
    }

    override fun showProviderLogo(url: URI) {
        Picasso.get().load(url.toAndroidUri())
                .into(findViewById<ImageView>(R.id.providerLogo))
    }

    override fun showProviderName(name: String) {
        findViewById<TextView>(R.id.providerName).text = name
    }

    override fun showRedirectMessage(message: String) {
        // The view becomes visible before its text is set; hideRedirectMessage sets it back to
        // GONE.
        findViewById<TextView>(R.id.redirectMessage).visibility = View.VISIBLE
        findViewById<TextView>(R.id.redirectMessage).text = message
    }

    override fun hideRedirectMessage() {
        // GONE also removes the view's space from the layout, not just its content.
        findViewById<TextView>(R.id.redirectMessage).visibility = View.GONE
    }

    override fun showOnboardingSpiel(text: String) {
        findViewById<TextView>(R.id.description).text = text
    }

    override fun showInformationView(providerName: String) {
        // Formats the provider_information_button string resource with the provider name.
        findViewById<TextView>(R.id.informationView).text = getString(R.string.provider_information_button, providerName)
    }

    /**
     * Once hidden, the OK button stays gone for the rest of this activity's life.
     */
    override fun hideOkButton() {
        findViewById<Button>(R.id.okButton).visibility = View.GONE
    }
    // endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity, yet the super call still runs and its result is
        // returned.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // region Presenter.Router
    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun closeOnboarding() {
        finish()
    }
    // endregion

}
