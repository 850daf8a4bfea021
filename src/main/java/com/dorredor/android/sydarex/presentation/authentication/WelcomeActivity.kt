/*
 * Signed-out entry screen that wires its buttons and launch extras into WelcomePresenter and
 * carries out whatever the presenter asks for. That can be showing biometric controls, loading
 * state or error alerts, starting web sign-in, or moving on to email verification, the splash
 * screen or registration completion. The activity is both Display and Router for the presenter. It
 * hands the presenter's own loginCallback to the identity library, so sign-in results flow back to
 * the presenter. Each outgoing navigation except web sign-in finishes this activity. A remote hero
 * image is loaded with a bundled fallback, and its aspect ratio depends on whether the screen
 * counts as tall.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SimpleSpan
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.utils.BiometricUtil
import com.dorredor.android.sydarex.utils.ViewUtils
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The screen shown when a user is logged out. It signs the user in through web authentication.
 */
class WelcomeActivity : BaseActivity(), WelcomePresenter.Display, WelcomePresenter.Router {

    @Inject
    override lateinit var presenter: WelcomePresenter

    @Inject lateinit var biometricDataStore: BiometricDataStore

    /**
     * Supplies the remote hero image URL used in adjustScreenImage.
     */
    @Inject lateinit var config: Configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the lateinit presenter, which must happen before presenter.inject and before any
        // click listener can fire.
        activityComponent.inject(this)
        presenter.inject(this, this)
        this.setContentView(R.layout.activity_welcome)

