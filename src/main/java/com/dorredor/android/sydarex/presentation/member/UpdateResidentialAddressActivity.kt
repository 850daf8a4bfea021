/*
 * Shows a screen where the member picks a residential address on a separate search screen and
 * submits it. The activity acts as both the Display and the Router for
 * UpdateResidentialAddressPresenter. The presenter is injected from the activity component and
 * then given this activity in both roles, so it can push address text, errors and loading state
 * back to the screen and ask for navigation. The address field takes no typed input. Tapping it
 * asks the presenter to open address search, and the result comes back through onActivityResult,
 * where it is passed to the presenter as either a search result or an Address.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.utils.SydarexCustomField
import javax.inject.Inject

class UpdateResidentialAddressActivity : BaseActivity(),
    UpdateResidentialAddressPresenter.Display,
    UpdateResidentialAddressPresenter.Router {

    @Inject
    override lateinit var presenter: UpdateResidentialAddressPresenter

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun makeIntent(context: Context) : Intent =
            Intent(context, UpdateResidentialAddressActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_residential_address)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Clearing the action bar title leaves the toolbar heading to setTitleText.
        getSupportActionBar()?.setTitle(null)

        // Injection must come before presenter.inject and before any listener below that calls
        // presenter, because presenter is lateinit.
        getActivityComponent().inject(this)
        presenter.inject(this, this)

        setTitleText(R.string.my_details)
        findViewById<SydarexCustomField>(R.id.residentialAddressField)
            .findViewById<TextView>(R.id.customLabel).text = getString(R.string.residential_address_hint)
        // Focus is disabled here and the input type is set to TYPE_NULL below, so the field works
        // as a tap target rather than a text input. The click listener on its inner EditText is
        // the only way to change the address.
        findViewById<SydarexCustomField>(R.id.residentialAddressField).disableFocus()
        findViewById<LoadingButton>(R.id.updateAddressButton).setOnClickListener { presenter.onUpdateAddressClicked() }
        findViewById<SydarexCustomField>(R.id.residentialAddressField)
            .findViewById<EditText>(R.id.customEditText).setOnClickListener { presenter.onAddressClicked() }
        findViewById<SydarexCustomField>(R.id.residentialAddressField).setInputType(InputType.TYPE_NULL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 4001 is the request code used when opening the address search
        if(requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            val result = data?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")
            if (result is AddressSearchResult) {
            }
            // The same extra is first read as an AddressSearchResult. Only when it is absent or of
            // another type is it tried as an Address. One presenter callback fires, or none if the
            // extra is neither type.
            data?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")
                ?.takeIf { it is AddressSearchResult }
                ?.let { presenter.onAddressSearchResultReceived(it as AddressSearchResult) }
                ?: run {
                    data?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")?.takeIf { it is Address }?.let {
                        presenter.onAddressReceived(it as Address)
                    }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
        }

    /**
     * Back goes through the presenter, so it closes the screen the same way as the toolbar's up
     * button.
     */
    override fun onBackPressed() {
        presenter.onCloseButtonClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when {
            // The up item closes the screen through the presenter and returns true to mark the
            // event handled.
            item.itemId == android.R.id.home -> {
                presenter.onCloseButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun showAddress(addressLine: String) {
        // Called by the presenter after a search or manual address is accepted; the text is
        // written straight into the inner EditText.
        findViewById<SydarexCustomField>(R.id.residentialAddressField).showFocus()
        findViewById<SydarexCustomField>(R.id.residentialAddressField)
            .findViewById<EditText>(R.id.customEditText).setText(addressLine)
    }

    override fun showError(type: UpdateResidentialAddressPresenter.ErrorType) {
        // Maps each presenter error type to a string resource, and both errors are shown on the
        // address field itself.
        val error = when(type) {
            UpdateResidentialAddressPresenter.ErrorType.UpdateFailed -> R.string.generic_error
            UpdateResidentialAddressPresenter.ErrorType.MissingData -> R.string.error_all_mandatory_fields
        }
        findViewById<SydarexCustomField>(R.id.residentialAddressField).showError(error)
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.updateAddressButton).showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.updateAddressButton).hideLoading()
    }

    /**
     * Removing the click listener while an update runs stops a second search from opening
     * mid-request. enableAddressSearchNavigation puts back the same listener that onCreate sets.
     */
    override fun disableAddressSearchNavigation() {
        findViewById<SydarexCustomField>(R.id.residentialAddressField)
            .findViewById<EditText>(R.id.customEditText).setOnClickListener(null)
    }

    override fun enableAddressSearchNavigation() {
        findViewById<SydarexCustomField>(R.id.residentialAddressField)
            .findViewById<EditText>(R.id.customEditText).setOnClickListener{ presenter.onAddressClicked() }
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToAddressSearch() {
        // The request code here is the one checked in onActivityResult. The slide-up animation
        // over a held background shows the search screen as a modal.
        startActivityForResult(AddressSearchActivity.makeIntent(this, AddressSearchPresenter.AddressSearchType.UpdateAddress), 4001)
        overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
    }

    /**
     * When the presenter reports an earlier MissingData error, passing null to showError clears
     * it; otherwise the field is shown focused.
     */
    override fun onResidentialAddressEditTextClick(errorOccurred: Boolean){
        if (errorOccurred){
            findViewById<SydarexCustomField>(R.id.residentialAddressField).showError(null)
        }
        else if(!errorOccurred){
            findViewById<SydarexCustomField>(R.id.residentialAddressField).showFocus()
        }
    }

    /**
     * Takes a string resource id and writes the text into the toolbar's own TextView.
     */
    fun setTitleText(title: Int) {
        findViewById<TextView>(R.id.toolbarTextView).text = getString(title)
    }
}
