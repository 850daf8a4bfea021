/*
 * A ConstraintLayout that shows survey tiles in a RecyclerView and serves as both the Display and
 * the Router for a SurveyCarouselPresenter. On construction it inflates its layout, is injected
 * from the host activity's component, attaches a SurveyTileAdapter, hands itself to the presenter
 * and starts loading with onPostCreate. The host must forward onResume and onPause. Detaching from
 * the window calls the presenter's onDestroy, and a later reattach calls onPostCreate again.
 * Navigation requests from the presenter become activity starts or URI launches on the host
 * activity.
 */
package com.dorredor.android.sydarex.presentation.surveys.custom

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivity
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivityV2
import com.dorredor.android.sydarex.presentation.surveys.SurveyOnboardingActivity
import com.dorredor.android.sydarex.presentation.surveys.adapter.SurveyTileAdapter
import javax.inject.Inject

class SurveyCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SurveyCarouselPresenter.Display, SurveyCarouselPresenter.Router {

    @Inject
    lateinit var presenter: SurveyCarouselPresenter

    private val parent: AppCompatActivity
    private val adapter: SurveyTileAdapter
    /**
     * Set only in onDetachedFromWindow, so onAttachedToWindow calls onPostCreate again only after
     * a real detach, and not on the first attach that follows the init block's own call.
     */
    private var detached = false

    init {
        // The context must be an AppCompatActivity; any other context makes this cast throw during
        // construction.
        parent = context as AppCompatActivity
        inflate(context, R.layout.view_surveys_carousel, this)
        parent.getActivityComponent().inject(this)
        adapter = SurveyTileAdapter()
        findViewById<RecyclerView>(R.id.surveysRecycler).adapter = adapter
        // Display and router are given before onPostCreate, because the results callback uses both
        // of them.
        presenter.inject(this, this)
        presenter.onPostCreate()
        findViewById<ImageView>(R.id.surveyInfoButton).setOnClickListener {
            presenter.onSurveyInfoClicked()
        }
    }

    fun onResume() {
        presenter.onResume()
    }

    fun onPause() {
        presenter.onPause()
    }

    /**
     * Fires whenever a child is removed from this layout, and it disposes the presenter's
     * subscription just as a detach does.
     */
    override fun onViewRemoved(view: View) {
        super.onViewRemoved(view)
        presenter.onDestroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (detached) {
            detached = false
            presenter.onPostCreate()
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes before the flag is set and before super runs, so no results reach the view once
        // it is off the window.
        presenter.onDestroy()
        detached = true
        super.onDetachedFromWindow()
    }

    /**
     * The recycler is made visible again here because hideItems may have set it to GONE on an
     * earlier empty result.
     */
    override fun showItems(items: List<Tile>) {
        with(findViewById<RecyclerView>(R.id.surveysRecycler)) {
            visibility = View.VISIBLE
        }
        adapter.updateItems(items)
    }

    override fun dismissItem(item: Tile) {
        adapter.dismissItem(item)
    }

    override fun hideItems() {
        with(findViewById<RecyclerView>(R.id.surveysRecycler)) {
            visibility = View.GONE
        }
    }

    override fun showEmptyState() {
        with(findViewById<TextView>(R.id.emptyState)) {
            visibility = View.VISIBLE
        }
    }

    override fun hideEmptyState() {
        with(findViewById<TextView>(R.id.emptyState)) {
            visibility = View.GONE
        }
    }

    override fun showSurveyInfoButton() {
        with(findViewById<ImageView>(R.id.surveyInfoButton)) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Launched through the host activity's launchUri extension, which needs the activity and not a
     * bare Context.
     */
    override fun navigateToUri(uri: Uri) {
        parent.launchUri(uri)
    }

    override fun navigateToSurveyOnboarding() {
        context.startActivity(SurveyOnboardingActivity.makeIntent(context))
    }

    override fun navigateToProviderOnboarding(surveyProvider: SurveyProvider) {
        parent.startActivity(ProviderOnboardingActivity.makeIntent(parent, surveyProvider))
    }

    override fun navigateToProviderOnboardingV2(surveyProvider: SurveyProvider) {
        parent.startActivity(ProviderOnboardingActivityV2.makeIntent(parent, surveyProvider))
    }
}