        // Only the join link substring of the join button text is styled: blue and not underlined.
        // The click listener below is set on the whole view, not on the span.
        val joinLink = getString(R.string.join_button_link)
        val span =
            TextSpan(
                joinLink,
                object : SimpleSpan() {
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                        textPaint.color = ContextCompat.getColor(this@WelcomeActivity, R.color.sydarexBlue)
                    }
                }
            )
        findViewById<SpannableTextView>(R.id.joinButton).setTextSpans(getString(R.string.join_button), listOf(span))
        findViewById<Button>(R.id.signInButton).setOnClickListener { presenter.onLoginClicked() }
        findViewById<SpannableTextView>(R.id.joinButton).setOnClickListener { presenter.onJoinClicked() }

        // These literal keys are the same strings as FORCE_LOGOUT_KEY and
        // SHOW_SIGN_IN_BIOMETRIC_KEY in makeIntent. Missing extras fall back to false, so a plain
        // launch is neither a forced logout nor a biometric sign-in.
        val forceLogoutTrigger =
            intent.getBooleanExtra("force_logout", FORCE_LOGOUT_INTENT_DEFAULT)
        val shouldShowSignInBiometric =
            intent.getBooleanExtra("SHOW_SIGN_IN_BIOMETRIC", SHOW_SIGN_IN_BIOMETRIC_INTENT_DEFAULT)

        // Called after the listeners are set, so anything the presenter triggers from the extras
        // lands on a fully wired screen.
        presenter.onIntentReceived(
            forceLogoutTrigger,
            shouldShowSignInBiometric
        )

        adjustScreenImage()
    }

    /**
     * Every state other than Unavailable shows the biometric section. The click listener is
     * attached in every case, but a GONE section cannot be tapped.
     */
    override fun setupBiometricUi(state: WelcomePresenter.Display.BiometricState) {
        findViewById<ConstraintLayout>(R.id.signin_biometric_section).visibility =
            when (state) {
                WelcomePresenter.Display.BiometricState.Unavailable -> View.GONE
                else -> View.VISIBLE
            }

        findViewById<ConstraintLayout>(R.id.welcome_screen_biometric_button).setOnClickListener {
            presenter.scanBiometric()
        }
    }

    /**
     * The presenter subscribes to the returned Observable to receive the prompt's outcome.
     */
    override fun signInBiometric(): Observable<BiometricUtil.BiometricAuthenticationState> =
        BiometricUtil.launchBiometricPrompt(activity = this, confirmationRequired = false)

    /**
     * The result reaches the presenter through its loginCallback rather than through this
     * activity.
     */
    override fun navigateToWebAuthentication(authorisationScenario: AuthorisationScenario) {
        SydarexIdentity.webAuthentication(this, authorisationScenario, presenter.loginCallback)
    }

    override fun navigateToEmailVerification() {
        // Finishing removes the welcome screen, so going back from the next screen does not return
        // here.
        startActivityFromModal(VerifyEmailActivity.makeIntent(this))
        finish()
    }

    override fun navigateToSplash(showSignInBiometric: Boolean) {
        // The flag tells the splash screen whether biometric authentication is still required.
        startActivity(SplashActivity.makeIntent(this, biometricAuthenticationRequired = showSignInBiometric))
        finish()
    }

    override fun navigateToRegistrationComplete() {
        startActivity(RegistrationCompleteActivity.makeIntent(this))
        finish()
    }

    /**
     * The spinner and the ready group are always shown opposite each other, so the buttons cannot
     * be tapped while loading.
     */
    override fun showLoading(isLoading: Boolean) {
        findViewById<View>(R.id.welcome_loading).visibility = if (isLoading) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.welcome_ready).visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Each error type maps to its own title and message pair. Both social sign-in errors share one
     * message and differ only in title.
     */
    override fun showErrorMessage(type: WelcomePresenter.ErrorType) {
        when (type) {
            WelcomePresenter.ErrorType.Generic -> {
                val title = getString(R.string.authorization_error_title)
                val message = getString(R.string.authorization_error_message)
                showAlert(title, message)
            }

            WelcomePresenter.ErrorType.ForceLogout -> {
                val title = getString(R.string.force_logout_error_title)
                val message = getString(R.string.force_logout_error_message)
                showAlert(title, message)
            }

            WelcomePresenter.ErrorType.MemberNotApproved -> {
                val title = getString(R.string.additional_member_authorization_error_title)
                val message = getString(R.string.additional_member_authorization_error_message)
                showAlert(title, message)
            }

            WelcomePresenter.ErrorType.SocialSignInGoogleError -> {
                val title = getString(R.string.authorization_social_error_google_title)
                val message = getString(R.string.authorization_social_error_message)
                showAlert(title, message)
            }

            WelcomePresenter.ErrorType.SocialSignInAppleError -> {
                val title = getString(R.string.authorization_social_error_apple_title)
                val message = getString(R.string.authorization_social_error_message)
                showAlert(title, message)
            }
        }
    }

    /**
     * The bundled appsignin_hero drawable is the error fallback when the configured image cannot
     * be loaded.
     */
    private fun adjustScreenImage() {
        val picasso = Picasso.get()
        picasso
            .loadHandlingEmptyUrl(config.appSigninImageUrl)
            .error(R.drawable.appsignin_hero)
            .format()
            .into(findViewById<ImageView>(R.id.welcome_background_image))

        // The ratio is width to height. On a view 360 px wide, tall screens give a 720 px tall
        // image and others give 594 px.
        if (ViewUtils.isTallScreen(context = this)) {
            (findViewById<ImageView>(R.id.welcome_background_image).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "1.0:2.0"
        } else {
            (findViewById<ImageView>(R.id.welcome_background_image).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "1.0:1.65"
        }
    }

    companion object {
        private const val FORCE_LOGOUT_KEY = "force_logout"
        private const val FORCE_LOGOUT_INTENT_DEFAULT = false
        private const val SHOW_SIGN_IN_BIOMETRIC_KEY = "SHOW_SIGN_IN_BIOMETRIC"
        private const val SHOW_SIGN_IN_BIOMETRIC_INTENT_DEFAULT = false

        /**
         * Both defaults are false, matching the fallbacks read in onCreate.
         */
        fun makeIntent(
            context: Context,
            isForceLogout: Boolean = false,
            showSignInBiometric: Boolean = false
        ): Intent =
            Intent(context, WelcomeActivity::class.java)
                .putExtra(FORCE_LOGOUT_KEY, isForceLogout)
                .putExtra(SHOW_SIGN_IN_BIOMETRIC_KEY, showSignInBiometric)
                .apply {
                    // These flags mean that all activities below the welcome activity will
                    // get destroyed and the welcome activity will show!
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
    }
}
