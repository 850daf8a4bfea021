/*
 * Acts as the launch screen: it forwards the launch intent's action, data and extras to
 * SplashPresenter, then performs whatever navigation the presenter requests through the Display
 * and Router callbacks. Injection and presenter.inject run in onCreate before any presenter call.
 * Intents whose data contains a Branch marker are not forwarded in onCreate. Instead, the Branch
 * session started in onStart calls branchListener, which rebuilds a deep link from Branch's
 * parameters and forwards that. Every screen-starting method except openStartupMessage also
 * finishes this activity.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.startup.model.UpdateMessage
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.dorredor.android.sydarex.domain.startup.model.Message
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.utils.BiometricUtil
import io.branch.referral.Branch
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : BaseActivity(), SplashPresenter.Display, SplashPresenter.Router {

    companion object {
        private const val NO_ANIMATION = 0

        /**
         * These substrings mark an intent's data as a Branch link in onCreate. BRANCH_DOMAIN is
         * also the prefix of every deep link rebuilt in branchListener.
         */
        private const val BRANCH_DOMAIN = "applinks.loyalty.example"
        private const val BRANCH_TEST_DOMAIN = "applinks-test.loyalty.example"
        private const val BRANCH_ALTERNATIVE_DOMAIN = "BRANCH_ALT_DOMAIN"

        /** this is the expected "android deep link path" */
        private const val ANDROID_DEEPLINK_PATH_KEY = "\$android_deeplink_path"

        /** this is the expected "deep link path" */
        private const val UNIVERSAL_DEEPLINK_PATH_KEY = "\$deeplink_path"

        /**
         * Extra key for whether biometric authentication is required; every reader defaults to
         * true when it is absent.
         */
        private const val BIOMETRIC_AUTHENTICATION_REQUIRED_KEY =
            "BIOMETRIC_AUTHENTICATION_REQUIRED"

        /**
         * CLEAR_TASK with NEW_TASK removes the existing task, so the splash becomes its root. The
         * action is ACTION_VIEW only when a data Uri is given.
         */
        fun makeIntent(
            context: Context,
            data: Uri? = null,
            biometricAuthenticationRequired: Boolean = true,
            isFromBackgroundFetch: Boolean = false
        ): Intent =
            Intent(context, SplashActivity::class.java)
                .putExtra(BIOMETRIC_AUTHENTICATION_REQUIRED_KEY, biometricAuthenticationRequired)
                .putExtra("extra_is_from_background_fetch", isFromBackgroundFetch)
                .apply {
                    action = if (data != null) Intent.ACTION_VIEW else null
                    this.data = data
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
    }

    @Inject
    override lateinit var presenter: SplashPresenter

    @Inject
    lateinit var deepLinkRepository: DeepLinkRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before presenter.inject, because presenter is a lateinit field filled by this
        // call.
        getActivityComponent().inject(this)
        presenter.inject(this, this)

        setContentView(R.layout.activity_splash)

        // BRANCH, if launched by deeplink, delay passing the intent (deeplink itself) to the presenter until the branch callback occurs
        if (intent?.data.toString().run {
                // With no data, Kotlin's nullable toString yields the text "null", which matches
                // no marker. A plain launch therefore reaches the presenter right away, carrying
                // "null" as its data string.
                !contains(BRANCH_TEST_DOMAIN) &&
                        !contains(BRANCH_DOMAIN) &&
                        !contains(BRANCH_ALTERNATIVE_DOMAIN)
            }) {
            presenter.onIntentReceived(
                intent.action,
                intent?.data.toString(),
                intent.getBooleanExtra("extra_is_from_background_fetch", false),
                intent.getBooleanExtra(BIOMETRIC_AUTHENTICATION_REQUIRED_KEY, true)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only for Branch links. The listener forwards to the presenter
        // only when Branch reports a clicked link, so Branch-marked intents reach the presenter
        // this way.
        Branch.sessionBuilder(this).withCallback(branchListener).withData(intent?.data).init()
    }

    override fun showSetupBiometricScreen() {
        startActivity(BiometricOnboardingActivity.makeIntent(this))
        finish()
    }

    /**
     * Gives the presenter a stream of biometric states, with confirmation not required.
     */
    override fun launchBiometricVerificationPrompt(): Observable<BiometricUtil.BiometricAuthenticationState> {
        return BiometricUtil.launchBiometricPrompt(
            activity = this,
            confirmationRequired = false
        )
    }

    override fun navigateToUpdateAppVersion(isForcedUpdate: Boolean, updateMessage: UpdateMessage?) {
        startActivity(UpdateAppVersionActivity.makeIntent(this, isForcedUpdate, updateMessage))
        finish()
    }

    override fun openStartupMessage(message: Message) {
        // The splash is not finished here, so it stays beneath the message screen and is shown
        // again when that screen finishes.
        startActivity(StartupMessageActivity.makeIntent(this, message))
    }

    override fun navigateToHome(isFromBackgroundFetch: Boolean) {
        startActivity(
            MainActivity.makeIntent(
                context = this,
                isFromBackgroundFetch = isFromBackgroundFetch
            )
        )
        finish()
    }

    override fun navigateToWelcome(showSignInBiometric: Boolean) {
        startActivity(
            WelcomeActivity.makeIntent(
                context = this,
                showSignInBiometric = showSignInBiometric
            )
        )
        finish()
        // Called after finish so the switch to the welcome screen plays no transition animation.
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    }

    override fun navigateToEmailVerification() {
        startActivity(VerifyEmailActivity.makeIntent(this))
        finish()
    }

    override fun navigateToOnboarding() {
        startSlideInActivity(OnboardingActivity.makeIntent(this))
        finish()
    }

    /**
     * On error, it only logs and leaves the presenter uncalled.
     */
    private val branchListener = Branch.BranchReferralInitListener { params, error ->
        if (error == null) {
            Timber.i("BRANCH SDK params = %s", params.toString())
            if (params != null && params["+clicked_branch_link"] == true) {
                // build the deep link from the path Branch provides, if any
                val deepLink = when {
                    // The Android path takes priority over the universal one. For example, an
                    // Android path of offers/12 gives applinks.loyalty.example/offers/12; with
                    // neither key, the bare domain is sent.
                    params.has(ANDROID_DEEPLINK_PATH_KEY) ->
                        "$BRANCH_DOMAIN/${params.getString(ANDROID_DEEPLINK_PATH_KEY)}"
                    params.has(UNIVERSAL_DEEPLINK_PATH_KEY) ->
                        "$BRANCH_DOMAIN/${params.getString(UNIVERSAL_DEEPLINK_PATH_KEY)}"
                    else -> BRANCH_DOMAIN
                }
                // Background fetch is always false on this path, while the biometric flag still
                // comes from the launch intent.
                presenter.onIntentReceived(
                    intent.action,
                    Uri.parse(deepLink).toString(),
                    false,
                    intent.getBooleanExtra(BIOMETRIC_AUTHENTICATION_REQUIRED_KEY, true)
                )
            }
        } else {
            Timber.e(error.message)
        }
    }
}
