/*
 * Shows the biometric onboarding screen, where the user either turns on biometric login or puts it
 * off. After dependency injection, the activity registers itself as the presenter's router. Button
 * clicks then start a biometric prompt or record a deferral through the presenter. The presenter
 * saves the choice and calls back into navigateToSplash, so the presenter reaches the screen only
 * through that router callback.
 */
package com.dorredor.android.sydarex.ui.biometric

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.widget.Button
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SimpleSpan
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.utils.BiometricUtil
import com.dorredor.android.sydarex.utils.BiometricUtil.BiometricAuthenticationState.FailedRelaunch
import com.dorredor.android.sydarex.utils.BiometricUtil.BiometricAuthenticationState.Success
import javax.inject.Inject

class BiometricOnboardingActivity : BaseActivity(), BiometricOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: BiometricOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biometric_onboarding_activity)
        // Field injection has to run before presenter.inject, because presenter is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.inject(this)
        setupLaterUnderline()
        setupEnableButton()
    }

    private fun setupBiometric() {
        // Each emitted state is handled on its own: Success records the enabled state and
        // navigates, and FailedRelaunch calls this method again to start a fresh prompt and
        // subscription. Any other state leaves the screen as it is, so the user can tap the button
        // again.
        BiometricUtil.launchBiometricPrompt(activity = this, confirmationRequired = false)
                .doOnNext {
                    when (it) {
                        Success -> presenter.setBiometricStateEnabled()
                        FailedRelaunch -> setupBiometric()
                        else -> Unit
                    }
                }
                .subscribe()
    }

    private fun setupEnableButton() {
        findViewById<Button>(R.id.biometric_onboarding_screen_enable_button).setOnClickListener { setupBiometric() }
    }

    private fun setupLaterUnderline() {
        val setupLaterSpan = TextSpan(
                getString(R.string.biometric_onboarding_screen_setup_later_button_label),
                object : SimpleSpan() {
                    override fun updateDrawState(textPaint: TextPaint) {
                        // Sets the paint so the label text is drawn without an underline.
                        textPaint.isUnderlineText = false
                    }
                }
        )
        findViewById<SpannableTextView>(R.id.biometric_onboarding_screen_setup_later).setTextSpans(
                getString(R.string.biometric_onboarding_screen_setup_later_button_label),
                listOf(setupLaterSpan)
        )
        findViewById<SpannableTextView>(R.id.biometric_onboarding_screen_setup_later).setOnClickListener { presenter.setBiometricStateSetupLater() }
    }

    override fun navigateToSplash() {
        // Passes false for biometricAuthenticationRequired because the user has just authenticated
        // or chosen to defer. This activity does not finish itself here.
        startActivity(SplashActivity.makeIntent(context = this, biometricAuthenticationRequired = false))
    }

    companion object {

        fun makeIntent(context: Context) = Intent(context, BiometricOnboardingActivity::class.java)
    }

}
