/*
 * Opens catalogues from the member home carousel and from the full catalogue page, reading the
 * link each tap opens. MelbourneGeocoder replaces the platform geocoder for this class, so every
 * location resolves to postcode 3000. One tile on the page needs location. Refusing the permission
 * shows an error dialog and then a link for the default postcode, while a granted permission with
 * a last known GPS fix gives a different link.
 */
package com.dorredor.android.sydarex.presentation.catalogue

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.memberHome
import com.dorredor.android.sydarex.nextLink
import com.dorredor.android.sydarex.tapTile
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarousel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CatalogueTest.MelbourneGeocoder::class])
class CatalogueTest {

    /** The device's geocoder: every place lies in postcode 3000. */
    @Implements(Geocoder::class)
    class MelbourneGeocoder {
        /**
         * Robolectric runs this in place of Geocoder.getFromLocation; the coordinates and
         * maxResults are ignored, and one address is returned.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale("en", "AU")).apply { postalCode = "3000" })
    }

    private val app = AppDriver()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun opensACatalogueFromTheCarouselAndTheStoresSaleByPostcodeFromTheCataloguePage() {
        val main = app.memberHome()
        val carousel = main.findViewById<CatalogueCarousel>(R.id.catalogueCarousel)
        // The tile is named by its label.
        app.tapTile(carousel.findViewById(R.id.catalogueRecycler), "Liquorland catalogue")
        assertEquals("https://catalogue.example/liquorland", app.nextLink(main))

        carousel.findViewById<View>(R.id.viewAllButton).performClick()
        val page = app.follow(main) as CataloguePageActivity

        // Location refused: the error dialog, then the default postcode's store and sale
        app.tapTile(page.findViewById(R.id.catalogueRecycler), "Coles catalogue")
        // Answers the permission request directly, with -1 (PERMISSION_DENIED) as if the member
        // refused; the request code is 0.
        page.onRequestPermissionsResult(0, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        app.until("the location error") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The link is read only after the dialog is dismissed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("https://catalogue.example/coles/8245/51001", app.nextLink(page))

        // Location allowed: the device's place gives postcode 3000, its region's store and sale
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only having a fix matters, not where it is, since the geocoder returns 3000 for every
        // place.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -37.81; longitude = 144.96; time = System.currentTimeMillis() }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // The permission is already granted, so this tap reads the last known location.
        app.tapTile(page.findViewById(R.id.catalogueRecycler), "Coles catalogue")
        assertEquals("https://catalogue.example/coles/8620/51002", app.nextLink(page))
    }
}
