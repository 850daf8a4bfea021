/*
 * Hosts the authentication settings screen, with a single switch that turns biometric sign-in on
 * or off. Activity injection runs first and then hands the activity to the presenter as both its
 * Display and its Router. Taps on the switch go to the presenter, and the presenter sets the
 * switch state back through updateBiometricsSwitch. Turning the switch off goes through a
 * confirmation dialog, and the biometric prompt comes from BiometricUtil.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.utils.BiometricUtil
import com.dorredor.android.sydarex.utils.BiometricUtil.BiometricAuthenticationState

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Manages the biometric authentication setting of the device.
 */
class AuthenticationSettingsActivity : BaseActivity(), AuthenticationSettingsPresenter.Display, AuthenticationSettingsPresenter.Router {

  companion object {
    fun makeIntent(context: Context): Intent {
      return Intent(context, AuthenticationSettingsActivity::class.java)
    }
  }

  @Inject
  override lateinit var presenter: AuthenticationSettingsPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_authentication_settings)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.title = null
    findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.authentication_settings)

    // This must run before presenter.inject, because the presenter property is lateinit and is
    // only assigned by this injection.
    activityComponent.inject(this)
    presenter.inject(this, this)

    // A click listener is used rather than a checked-change listener, so updateBiometricsSwitch
    // can set isChecked from code without calling the presenter again.
    findViewById<SwitchCompat>(R.id.biometrics_switch).setOnClickListener {
      presenter.onBiometricSwitchChanged((it as SwitchCompat).isChecked)
    }
  }

  override fun showBiometricsDisableConfirmationDialog() {
    // Confirm turn off dialog
    val title = getString(R.string.authentication_settings_biometrics_disable_dialog_title)
    val message = getString(R.string.authentication_settings_biometrics_disable_dialog_description)
    val posButton = R.string.authentication_settings_biometrics_disable_dialog_button_disable
    // Confirming only tells the presenter to persist the change. The switch was already turned off
    // before the dialog opened.
    val posAction = { _: DialogInterface, _: Int -> presenter.onDisableDialogConfirmed() }
    val negButton = R.string.authentication_settings_biometrics_disable_dialog_button_cancel
    // Cancelling turns the switch back on, which reverses the presenter's earlier switch-off.
    val negActionOnCancel = { _: DialogInterface, _: Int -> updateBiometricsSwitch(true) }
    // Dismissing the dialog without a button, for example with back, also puts the switch back on,
    // so no path leaves it off without a stored change.
    val cancelAction = DialogInterface.OnCancelListener { updateBiometricsSwitch(true) }
    showAlert(title, message, posButton, posAction, negButton, negActionOnCancel, onCancelListener = cancelAction)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar up arrow goes through the presenter instead of finishing the activity
      // directly.
      android.R.id.home -> {
        presenter.onBackClicked()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun launchBiometricVerificationPrompt(): Observable<BiometricAuthenticationState> {
    // With confirmationRequired set to false, the prompt is started without asking for a separate
    // confirmation step.
    return BiometricUtil.launchBiometricPrompt(activity = this, confirmationRequired = false)
  }

  override fun updateBiometricsSwitch(isEnabled: Boolean) {
    findViewById<SwitchCompat>(R.id.biometrics_switch).isChecked = isEnabled
  }

  override fun navigateBack() {
    closeSlideInActivity()
  }
}
