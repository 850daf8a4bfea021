/*
 * Hosts the survey onboarding screen and acts as both Display and Router for
 * SurveyOnboardingPresenter. onCreate inflates the layout, attaches a new adapter to the recycler
 * and injects dependencies, then hands itself to the presenter. After that it wires the modal's
 * close and primary buttons to presenter callbacks. Display methods write straight into views
 * looked up by id, and navigateBack finishes the activity.
 */
package com.dorredor.android.sydarex.presentation.surveys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.surveys.adapter.SurveyOnboardingAdapter
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyOnboardingTile
import javax.inject.Inject

class SurveyOnboardingActivity : BaseActivity(), SurveyOnboardingPresenter.Display,
    SurveyOnboardingPresenter.Router
{
    companion object
    {
        fun makeIntent(context: Context): Intent
        {
            return Intent(context, SurveyOnboardingActivity::class.java)
        }
    }

    @Inject
    override lateinit var presenter: SurveyOnboardingPresenter

    private lateinit var adapter: SurveyOnboardingAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_onboarding)
        // The adapter exists before the presenter is connected, since updateOnboardingList writes
        // into it.
        adapter = SurveyOnboardingAdapter()
        findViewById<RecyclerView>(R.id.onboardingRecycler).adapter = adapter
        // Injection must come before presenter.inject because the lateinit presenter field is set
        // here.
        activityComponent.inject(this)
        presenter.inject(this, this)
        // Both modal buttons only forward to the presenter, which decides whether to record the
        // onboarding as viewed before navigating back.
        findViewById<InformationModal>(R.id.modal).setCloseOnClickListener { presenter.onCloseButtonClicked() }
        findViewById<InformationModal>(R.id.modal).setPrimaryButtonOnClickListener { presenter.onConfirmButtonClicked() }
    }

    override fun showPrimaryTitle(title: String)
    {
        findViewById<InformationModal>(R.id.modal).title = title
    }

    override fun showPrimaryDescription(description: String)
    {
        findViewById<TextView>(R.id.primaryOnboardingDescription).text = description
    }

    override fun showTermsAndConditions(terms: String)
    {
        // Terms are rendered from HTML, and LinkMovementMethod makes the links inside them
        // tappable.
        findViewById<TextView>(R.id.onboardingTerms).text = terms.toHtml()
        findViewById<TextView>(R.id.onboardingTerms).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideConfirmButton()
    {
        findViewById<InformationModal>(R.id.modal).hideButtonSection()
    }

    override fun showConfirmButton()
    {
        findViewById<InformationModal>(R.id.modal).showButtonSection()
    }

    override fun updateOnboardingList(surveyOnboardingTiles: List<SurveyOnboardingTile>)
    {
        adapter.updateItems(surveyOnboardingTiles)
    }

    // Going back means finishing this activity.
    override fun navigateBack()
    {
        finish()
    }
}
