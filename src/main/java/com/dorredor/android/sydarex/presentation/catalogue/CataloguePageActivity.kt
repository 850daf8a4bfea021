/*
 * Shows catalogues in a two-column grid and serves as both the display and the router of
 * CataloguePagePresenter. It forwards taps, back presses and permission results to the presenter
 * and carries out what the presenter asks for: permission dialogs, turning a location into a
 * postcode with Geocoder, and opening a URL in-app. Injection and presenter.inject must happen
 * before any of these callbacks can run.
 */
package com.dorredor.android.sydarex.presentation.catalogue

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.catalogue.adapters.CatalogueTileAdapter
import com.dorredor.android.sydarex.presentation.catalogue.adapters.OnCatalogueTileClickListener
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.UriLaunchType
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.utils.SydarexLocale

import javax.inject.Inject

class CataloguePageActivity : BaseActivity(),
        CataloguePagePresenter.Display,
        CataloguePagePresenter.Router,
        OnCatalogueTileClickListener {

    @Inject
    override lateinit var presenter: CataloguePagePresenter

    @Inject
    lateinit var adapter: CatalogueTileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalogue_page)

        // Field injection must come first because presenter and adapter are lateinit. The
        // presenter then keeps this activity as both its display and its router.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The built-in title is cleared, so only the custom toolbar TextView set below shows
            // text.
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }
        findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbarTextView).text =
                getString(R.string.catalogue_carousel_title)

        // The adapter reports tile taps to onItemClick, which hands the tapped item to the
        // presenter.
        adapter.setListener(this)
        findViewById<RecyclerView>(R.id.catalogueRecycler).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.catalogueRecycler).adapter = adapter
    }

    /**
     * The up arrow is consumed and sent through the presenter, so it ends in navigateBack just
     * like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home ->
            true.also { presenter.onBackClicked() }
        else -> super.onOptionsItemSelected(item)
    }

    override fun updateCatalogues(catalogues: List<Catalogue>) {
        adapter.submitList(catalogues)
    }

    override fun onBackPressed() = presenter.onBackClicked()

    override fun navigateBack() = finish()

    override fun onItemClick(item: Catalogue) = presenter.onCardViewClick(item)

    /**
     * There are three outcomes. If the permission is already granted, the last location is
     * requested at once and neither callback is used. If a rationale should be shown, a dialog's
     * buttons run the given callbacks. Otherwise the system prompt is shown directly, and its
     * answer arrives in onRequestPermissionsResult.
     */
    override fun checkLocationPermissionAndRespond(positiveResponse: () -> Unit, negativeResponse: () -> Unit) {
        when {
            checkSelfPermission(LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED -> {
                presenter.requestLastLocation()
            }
            shouldShowRequestPermissionRationale(LOCATION_PERMISSION) -> {
                AlertDialog.Builder(this)
                        .setTitle(R.string.catalogue_location_permission_title)
                        .setMessage(R.string.catalogue_location_permission_message)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            positiveResponse()
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            negativeResponse()
                            dialog.dismiss()
                        }
                        .show()
            }
            else -> requestLocationPermission()
        }
    }

    override fun requestLocationPermission() =
            requestPermissions(arrayOf(LOCATION_PERMISSION), PERMISSION_REQUEST_FINE_LOCATION)

    /**
     * Asks for at most one address in the Australian locale. Any exception, for example when the
     * geocoding service cannot be reached, or an empty result gives null, and the presenter then
     * continues with a null postcode.
     */
    override fun getPostcode(location: Location): String? {
        return try {
            val addresses = Geocoder(this, SydarexLocale.Australia.locale)
                    .getFromLocation(location.latitude, location.longitude, 1)
            return addresses?.firstOrNull()?.postalCode
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only OK continues by running the callback. Cancel just closes the dialog, and no catalogue
     * is opened.
     */
    override fun displayLocationErrorAndRespond(positiveResponse: () -> Unit) {
        AlertDialog.Builder(this)
                .setTitle(R.string.catalogue_location_error_title)
                .setMessage(R.string.catalogue_location_error_message)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    positiveResponse()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    override fun navigateToCatalogue(url: String) {
        launchUri(url.toAndroidUri(), UriLaunchType.LaunchInternal)
    }

    /**
     * The request code is not checked, and only the first result counts. An empty grantResults, as
     * when the prompt is interrupted, is read as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val permissionGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        presenter.onLocationPermissionResult(permissionGranted)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * These loading hooks are empty, so the presenter's show and hide calls have no visible effect
     * here.
     */
    override fun hideLoading() {}

    override fun showLoading() {}

    companion object {
        const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
        const val PERMISSION_REQUEST_FINE_LOCATION = 0

        /**
         * A plain intent with no extras, because the page loads its catalogues itself.
         */
        fun makeIntent(context: Context) = Intent(context, CataloguePageActivity::class.java)
    }
}
