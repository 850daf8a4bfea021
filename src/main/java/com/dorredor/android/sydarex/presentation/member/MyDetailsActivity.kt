/*
 * Shows the member's personal details and forwards each of the five edit button taps and the
 * toolbar home tap to MyDetailsPresenter. The presenter fills the views back through the Display
 * methods and moves between screens through the Router methods. onCreate must set the layout
 * before touching the synthetic view references. It must also inject the activity component before
 * handing itself to the presenter as both display and router.
 */
package com.dorredor.android.sydarex.presentation.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.presentation.authentication.mapper.getSecureScreenIntent
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberActivity
import kotlinx.android.synthetic.main.activity_my_details.*
import javax.inject.Inject

class MyDetailsActivity : BaseActivity(), MyDetailsPresenter.Display, MyDetailsPresenter.Router {

    @Inject
    override lateinit var presenter: MyDetailsPresenter

    companion object {

        /**
         * CLEAR_TOP with SINGLE_TOP means that if this screen is already in the task, the
         * activities above it are finished and the existing instance gets the intent instead of a
         * new instance being created.
         */
        fun makeIntent(context: Context): Intent =
            Intent(context, MyDetailsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_details)

        // Fills the lateinit presenter field; any use of presenter before this line throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        // The activity serves as both Display and Router; the presenter's own lateinit display and
        // router must be set before any presenter call reaches them.
        presenter.inject(this, this)

        setSupportActionBar(toolbar)
        // With the action bar title cleared, toolbarTextView is the only title text on the
        // toolbar.
        supportActionBar?.title = null
        toolbarTextView.text = getString(R.string.my_details)

        editNameButton.setOnClickListener {
            presenter.onEditNameClicked()
        }
        genderButton.setOnClickListener {
            presenter.onAddGenderClicked()
        }
        editEmailButton.setOnClickListener {
            presenter.onEditEmailClicked()
        }
        editMobileNumberButton.setOnClickListener {
            presenter.onEditMobileNumberClicked()
        }
        editAddressButton.setOnClickListener {
            presenter.onEditAddressClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home/up button is handled by the presenter and reported as consumed with
            // true; every other item falls through to the default handling.
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun setName(firstName: String, surname: String) {
        firstNameText.text = firstName
        surnameText.text = surname
    }

    /**
     * gender is a string resource id chosen by the presenter, not display text.
     */
    override fun setGender(gender: Int) {
        genderText.text = getString(gender)
    }

    override fun setEditGenderButtonText(buttonLabel: Int) {
        genderButton.text = getString(buttonLabel)
    }

    override fun setEmailAddress(email: String) {
        emailText.text = email
    }

    /**
     * This method and showEmailVerifiedIndicator each set the same three properties (text, leading
     * drawable, colour), so either call fully replaces the look left by the other.
     */
    override fun showEmailUnverifiedIndicator() {
        verifiedEmailIndicator.text = getString(R.string.email_not_verified_error)
        verifiedEmailIndicator.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_email_verification_error, 0, 0, 0
        )
        verifiedEmailIndicator.setTextColor(getColor(R.color.sydarexErrorRed))
    }

    override fun showEmailVerifiedIndicator() {
        verifiedEmailIndicator.text = getString(R.string.email_verified)
        verifiedEmailIndicator.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_blue_selected, 0, 0, 0
        )
        verifiedEmailIndicator.setTextColor(getColor(R.color.sydarexBlue))
    }

    override fun setMobileNumber(mobile: String) {
        mobileNumberText.text = mobile
    }

    override fun setResidentialAddress(address: String) {
        addressText.text = address
    }

    /**
     * text is a string resource id, either R.string.add or R.string.edit as chosen by the
     * presenter.
     */
    override fun setEditAddressButtonText(text: Int) {
        editAddressButton.text = getString(text)
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToEditName() {
        startModalActivity(EditNameActivity.makeIntent(this))
    }

    override fun navigateToAddGender() {
        startModalActivity(AddGenderActivity.makeIntent(this))
    }

    override fun navigateToEditMobileNumber() {
        startModalActivity(EditMobileNumberActivity.makeIntent(this))
    }

    override fun navigateToUpdateAddress() {
        // Opens address search in its UpdateAddress mode rather than another search type.
        startModalActivity(AddressSearchActivity.makeIntent(this, AddressSearchPresenter.AddressSearchType.UpdateAddress))
    }

    override fun navigateToSecureScreen(screen: SecureScreen, requiredAuthorization: AuthorizationMethod) {
        // If no intent comes back for this screen and authorization method, nothing is started and
        // the user stays here.
        getSecureScreenIntent(this, screen, requiredAuthorization)?.let { startModalActivity(it) }
    }
}
