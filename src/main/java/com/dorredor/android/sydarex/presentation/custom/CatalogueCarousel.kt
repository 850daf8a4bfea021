/*
 * A horizontal carousel view that lists catalogue tiles and serves as both the display and the
 * router for its presenter. On construction it pulls its adapter and presenter from the host
 * activity's injection component and hands itself to the presenter. It then inflates its layout
 * and wires the recycler, refresh button, view-all button and tile clicks so that each user action
 * goes to the presenter. The presenter in turn switches the list, spinner, error state, badge and
 * view-all button, and calls back here for location permission, a postcode lookup, dialogs and
 * navigation.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePageActivity
import com.dorredor.android.sydarex.presentation.catalogue.adapters.CatalogueTileAdapter
import com.dorredor.android.sydarex.presentation.catalogue.adapters.OnCatalogueTileClickListener
import com.dorredor.android.sydarex.presentation.common.UriLaunchType
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.utils.SydarexLocale
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * A custom UI component (that is not a Fragment or Activity) that is injected through
 * the component of its activity.
 *
 * [parent] is the activity which is an AppCompatActivity
 *
 */

class CatalogueCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    CatalogueCarouselPresenter.Display, CatalogueCarouselPresenter.Router,
    OnCatalogueTileClickListener {

    @Inject
    lateinit var adapter: CatalogueTileAdapter

    @Inject
    lateinit var presenter: CatalogueCarouselPresenter

    /**
     * The unchecked cast throws ClassCastException during construction if the view is inflated
     * with a context that is not an AppCompatActivity, such as a wrapped or application context.
     */
    private val parent = context as AppCompatActivity

    private var carouselTitle: TextView

    init {
        // Injection has to run first: the lateinit adapter and presenter are read on the next line
        // and at 79 and 81, and reading them earlier throws UninitializedPropertyAccessException.
        parent.getActivityComponent().inject(this)
        presenter.inject(this, this)

        // Inflating attaches the layout's children to this view, so every findViewById below and
        // in the overrides depends on this call having run.
        View.inflate(context, R.layout.view_catalogue_carousel, this)
        findViewById<RecyclerView>(R.id.catalogueRecycler).layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.catalogueRecycler).adapter = adapter
        findViewById<Button>(R.id.refreshButton).setOnClickListener { presenter.onRefreshClick() }
        adapter.listener = this
        findViewById<Button>(R.id.viewAllButton).setOnClickListener { presenter.onViewAllClicked() }
        val textView = findViewById<TextView>(R.id.tvCarouselTitle)
        carouselTitle = textView
        // The tag is built from the localized title, lowercased with Locale.ROOT and with spaces
        // turned into underscores, so a title of "Top Deals" gives
        // "catalogue_carousel_title_top_deals".
        textView.tag = ("catalogue_carousel_title_" + context.getString(R.string.catalogue_carousel_title).toLowerCase(
            Locale.ROOT).replace(" ", "_"))
        textView.contentDescription = context.getString(R.string.catalogue_carousel_title).toLowerCase(
            Locale.ROOT)
    }

    override fun hide() {
        findViewById<ConstraintLayout>(R.id.carouselRootView).visibility = View.GONE
    }

    override fun show() {
        findViewById<ConstraintLayout>(R.id.carouselRootView).visibility = View.VISIBLE
    }

    /**
     * The shared loading indicator belongs to MainActivity; under any other host activity this and
     * hideLoading do nothing.
     */
    override fun showLoading() {
        (parent as? MainActivity)?.showLoading()
    }

    override fun hideLoading() {
        (parent as? MainActivity)?.hideLoading()
    }

    override fun updateItems(items: List<Catalogue>) {
        adapter.submitList(items)
    }

    fun updateCatalogues(catalogues: List<Catalogue>) {
        presenter.updateCatalogues(catalogues)
    }

    override fun setBadgeText(badgeText: String) {
        // isBlank is true for an empty or whitespace-only string, so such text hides the badge and
        // clears it rather than showing an empty pill.
        if (badgeText.isBlank()) {
            findViewById<TextView>(R.id.tvCarouselBadge).visibility = View.GONE
            findViewById<TextView>(R.id.tvCarouselBadge).text = ""
        } else {
            findViewById<TextView>(R.id.tvCarouselBadge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCarouselBadge).text = badgeText
        }
    }

    /**
     * The list and the spinner are switched as a pair, so after this or showCatalogueLoading
     * exactly one of them is visible.
     */
    override fun hideCatalogueLoading() {
        findViewById<RecyclerView>(R.id.catalogueRecycler).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.catalogueProgressBar).visibility = View.GONE
    }

    override fun showCatalogueLoading() {
        findViewById<RecyclerView>(R.id.catalogueRecycler).visibility = View.GONE
        findViewById<ProgressBar>(R.id.catalogueProgressBar).visibility = View.VISIBLE
    }

    /**
     * The error state hides both the list and the spinner, and hideErrorState only hides the error
     * view, so the list reappears only when hideCatalogueLoading is called.
     */
    override fun showErrorState() {
        findViewById<View>(R.id.catalogue_error_state).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.catalogueRecycler).visibility = View.GONE
        findViewById<ProgressBar>(R.id.catalogueProgressBar).visibility = View.GONE
    }

    override fun hideErrorState() {
        findViewById<View>(R.id.catalogue_error_state).visibility = View.GONE
    }

    override fun checkLocationPermissionAndRespond(
        positiveResponse: () -> Unit,
        negativeResponse: () -> Unit
    ) {
        // Granted permission skips both callbacks and asks the presenter for the last location
        // straight away; only the rationale branch uses the callbacks, via OK and Cancel;
        // otherwise the system prompt is shown at once.
        when {
            parent.checkSelfPermission(LOCATION_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED -> {
                presenter.requestLastLocation()
            }

            parent.shouldShowRequestPermissionRationale(LOCATION_PERMISSION) -> {
                AlertDialog.Builder(parent).apply {
                    setTitle(R.string.catalogue_location_permission_title)
                    setMessage(R.string.catalogue_location_permission_message)

                    setPositiveButton(R.string.ok) { dialog, _ ->
                        positiveResponse.invoke()
                        dialog.dismiss()
                    }

                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        negativeResponse.invoke()
                        dialog.dismiss()
                    }

                    show()
                }
            }

            else -> requestLocationPermission()
        }
    }

    override fun requestLocationPermission() {
        // The result of this request goes to the host activity's permission callback with request
        // code 0, not to this view.
        parent.requestPermissions(arrayOf(LOCATION_PERMISSION), 0)
    }

    override fun getPostcode(location: Location): String? {
        return try {
            // Only the first match is used; a lookup that throws, finds nothing, or finds an
            // address without a postal code gives null.
            val geocoder = Geocoder(parent, SydarexLocale.Australia.locale)
            geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.postalCode
        } catch (e: Exception) {
            null
        }
    }

    override fun displayRetryAndRespond(positiveResponse: () -> Unit) {
        AlertDialog.Builder(parent).apply {
            setTitle(R.string.catalogue_retry_error_title)
            setMessage(R.string.catalogue_retry_error_message)

            setPositiveButton(R.string.ok) { dialog, _ ->
                positiveResponse.invoke()
                dialog.dismiss()
            }

            // Cancel just closes the dialog; no callback tells the presenter the retry was
            // declined.
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }

            show()
        }
    }

    override fun displayLocationErrorAndRespond(positiveResponse: () -> Unit) {
        AlertDialog.Builder(parent).apply {
            setTitle(R.string.catalogue_location_error_title)
            setMessage(R.string.catalogue_location_error_message)

            setPositiveButton(R.string.ok) { dialog, _ ->
                positiveResponse.invoke()
                dialog.dismiss()
            }

            // As in the retry dialog, declining gives the presenter no callback.
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

            show()
        }
    }

    override fun navigateToCatalogue(url: String) {
        // The catalogue URL is opened inside the app rather than handed to an external browser.
        context.launchUri(url.toAndroidUri(), UriLaunchType.LaunchInternal)
    }

    override fun onItemClick(item: Catalogue) {
        presenter.onCardViewClick(item)
    }

    override fun showViewAllButton() {
        findViewById<Button>(R.id.viewAllButton).visibility = View.VISIBLE
    }

    override fun hideViewAllButton() {
        findViewById<Button>(R.id.viewAllButton).visibility = View.GONE
    }

    override fun navigateToCataloguePage() {
        try {
            // Any failure to start the page is logged and swallowed, so the user simply stays on
            // the current screen.
            ContextCompat.startActivity(
                parent,
                CataloguePageActivity.makeIntent(parent),
                null
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    companion object {
        /**
         * The same fine-location permission string is used for the check, the rationale query and
         * the request, so the three stay consistent.
         */
        const val LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION"
    }
}
