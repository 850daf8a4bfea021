/*
 * Shows offer categories as a row of tabs above a vertical stack of carousels, kept in step with a
 * presenter that pushes category updates, refresh results and deeplink targets through the Display
 * and Router callbacks. Each tab and carousel is tagged with its category display name, so an
 * update finds, reuses or removes existing views instead of rebuilding them. Selecting a tab
 * scrolls to its carousel, and scrolling selects the tab of the topmost visible carousel. The
 * shouldHandleTabSelection flag keeps each direction from re-triggering the other. The presenter
 * is injected in onCreateView, before onViewCreated calls onPostCreate.
 */
package com.dorredor.android.sydarex.ui.newoffers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.observeOnMain
import com.dorredor.android.sydarex.domain.analytics.model.OfferSection
import com.dorredor.android.sydarex.domain.analytics.model.analyticsOfferSection
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel
import com.dorredor.android.sydarex.presentation.custom.OfferCarouselPresenter
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarousel
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarousel
import com.dorredor.android.sydarex.ui.base.DDBaseFragment
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_dynamically_categorised_offers.*
import timber.log.Timber

/**
 * Acts as both the presenter's display and its router, so one presenter.inject call wires both
 * roles to this fragment.
 */
class DynamicallyCategorisedOffersFragment : DDBaseFragment(),
    DynamicallyCategorisedOffersPresenter.Display, DynamicallyCategorisedOffersPresenter.Router {

    companion object {
        /**
         * Tag of the single survey carousel; the surveys tab is tagged with the surveys title
         * string instead, so the tab and the carousel for surveys are matched by different keys.
         */
        private const val SURVEY_TAG = "survey"
        fun newInstance(): DynamicallyCategorisedOffersFragment {
            return DynamicallyCategorisedOffersFragment()
        }
    }

    @Inject
    lateinit var presenter: DynamicallyCategorisedOffersPresenter

    /**
     * Category chosen by the latest deeplink lookup; the subscriber resets it to empty before each
     * lookup, so it is always assigned before it is read and empty means no match.
     */
    private lateinit var deeplinkCategoryName: String
    /**
     * Compared with a candidate carousel title in updateSelectedOfferCategoryTab to skip selecting
     * a tab whose category is already selected.
     */
    private var selectedCategoryName: String? = null
    /**
     * Shared guard for the tab listener and the scroll listener: it is set false around
     * programmatic tab selection and around tab-driven scrolling, so neither handler reacts to a
     * change the other has just made.
     */
    private var shouldHandleTabSelection: Boolean = true
    /**
     * Lives for the whole fragment instance and is disposed in onDestroy; a disposed
     * CompositeDisposable disposes anything added to it afterwards straight away.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the deeplink subscription; it is cleared, not disposed, so it can take a new
     * subscription on the next category update or a recreated view.
     */
    private val deeplinkDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept so the previous listener can be removed before a new one is added on each category
     * update; without this, listeners would stack and one tap would scroll several times.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dynamically_categorised_offers, container, false)
        // Injection runs after inflation but before the view is returned, so presenter is set
        // before any later lifecycle callback uses it.
        getActivityComponent().inject(this)
        presenter.inject(this, this)
        return view
    }

    override fun setUp(view: View) {
        // Pull-to-refresh and the error view's retry both force a refresh, while the first load
        // just below does not.
        swipeContainer.setOnRefreshListener { refreshOfferCategories(isForceRefresh = true) }
        refreshOfferCategories()
        commonError.setOnRefreshClickListener {
            refreshOfferCategories(isForceRefresh = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onPostCreate()
    }

    override fun onResume() {
        presenter.onResume()
        // The global analytics section is set before the impression event is sent, so that event
        // is logged against the offers section.
        analyticsOfferSection = OfferSection.OFFERS
        Timber.d("DynamicallyCategorisedOffersFragment.onResume() analyticsOfferSection = ${analyticsOfferSection.literal}")
        presenter.sendDynamicOffersImpressionAnalytics()
        super.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The deeplink subscriber touches view fields, so it is cleared together with the view;
        // the fragment-wide disposables stay until onDestroy.
        deeplinkDisposables.clear()
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 1001 returned as cancelled with data attached; the
        // "offer_data" extra must hold an Offer for the cast to succeed, and a missing index
        // defaults to 0.
        if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED && data != null) {
            val offer: Offer = data.getSerializableExtra("offer_data") as Offer
            val offerDetailIndex: Int = data.getIntExtra("offer_details_index", 0)
            if (offer.offerType == OfferType.CHOOSEOFFER) {
                // For a CHOOSEOFFER offer, the carousel tagged with the first detail's
                // displayCategory receives the detail at the returned index; if no carousel has
                // that tag, nothing is updated.
                val offerCarousel = linearLayoutOfferCategories.findViewWithTag<OfferCarousel>(offer.offerDetails[0].displayCategory)
                offerCarousel?.updateCYOSelection(offer.offerDetails[offerDetailIndex], offerDetailIndex)
            }
        }
    }

    override fun onRefreshOffersSuccess() {
        // Scrolls back to the top and swaps the error indicator for the tab bar.
        scrollViewOfferCategories.scrollTo(0, 0)
        swipeContainer.isRefreshing = false
        offerErrorIndicator.visibility = View.GONE
        appBar.visibility = View.VISIBLE
        Timber.d("DynamicallyCategorisedOffersFragment.onRefreshOffersSuccess()")
    }

    /**
     * Stops the spinner in every case but shows the error layout only when asked, so a failed
     * refresh over existing content keeps that content visible.
     */
    override fun onRefreshOffersFailed(showErrorLayout: Boolean) {
        swipeContainer.isRefreshing = false
        if (showErrorLayout) {
            offerErrorIndicator.visibility = View.VISIBLE
            appBar.visibility = View.GONE
        }
    }

    override fun onOfferCategoriesUpdated(fuelOffersCategoryName: String,
                                          offerCategories: List<OfferCategory>,
                                          offerCategoryNamesToRemove: List<String>,
                                          offerCarouselListener: OfferCarouselPresenter.OfferCarouselListener) {
        swipeContainer.isRefreshing = false
        // Tabs and carousels are removed before new ones are added, so the insertion indices used
        // by the populate steps count only the views that stay; a name present in both lists is
        // removed and then recreated.
        removeOfferCategoryTabs(offerCategoryNamesToRemove)
        populateOfferCategoryTabs(offerCategories)
        removeOfferCategoryCarousels(offerCategoryNamesToRemove)
        populateOfferCategoryCarousels(fuelOffersCategoryName, offerCategories, offerCarouselListener)

        // Runs on every update, but setOnClickListener replaces the previous listener, so clicks
        // do not stack.
        buttonViewHiddenOffers.setOnClickListener { presenter.onViewHiddenOffersClicked() }

        // Drops the previous deeplink subscription so only the one bound to the current
        // offerCategories list runs.
        deeplinkDisposables.clear()
        // combineLatest waits until both subjects have emitted, then emits a new pair whenever
        // either changes; for example offer "A1" with section "" gives ("A1", ""), and
        // distinctUntilChanged drops a repeat of the same pair.
        val disposable = Observable.combineLatest(
            listOf(
                presenter.navigateToOffer,
                presenter.navigateToSection
            )
        ) { list -> Pair(list[0] as String, list[1] as String) }
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe { deeplinkInformationPair ->
                val offerId = deeplinkInformationPair.first
                val section = deeplinkInformationPair.second
                deeplinkCategoryName = ""
                findTabToSelect(offerCategories, offerId, section)
                // deeplinkCategoryName is cleared before each lookup and is set only when
                // findTabToSelect finds a match.
                if ((offerId.isNotEmpty() || section.isNotEmpty()) && deeplinkCategoryName.isNotEmpty()) {
                    val categoryName = deeplinkCategoryName
                    // The name is copied into a local first, so a later lookup that resets
                    // deeplinkCategoryName cannot change which tab this delayed callback selects;
                    // the selection happens 2.5 s later on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed({
                        selectTab(categoryName)
                    }, 2500)
                    // Resetting both subjects to empty makes each one emit a new pair; once both
                    // values are empty, the check above skips the lookup result and the deeplink
                    // is not acted on again.
                    presenter.navigateToOffer.onNext("")
                    presenter.navigateToSection.onNext("")

                }
            }
        disposable.addTo(deeplinkDisposables)
    }

    override fun showGenericErrorDialog(error: String?) {
        // Falls back to the generic message when the presenter passes null.
        val errorMessage = error ?: getString(R.string.generic_error_message)
        activity?.showAlert(
            getString(R.string.generic_error_title),
            errorMessage)
    }

    override fun showOfferErrorDialog() {
        activity?.showAlert(
            getString(R.string.offer_error_heading),
            getString(R.string.offer_error_description)
        )
    }

    override fun navigateToHiddenOffersScreen(hiddenOffersCategory: OfferCategory?) {
        Timber.d("DynamicallyCategorisedOffersFragment.navigateToHiddenOffersScreen() hiddenOffersCategory?.offers?.size = ${hiddenOffersCategory?.offers?.size}")
        // With no hidden category from the presenter, the list opens on an empty placeholder
        // category named "Hidden offers" with sort priority -2000.
        val offerCategory = hiddenOffersCategory ?: OfferCategory(
            displayName = "Hidden offers",
            displaySortPriority = -2000,
            offers = mutableListOf()
        )
        // Does nothing while the fragment is detached, since activity is null then.
        activity?.let {
            ContextCompat.startActivity(
                it,
                OfferListActivity.getIntentToShowOfferCategory(
                    it,
                    offerCategory,
                    "Hidden offers"),
                null)
        }
    }

    override fun showShimmering() {
        loading.visibility = View.VISIBLE
    }

    override fun hideShimmering() {
        loading.visibility = View.GONE
    }

    /**
     * Selects every tab whose tag equals tabName. Tags are category display names or the surveys
     * or hidden-offers strings. Returns early if the tab layout view is gone, as can happen when
     * the delayed deeplink call runs late. The selection reaches the tab listener, which scrolls
     * to the matching carousel.
     */
    fun selectTab(tabName: String) {
        val tabLayout = offerCategoryTabs ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab?.tag == tabName) {
                tabLayout.selectTab(tab)
            }
        }
    }

    private fun refreshOfferCategories(isForceRefresh: Boolean = false) {
        presenter.refreshOfferCategories(isForceRefresh)
    }

    /**
     * Removes at most one tab per name, the first whose tag matches; the break also stops the loop
     * before it runs past the shrunken tabCount.
     */
    private fun removeOfferCategoryTabs(offerCategoryNames: List<String>) {
        offerCategoryNames.forEach { offerCategoryName ->
            offerCategoryTabs.run {
                for (i in 0 until tabCount) {
                    val tab = getTabAt(i)
                    if (tab?.tag == offerCategoryName) {
                        removeTab(tab)
                        break
                    }
                }
            }
        }
    }

    /**
     * Writes the matching tab name into deeplinkCategoryName. The surveys section wins outright.
     * Otherwise a category whose name equals the section matches, and so does a category holding
     * an offer whose first detail id equals offerId, but only if its tab exists. Later categories
     * overwrite earlier matches: with section "Spotlight" and the offer in a later category
     * "Activated", "Activated" is chosen.
     */
    private fun findTabToSelect(offerCategories: List<OfferCategory>, offerId: String, section: String) {
        if (section == getString(R.string.surveys_title)) {
            deeplinkCategoryName = getString(R.string.surveys_title)
            return
        }
        offerCategories.filter { it.displayName != "Hidden offers" }.forEach { offerCategory ->
            if (offerCategory.displayName == section) {
                deeplinkCategoryName = offerCategory.displayName
            }
            for (offer in offerCategory.offers) {
                // Each offer must have at least one detail for first() to succeed.
                if (offerId == offer.offerDetails.first().offerId) {
                    offerCategoryTabs.run {
                        for (i in 0 until tabCount) {
                            val tab = getTabAt(i)
                            if (tab?.tag == offerCategory.displayName) {
                                deeplinkCategoryName = offerCategory.displayName
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a tab for each visible category that lacks one, inserting it at the category's index
     * among non-hidden categories. Example: with categories [A, B, C] and tabs [A, C, Surveys,
     * Hidden], B goes in at index 1. Existing tabs keep their position. Tab text is padded with
     * spaces, but the tag is not, so lookups use the tag while the listener trims the text.
     */
    private fun populateOfferCategoryTabs(offerCategories: List<OfferCategory>) {
        offerCategories.filter { it.displayName != "Hidden offers" }.forEachIndexed { index, offerCategory ->
            var found = false
            offerCategoryTabs.run {
                for (i in 0 until tabCount) {
                    val tab = getTabAt(i)
                    if (tab?.tag == offerCategory.displayName) {
                        found = true
                        break
                    }
                }
            }
            if (found) {
                return@forEachIndexed
            }
            offerCategoryTabs.addTab(offerCategoryTabs.newTab().apply {
                text = "  ${offerCategory.displayName}  "
                tag = offerCategory.displayName
            }, index)
        }

        // Add Surveys if not exists
        var found = false
        offerCategoryTabs.run {
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab?.tag == getString(R.string.surveys_title)) {
                    found = true
                    break
                }
            }
        }
        // Appended at the end, so on the first update the surveys tab comes after every category
        // tab.
        if (!found) {
            offerCategoryTabs.addTab(offerCategoryTabs.newTab().apply {
                text = "  ${getString(R.string.surveys_title)}  "
                tag = getString(R.string.surveys_title)
            })
        }

        // Add Hidden Offers last if not exists
        found = false
        offerCategoryTabs.run {
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab?.tag == getString(R.string.hidden_offers)) {
                    found = true
                    break
                }
            }
        }
        // Added after Surveys on the first update, making it the last tab;
        // updateSelectedOfferCategoryTab relies on this when it selects the last tab at the end of
        // the scroll.
        if (!found) {
            offerCategoryTabs.addTab(offerCategoryTabs.newTab().apply {
                text = "  ${getString(R.string.hidden_offers)}  "
                tag = getString(R.string.hidden_offers)
            })
        }

        // The new listener scrolls by the tab's trimmed text, not by its tag.
        tabSelectedListener?.let { offerCategoryTabs.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (shouldHandleTabSelection) {
                        // The flag is cleared during this call so scroll callbacks raised by it do
                        // not move the selection to another tab.
                        shouldHandleTabSelection = false
                        scrollToOfferCategoryCarousel(text.toString().trim())
                        shouldHandleTabSelection = true
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        }.also { offerCategoryTabs.addOnTabSelectedListener(it) }

    }

    /**
     * Removes the carousel tagged with each name; names with no matching view are skipped.
     */
    private fun removeOfferCategoryCarousels(offerCategoryNames: List<String>) {
        offerCategoryNames.forEach { offerCategoryName ->
            linearLayoutOfferCategories.findViewWithTag<View>(offerCategoryName)?.run {
                linearLayoutOfferCategories.removeView(this)
            }
        }
    }

    /**
     * For each category, reuses the carousel tagged with its name by giving it the new data, or
     * else builds one and inserts it at the category's index among non-hidden categories. The fuel
     * category gets a FuelOfferCarousel with its info button hidden; the others get an
     * OfferCarousel wired to the presenter's listener.
     */
    private fun populateOfferCategoryCarousels(fuelOffersCategoryName: String, offerCategories: List<OfferCategory>, offerCarouselListener: OfferCarouselPresenter.OfferCarouselListener) {
        offerCategories.filter { it.displayName != "Hidden offers" }.forEachIndexed { index, offerCategory ->
            if (offerCategory.displayName == fuelOffersCategoryName) {
                (linearLayoutOfferCategories.findViewWithTag<FuelOfferCarousel?>(offerCategory.displayName))?.apply { setOfferCategory(offerCategory) }
                    ?: FuelOfferCarousel(requireContext())
                        .apply {
                            hideInfoButton()
                            setOfferCategory(offerCategory)
                            setTitles(offerCategory.displayName)
                            tag = offerCategory.displayName
                            setIdForAutomationTest(offerCategory.displayName)
                            linearLayoutOfferCategories.addView(this, index)
                        }
            } else {
                (linearLayoutOfferCategories.findViewWithTag<OfferCarousel?>(offerCategory.displayName))?.apply { setOfferCategory(offerCategory) }
                    ?: OfferCarousel(requireContext(), offerCarouselListener = offerCarouselListener)
                        .apply {
                            setOfferCategory(offerCategory)
                            setTitles(offerCategory.displayName)
                            tag = offerCategory.displayName
                            setIdForAutomationTest(offerCategory.displayName)
                            linearLayoutOfferCategories.addView(this, index)
                        }
            }
        }

        // Add surveys carousel to the end
        if (linearLayoutOfferCategories.findViewWithTag<View>(SURVEY_TAG) == null) {
            // Added only once, appended after whatever carousels exist at that moment, and found
            // again through SURVEY_TAG rather than a category name.
            linearLayoutOfferCategories.addView(SurveyCarousel(requireContext())
                .apply {
                    tag = SURVEY_TAG
                })
        }

        // Replaced on each update; scrolling drives tab selection only while no tab-driven scroll
        // is in progress.
        scrollViewOfferCategories.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (shouldHandleTabSelection) {
                updateSelectedOfferCategoryTab()
            }
        })
        // Posted so it runs after layout, when the visible rects used for the check have been
        // measured.
        scrollViewOfferCategories.post {
            updateSelectedOfferCategoryTab() // just for initial tab selection
        }
    }

    private fun ConstraintLayout.setIdForAutomationTest(categoryName: String) {
        // Matches the display name case-insensitively, so "Spotlight" maps to
        // spotlight_offers_carousel; any other name gets a freshly generated id, which differs
        // from run to run.
        id = when (categoryName.lowercase()) {
            "activated" -> R.id.activated_offers_carousel
            "offers just for you" -> R.id.offers_just_for_you_carousel
            "discover sydarex" -> R.id.discover_sydarex_carousel
            "spotlight" -> R.id.spotlight_offers_carousel
            "surveys" -> R.id.surveys_carousel
            "my fuel offers" -> R.id.my_fuel_offers_carousel
            else -> View.generateViewId()
        }
    }

    /**
     * Brings the target into view by asking the carousel's parent to focus it; the request travels
     * up to the NestedScrollView, which scrolls the child into view. Surveys and hidden offers are
     * matched by containment of their resource strings, while other categories need carouselTitle
     * to equal the trimmed tab text exactly.
     */
    private fun scrollToOfferCategoryCarousel(offerCategoryName: String) {
        when {
            offerCategoryName.contains(getString(R.string.surveys_title)) -> {
                // 1..childCount with index i - 1 covers the same children as 0 until childCount,
                // and the loop is empty when there are no children.
                for (i in 1..linearLayoutOfferCategories.childCount) {
                    val child = linearLayoutOfferCategories.getChildAt(i - 1)
                    if (child is SurveyCarousel) {
                        child.parent.requestChildFocus(child, child)
                    }
                }
            }
            offerCategoryName.contains(getString(R.string.hidden_offers)) -> {
                linearLayoutOffers.requestChildFocus(buttonViewHiddenOffers, buttonViewHiddenOffers)
            }
            else -> {
                for (i in 1..linearLayoutOfferCategories.childCount) {
                    val child = linearLayoutOfferCategories.getChildAt(i - 1)
                    if (child is OfferCarousel) {
                        if (child.carouselTitle == offerCategoryName) {
                            child.parent.requestChildFocus(child, child)
                        }
                    } else if (child is FuelOfferCarousel) {
                        if (child.carouselTitle == offerCategoryName) {
                            child.parent.requestChildFocus(child, child)
                        }
                    }
                }
            }
        }

    }

    /**
     * Walks the carousels in order and stops at the first whose visible top lies below the top of
     * the list's visible rect, selecting its tab with the flag cleared so the tab listener does
     * not scroll. Example: with the list's visible top at y=300, a carousel partly scrolled off is
     * clipped to top 300 and skipped, while the next one at 420 is chosen.
     */
    private fun updateSelectedOfferCategoryTab() {
        val linearLayout = linearLayoutOfferCategories ?: return
        var displayCarouselAtTheTopFound = true
        val scrollViewRect = Rect().also { linearLayout.getGlobalVisibleRect(it) }
        for (i in 1..linearLayout.childCount) {
            val carousel = linearLayout.getChildAt(i - 1)
            if (carousel is OfferCarousel) {
                val carouselRect = Rect().also { carousel.getGlobalVisibleRect(it)  }
                if (carouselRect.top > scrollViewRect.top) {
                    displayCarouselAtTheTopFound = false
                    val candidateTitle = carousel.carouselTitle
                    // The candidate is already selected, so the loop stops without reselecting its
                    // tab.
                    if (selectedCategoryName == candidateTitle) break
                    for (j in 1..offerCategoryTabs.tabCount) {
                        val tab = offerCategoryTabs.getTabAt(j - 1)
                        if (tab?.text.toString().trim() == candidateTitle) {
                            shouldHandleTabSelection = false
                            offerCategoryTabs.selectTab(tab)
                            shouldHandleTabSelection = true
                        }
                    }
                    break
                }
            } else if (carousel is FuelOfferCarousel) {
                    val carouselRect = Rect().also { carousel.getGlobalVisibleRect(it)  }
                    if (carouselRect.top > scrollViewRect.top) {
                        displayCarouselAtTheTopFound = false
                        val candidateTitle = carousel.carouselTitle
                        if (selectedCategoryName == candidateTitle) break
                        for (j in 1..offerCategoryTabs.tabCount) {
                            val tab = offerCategoryTabs.getTabAt(j - 1)
                            if (tab?.text.toString().trim() == candidateTitle) {
                                shouldHandleTabSelection = false
                                offerCategoryTabs.selectTab(tab)
                                shouldHandleTabSelection = true
                            }
                        }
                        break
                    }
            } else if (carousel is SurveyCarousel) {
                    val carouselRect = Rect().also { carousel.getGlobalVisibleRect(it)  }
                    // The survey carousel also needs its visible bottom at or below the list's
                    // visible bottom before its tab is selected.
                    if (carouselRect.top > scrollViewRect.top && carouselRect.bottom  >= scrollViewRect.bottom ) {
                        displayCarouselAtTheTopFound = false
                        val candidateTitle = getString(R.string.surveys_title)
                        if (selectedCategoryName?.contains(candidateTitle) == true) break
                        for (j in 1..offerCategoryTabs.tabCount) {
                            val tab = offerCategoryTabs.getTabAt(j - 1)
                            if (tab?.text.toString().trim() == candidateTitle) {
                                shouldHandleTabSelection = false
                                offerCategoryTabs.selectTab(tab)
                                shouldHandleTabSelection = true
                            }
                        }
                        break
                    }
            }
        }

        // Select Hidden Offers tab (last tab) at the end of scroll
        if (displayCarouselAtTheTopFound) {
            shouldHandleTabSelection = false
            offerCategoryTabs.selectTab(offerCategoryTabs.getTabAt(offerCategoryTabs.tabCount - 1))
            shouldHandleTabSelection = true
        }
    }
}
