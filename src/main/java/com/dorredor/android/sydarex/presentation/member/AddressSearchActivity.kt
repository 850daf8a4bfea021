/*
 * An address search screen that forwards each edit of its text field to an injected presenter and
 * shows whatever the presenter sends back: result rows, a loading dialog, an error alert, a title
 * and a field label. The activity implements both the presenter's Display and Router interfaces,
 * so the presenter also decides navigation. It can return a chosen address as the activity result,
 * hand off to manual entry, or open a skip confirmation screen. The search type travels as a
 * serializable intent extra set by makeIntent and reaches the presenter once, during onCreate.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.app.Dialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimpleTextWatcher
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.adapter.SearchResultsAdapter
import com.dorredor.android.sydarex.presentation.member.model.SearchResult
import com.dorredor.android.sydarex.utils.SydarexCustomField
import javax.inject.Inject

/* This class is the View (of MVP) for the AddressSearch screen. */
class AddressSearchActivity : BaseActivity(), AddressSearchPresenter.Display, AddressSearchPresenter.Router {

    companion object {
        const val EXTRA_ADDRESS = "c9b63501-68ac-47e0-a1cb-c35f7103b0f2"
        const val REGISTRATION_ADD_ADDRESS_REQUEST = 3001
        const val SETTINGS_UPDATE_ADDRESS_REQUEST = 4001
        const val REPLACE_CARD_MANUAL_ADDRESS_REQUEST = 5001
        private const val ADDRESS_SEARCH_TYPE = "address_search_type"

        /**
         * onCreate casts this extra to a non-null type, so an intent that lacks it makes that cast
         * throw.
         */
        fun makeIntent(context: Context, addressSearchType: AddressSearchPresenter.AddressSearchType) =
                Intent(context, AddressSearchActivity::class.java)
                        .putExtra(ADDRESS_SEARCH_TYPE, addressSearchType)
    }

    @Inject
    override lateinit var presenter: AddressSearchPresenter

    private lateinit var loadingIndicator: Dialog
    private lateinit var adapter: SearchResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_search)
        // Dependency injection has to come before presenter.inject, because reading the lateinit
        // presenter earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // The adapter has to be assigned before the presenter can call showResults, or the
        // lateinit adapter throws.
        adapter = SearchResultsAdapter()
        findViewById<RecyclerView>(R.id.searchResultsRecycler).adapter = adapter
        findViewById<Button>(R.id.addressFallbackButton).setOnClickListener {
            presenter.onEnterManualAddressClicked()
        }

        // The type is passed only after setContentView, so configureAddressSearchLayout and
        // setTitleText can find their views if the presenter calls them here.
        presenter.onIntentReceived(intent.getSerializableExtra(ADDRESS_SEARCH_TYPE) as AddressSearchPresenter.AddressSearchType)

        findViewById<SydarexCustomField>(R.id.addressField).findViewById<EditText>(R.id.customEditText).requestFocus()
        findViewById<SydarexCustomField>(R.id.addressField).showFocus()

        // Each edit sends the whole current text, not the change, so typing "ab" reports "a" and
        // then "ab".
        findViewById<SydarexCustomField>(R.id.addressField).findViewById<EditText>(R.id.customEditText)
                .addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter.onAddressSearchKeyboardType(s.toString())
            }
        })

        // The dialog is created last, so showLoading or hideLoading must not be reached before
        // this line, including from onIntentReceived or the text watcher.
        loadingIndicator = buildLoadingIndicator()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so Back only closes the screen when the presenter chooses a route such
     * as navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun showResults(results: List<SearchResult>) {
        adapter.updateItems(results)
    }

    /**
     * Types other than the three listed keep the label defined in the layout.
     */
    override fun configureAddressSearchLayout(addressSearchType: AddressSearchPresenter.AddressSearchType) {
        when (addressSearchType) {
            AddressSearchPresenter.AddressSearchType.UpdateAddress ->
                    findViewById<SydarexCustomField>(R.id.addressField).setLabel(R.string.residential_address_hint)

            AddressSearchPresenter.AddressSearchType.Registration,
            AddressSearchPresenter.AddressSearchType.ReplaceCardPostalAddress ->
                    findViewById<SydarexCustomField>(R.id.addressField).setLabel(R.string.postal_address_hint)

            else -> Unit
        }
    }

    override fun showError() {
        val title = getString(R.string.generic_error_title)
        val body = getString(R.string.generic_error)
        showAlert(title, body)
    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    override fun hideLoading() {
        loadingIndicator.dismiss()
    }

    override fun setTitleText(title: Int) {
        findViewById<TextView>(R.id.toolbarTextView).text = getString(title)
    }

    override fun navigateBackWithAddress(result: AddressSearchResult) {
        // The caller receives the address under EXTRA_ADDRESS, together with RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, result))
        closeModalActivity()
    }

    override fun navigateToManualAddressScreen(addressSearchType: AddressSearchPresenter.AddressSearchType) {
        startModalActivity(EnterManualAddressActivity.makeIntent(this, addressSearchType).apply {
            // With FLAG_ACTIVITY_FORWARD_RESULT, the manual screen's result goes to whoever
            // started this activity. finish then removes this screen so that it does not stay
            // between them.
            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        })
        finish()
    }

    override fun navigateToConfirmSkipAddressScreen() {
        // Unlike the manual-entry route, this screen stays open beneath the confirmation screen.
        startModalActivity(ContinueWithoutPhysicalCardActivity.makeIntent(this))
    }
}
