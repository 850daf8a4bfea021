/*
 * Shows one survey provider's onboarding screen. The activity reads a SurveyProvider from its
 * intent, passes it to ProviderOnboardingPresenter, and serves as both the presenter's Display and
 * its Router. onCreate has to inject the presenter and bind this activity to it before forwarding
 * the provider, because the presenter calls back into the display right away. Clicks on the close,
 * information and OK buttons are forwarded to the presenter, which then opens a link through
 * launchUri or finishes the activity.
 */
package com.dorredor.android.sydarex.presentation.surveys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.squareup.picasso.Picasso
import java.net.URI
import javax.inject.Inject

class ProviderOnboardingActivity : BaseActivity(), ProviderOnboardingPresenter.Display,
        ProviderOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: ProviderOnboardingPresenter

    companion object {
        private const val INTENT_EXTRA_PROVIDER = "provider_extra"

        /**
         * The provider is stored as an extra under INTENT_EXTRA_PROVIDER; onCreate reads it back
         * with getSerializableExtra and casts it without a null check, so this activity must be
         * started with this intent.
         */
        fun makeIntent(context: Context, surveyProvider: SurveyProvider): Intent {
            val intent = Intent(context, ProviderOnboardingActivity::class.java)
            intent.putExtra(INTENT_EXTRA_PROVIDER, surveyProvider)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_onboarding)
        // Fills the lateinit presenter; any use of presenter before this line throws.
        activityComponent.inject(this)
        presenter.inject(this, this)
        // The layout is already set, so the show calls the presenter makes during onIntentReceived
        // can find their views; a missing extra makes this cast throw.
        presenter.onIntentReceived(intent.getSerializableExtra(INTENT_EXTRA_PROVIDER) as SurveyProvider)
        findViewById<ImageView>(R.id.closeButton).setOnClickListener { presenter.onCloseClicked() }
        findViewById<Button>(R.id.informationButton).setOnClickListener { presenter.onInformationButtonClicked() }
        findViewById<Button>(R.id.okButton).setOnClickListener { presenter.onGotItClicked() }
    }

    // region Presenter.Display
    override fun showProviderLogo(url: URI) {
        // Picasso loads asynchronously, so the logo appears after onCreate returns.
        Picasso.get().load(url.toAndroidUri())
                .into(findViewById<ImageView>(R.id.providerLogo))
    }

    override fun showProviderName(name: String) {
        findViewById<TextView>(R.id.onboardingTitle).text = name
    }

    override fun showOnboardingSpiel(text: String) {
        findViewById<TextView>(R.id.onboardingSpiel).text = text
    }

    override fun showInformationButton(providerName: String) {
        // Fills the provider name into the provider_information_button string resource.
        findViewById<Button>(R.id.informationButton).text = getString(R.string.provider_information_button, providerName)
    }
    // endregion

    // region Presenter.Router
    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun closeOnboarding() {
        finish()
    }
    // endregion

}
