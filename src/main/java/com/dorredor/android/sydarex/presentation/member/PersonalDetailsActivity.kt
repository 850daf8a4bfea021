/*
 * Shows a member's name, gender, email with its verification state, mobile number and residential
 * address, and opens a modal editor for each of these fields. The activity is both the Display and
 * the Router of PersonalDetailsPresenter: onCreate builds the layout, injects the presenter and
 * hands itself over, then forwards every button click to the presenter. The presenter answers by
 * pushing formatted values back through the set and show methods and by asking for screen changes
 * through the navigate methods, so the activity itself makes no decisions about data or flow.
 */
package com.dorredor.android.sydarex.presentation.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.mapper.toStringRes
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberActivity
import javax.inject.Inject

class PersonalDetailsActivity : BaseActivity(),
    PersonalDetailsPresenter.Display,
    PersonalDetailsPresenter.Router {

    /**
     * Overrides the presenter declared by BaseActivity and is filled in by
     * activityComponent.inject in onCreate, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject public override lateinit var presenter: PersonalDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below, or the lookups find no views.
        setContentView(R.layout.activity_personal_details)
        // Injection has to come before presenter.inject, because the presenter field is lateinit
        // until this call.
        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Clears the default action bar title so only the custom toolbarTextView shows the screen
        // title.
        supportActionBar?.setTitle(null)

        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.personal_details)

        // Each click goes to the presenter, which decides where to go and calls back into the
        // matching navigate method here.
        findViewById<Button>(R.id.editNameButton).setOnClickListener { presenter.onEditNameClicked() }
        findViewById<Button>(R.id.genderButton).setOnClickListener { presenter.onAddGenderClicked() }
        findViewById<Button>(R.id.editEmailButton).setOnClickListener { presenter.onEditEmailClicked() }
        findViewById<Button>(R.id.editMobileNumberButton).setOnClickListener { presenter.onEditMobileNumberClicked() }
        findViewById<Button>(R.id.editAddressButton).setOnClickListener { presenter.onEditAddressClicked() }
    }

    /**
     * The home (up) item is routed through the presenter so it ends in navigateBack and the
     * slide-out close; every other item falls back to the default handling and its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemHandled =
            if (item.itemId == android.R.id.home) {
                presenter.onBackClicked()
                true

            } else {
                super.onOptionsItemSelected(item)
            }
        return itemHandled
    }

    override fun setName(firstName: String, surname: String) {
        findViewById<TextView>(R.id.firstNameText).text = firstName
        findViewById<TextView>(R.id.surnameText).text = surname
    }

    override fun setGender(gender: Gender?) {
        // The button reads "add" when gender is null and "edit" otherwise; toStringRes is called
        // on the nullable gender, so a null gender also maps to a text resource.
        findViewById<Button>(R.id.genderButton).text = getString(if (gender != null) R.string.edit else R.string.add)
        findViewById<TextView>(R.id.genderText).text = getString(gender.toStringRes())
    }

    override fun setEmailAddress(email: String) {
        findViewById<TextView>(R.id.emailText).text = email
    }

    /**
     * Text, left drawable and colour are all replaced together, so switching between the verified
     * and unverified states leaves nothing behind from the other; the three zeros mean no top,
     * right or bottom drawable.
     */
    override fun showEmailUnverifiedIndicator() {
        findViewById<TextView>(R.id.verifiedEmailIndicator).text = getString(R.string.email_not_verified_error)
        findViewById<TextView>(R.id.verifiedEmailIndicator).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_verification_error,
                0, 0, 0)
        findViewById<TextView>(R.id.verifiedEmailIndicator).setTextColor(getColor(R.color.sydarexErrorRed))
    }

    override fun showEmailVerifiedIndicator() {
        findViewById<TextView>(R.id.verifiedEmailIndicator).text = getString(R.string.email_verified)
        findViewById<TextView>(R.id.verifiedEmailIndicator).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_blue_selected,
                0, 0, 0)
        findViewById<TextView>(R.id.verifiedEmailIndicator).setTextColor(getColor(R.color.sydarexSuccessGreen))
    }

    override fun setMobileNumber(mobile: String) {
        findViewById<TextView>(R.id.mobileNumberText).text = mobile
    }

    override fun setResidentialAddress(address: String) {
        findViewById<TextView>(R.id.addressText).text = address
    }

    override fun setEditAddressButtonText(hasAddress: Boolean) {
        // Same add or edit labelling as the gender button, driven by whether the member has an
        // address.
        findViewById<Button>(R.id.editAddressButton).text = getString(if (hasAddress) R.string.edit else R.string.add)
    }

    /**
     * Takes string resource ids and resolves them here, so the presenter never needs a Context.
     */
    override fun showErrorMessage(@StringRes title: Int, @StringRes message: Int) {
        showAlert(title = getString(title), message = getString(message))
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToEditName() {
        // Every editor is opened with startModalActivity; the presenter resubscribes in onResume,
        // so the fields can be refreshed when the editor closes.
        startModalActivity(EditNameActivity.makeIntent(this))
    }

    override fun navigateToAddGender() {
        startModalActivity(AddGenderActivity.makeIntent(this))
    }

    override fun navigateToEditEmail() {
        startModalActivity(EditEmailActivity.makeIntent(this, true))
    }

    override fun navigateToEditMobileNumber() {
        startModalActivity(EditMobileNumberActivity.makeIntent(this))
    }

    override fun navigateToUpdateAddress() {
        startModalActivity(UpdateResidentialAddressActivity.makeIntent(this))
    }

    companion object {
        /**
         * With CLEAR_TOP and SINGLE_TOP, when this screen is already in the task the activities
         * above it are finished and the existing instance gets the intent through onNewIntent
         * instead of a new instance being created.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, PersonalDetailsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
