/*
 * Shows the member settings screen and sends its clicks, long press and swipe-to-refresh to
 * SettingsPresenter, which calls back into this fragment through the Display and Router interfaces
 * to change views or navigate. The presenter is injected and bound to this fragment in
 * onCreateView. Listeners are attached and presenter.onPostCreate is called in onViewCreated, and
 * the fragment's pause, resume and destroy-view callbacks are then passed on to it. Display
 * methods switch the visibility of the header's loading, error and member-info views and of the
 * cardholder rows. Router methods start slide-in settings activities, open URIs, or sign out
 * through SydarexIdentity and report the result back to the presenter.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.LogoutCallback

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.custom.CommonErrorView
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsActivity
import com.dorredor.android.sydarex.ui.base.DDBaseFragment

import javax.inject.Inject

class SettingsFragment : DDBaseFragment(), SettingsPresenter.Display, SettingsPresenter.Router {
    /**
     * Filled in during onCreateView, so any use of presenter before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: SettingsPresenter

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Injection must come before presenter.inject, and both run before onViewCreated, so the
        // listeners and onPostCreate always find a bound presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.sydarexNumber).setOnLongClickListener {
            presenter.onSydarexNumberLongPressed()
            // Returning true marks the long press as handled.
            true
        }

        requireView().findViewById<TextView>(R.id.signOutButton).setOnClickListener {
            presenter.onLogoutClicked()
        }

        requireView().findViewById<LinearLayout>(R.id.replaceCardButton).setOnClickListener {
            presenter.onReplaceCardClicked()
        }

        requireView().findViewById<TextView>(R.id.personalDetailsButton).setOnClickListener {
            presenter.onPersonalDetailsClicked()
        }

        requireView().findViewById<TextView>(R.id.partnerPreferencesButton).setOnClickListener {
            presenter.onPartnerPreferencesClicked()
        }

        requireView().findViewById<TextView>(R.id.communicationPreferencesButton).setOnClickListener {
            presenter.onCommunicationPreferencesClicked()
        }

        requireView().findViewById<TextView>(R.id.authenticationSettingsButton).setOnClickListener {
            presenter.onAuthenticationSettingsClicked()
        }

        requireView().findViewById<TextView>(R.id.helpAndSupportButton).setOnClickListener {
            presenter.onHelpAndSupportClicked()
        }

        requireView().findViewById<TextView>(R.id.termsAndConditionsButton).setOnClickListener {
            presenter.onTermsAndConditionsClicked()
        }

        requireView().findViewById<LinearLayout>(R.id.addMemberButton).setOnClickListener {
            presenter.onAddMemberClicked()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            presenter.onSwipeToRefresh()
        }

        // Called after every listener above is set, so anything the presenter shows or triggers at
        // start meets fully wired views.
        presenter.onPostCreate()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // The presenter is told before super tears the view down; a Display call arriving after
        // the view is gone would make requireView throw IllegalStateException.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun showName(name: String) {
        requireView().findViewById<TextView>(R.id.memberFullName).text = name
    }

    override fun showSydarexNumber(number: String) {
        requireView().findViewById<TextView>(R.id.sydarexNumber).text = number
    }

    /**
     * This method and showAddHouseholdMembers each hide the other's row and rewrite the account
     * title, so whichever runs last decides the layout; the count fills cardholder_count, e.g. 2
     * gives that string with 2 substituted.
     */
    override fun showNumberOfAdditionalCardholders(number: Int) {
        requireView().findViewById<TextView>(R.id.addHouseholdMembers).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.numberOfCardholders).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.numberOfCardholders).text = getString(R.string.cardholder_count, number)
        requireView().findViewById<TextView>(R.id.yourAccountTitle).text = getString(R.string.your_account)
    }

    override fun showAddHouseholdMembers() {
        requireView().findViewById<TextView>(R.id.numberOfCardholders).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.addHouseholdMembers).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.addHouseholdMembers).text = getString(R.string.cardholder_no_additional_member)
        requireView().findViewById<TextView>(R.id.yourAccountTitle).text = getString(R.string.share_your_account)
    }

    /**
     * The three header methods keep exactly one of loading, error and member info visible, using
     * GONE so hidden parts take no space.
     */
    override fun showHeaderLoading() {
        requireView().findViewById<FrameLayout>(R.id.settingsHeaderLoading).visibility= View.VISIBLE
        requireView().findViewById<CommonErrorView>(R.id.settingsHeaderError).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.settingsHeaderMemberInfo).visibility = View.GONE
    }

    override fun showHeaderMember() {
        requireView().findViewById<FrameLayout>(R.id.settingsHeaderLoading).visibility= View.GONE
        requireView().findViewById<CommonErrorView>(R.id.settingsHeaderError).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.settingsHeaderMemberInfo).visibility = View.VISIBLE
    }

    override fun showHeaderError() {
        requireView().findViewById<FrameLayout>(R.id.settingsHeaderLoading).visibility= View.GONE
        requireView().findViewById<CommonErrorView>(R.id.settingsHeaderError).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.settingsHeaderMemberInfo).visibility = View.GONE

        // A retry from the error view goes to onRefreshRequested, which is separate from the swipe
        // gesture's onSwipeToRefresh.
        requireView().findViewById<CommonErrorView>(R.id.settingsHeaderError).setOnRefreshClickListener {
            presenter.onRefreshRequested()
        }
    }

    override fun showAuthenticationSettingsItem(isDisplayed: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.authentication_settings_layout).visibility =
            if(isDisplayed) View.VISIBLE else View.GONE
    }

    /**
     * This only drives the SwipeRefreshLayout spinner. A user swipe also starts the spinner by
     * itself, and it keeps spinning until hideLoadingIndicator sets isRefreshing to false.
     */
    override fun showLoadingIndicator() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = true
    }

    override fun hideLoadingIndicator() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    override fun hideCardReplacement() {
        requireView().findViewById<LinearLayout>(R.id.replaceCardButton).visibility = View.GONE
    }

    /**
     * Copies the text currently shown, meaning whatever showSydarexNumber last set, not a value
     * from the presenter.
     */
    override fun copySydarexNumber() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip to the system; the copied content is the TextView's
        // text.
        val clip = ClipData.newPlainText("Sydarex Member Number", requireView().findViewById<TextView>(R.id.sydarexNumber).text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * title and message are string resource ids, resolved here before they reach the alert.
     */
    override fun showErrorMessage(title: Int, message: Int) {
        requireActivity().showAlert(
            getString(title),
            getString(message)
        )
    }

    override fun showCardReplacement() {
        requireView().findViewById<LinearLayout>(R.id.replaceCardButton).visibility = View.VISIBLE
    }

    /**
     * Confirming closes the dialog and then hands off to onLogoutConfirmed; Cancel does nothing
     * beyond the dialog's own dismissal, so the session is left as it was.
     */
    override fun showLogoutConfirmationDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.sign_out))
            .setMessage(getString(R.string.sign_out_msg))
            .setPositiveButton(R.string.sign_out) { dialog, _ ->
                dialog.dismiss()
                presenter.onLogoutConfirmed()
            }.setNegativeButton(R.string.cancel) { _, _ -> /* Do Nothing */ }
            .show()
    }

    override fun navigateToUri(uri: Uri) {
        requireActivity().launchUri(uri)
    }

    override fun navigateToPersonalDetails() {
        navigateToSettingsScreen(PersonalDetailsActivity.makeIntent(requireActivity()))
    }

    override fun navigateToPartnerPreferences() {
        navigateToSettingsScreen(PartnerPreferencesActivity.makeIntent(requireActivity()))
    }

    override fun navigateToAuthenticationSettings() {
        navigateToSettingsScreen(AuthenticationSettingsActivity.makeIntent(requireActivity()))
    }

    override fun navigateToHelpAndSupport() {
        navigateToSettingsScreen(HelpAndSupportActivity.makeIntent(requireActivity()))
    }

    override fun navigateToTermsAndConditions() {
        navigateToSettingsScreen(TermsAndConditionsActivity.makeIntent(requireActivity()))
    }

    /**
     * Calling finish after starting the welcome screen takes this activity off the stack, so Back
     * from there does not return to settings.
     */
    override fun navigateToWelcomeScreen() {
        val activity = requireActivity()
        activity.startActivity(WelcomeActivity.makeIntent(activity))
        activity.finish()
    }

    override fun navigateToReplaceCard() {
        navigateToSettingsScreen(ReplaceCardActivity.makeIntent(requireActivity()))
    }

    override fun navigateToCommunicationPreferences() {
        navigateToSettingsScreen(CommunicationPreferencesActivity.makeIntent(requireActivity()))
    }

    /**
     * Only success and failure reach the presenter; if the user cancels, nothing is reported and
     * the screen stays as it was.
     */
    override fun navigateToLogout() {
        SydarexIdentity.logout(requireActivity(), object : LogoutCallback {
            override fun onSuccess() {
                presenter.onLogoutSuccess()
            }

            override fun onFailure(exception: AuthenticationException) {
                presenter.onLogoutFailure(exception)
            }

            override fun onCancelled() {
                // Do nothing
            }
        })
    }

    /**
     * All slide-in settings destinations start here. The cast throws ClassCastException if the
     * host activity is not an AppCompatActivity.
     */
    private fun navigateToSettingsScreen(intent: Intent) {
        (requireActivity() as AppCompatActivity).startSlideInActivity(intent)
    }

    override fun setUp(view: View) {

    }

}
