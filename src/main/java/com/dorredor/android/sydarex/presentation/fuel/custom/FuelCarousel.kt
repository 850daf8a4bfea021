/*
 * A custom ConstraintLayout that shows a horizontal list of fuel tiles and serves as both the
 * display and the router for FuelCarouselPresenter. Building the view inflates its layout, pulls
 * the presenter and analytics repository from the hosting activity's injection component, attaches
 * a FuelTileAdapter to the recycler, and starts the presenter's content subscription. The host
 * activity must forward onResume and onPause so the presenter can resubscribe and dispose.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingActivity
import com.dorredor.android.sydarex.presentation.fuel.adapter.FuelTileAdapter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import javax.inject.Inject

class FuelCarousel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), FuelCarouselPresenter.Display, FuelCarouselPresenter.Router {

    @Inject
    lateinit var presenter: FuelCarouselPresenter

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    private val adapter: FuelTileAdapter
    private val parent: AppCompatActivity

    init {
        // The context must be an AppCompatActivity, or this cast throws; it is kept for injection
        // and for starting activities for a result.
        parent = context as AppCompatActivity
        inflate(context, R.layout.view_fuel_carousel, this)
        // Injection must run before the adapter is built, because the adapter takes
        // analyticsRepository, and a lateinit read before injection throws.
        parent.getActivityComponent().inject(this)
        adapter = FuelTileAdapter(analyticsRepository = analyticsRepository)
        findViewById<RecyclerView>(R.id.fuelOfferRecycler).adapter = adapter

        // The display and router are set before onPostCreate, so content that arrives at once can
        // reach them.
        presenter.inject(this, this)
        presenter.onPostCreate()
    }

    fun onResume() = presenter.onResume()

    fun onPause() = presenter.onPause()

    /**
     * This runs whenever any child is removed from this layout, and each removal clears the
     * presenter's subscription.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        presenter.onDestroy()
    }

    override fun showItems(items: List<Tile>) {
        findViewById<RecyclerView>(R.id.fuelOfferRecycler).visibility = View.VISIBLE
        adapter.updateItems(items)
    }

    override fun showTitleText(title: String) {
        findViewById<TextView>(R.id.tvCarouselTitle).text = title
    }

    override fun showCarousel() {
        findViewById<ConstraintLayout>(R.id.carouselRootView).visibility = View.VISIBLE
    }

    override fun hideCarousel() {
        findViewById<ConstraintLayout>(R.id.carouselRootView).visibility = View.GONE
    }

    override fun navigateToFuelOnboarding() = startModalActivity(FuelOnboardingActivity.makeIntent(context))

    override fun navigateToFuelOfferDetails() {
        // Request code 1100 comes back to the parent activity's onActivityResult. The details
        // screen slides up while the current screen holds still.
        parent.startActivityForResult(FuelOfferDetailsActivity.makeIntent(context), 1100)
        parent.overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
    }
}
