/*
 * Renders the home screen for a member. The fragment inflates its layout, injects itself, and
 * passes itself to HomePresenter as both Display and Router. From then on the presenter drives
 * what is shown by calling the show, hide and update methods and the navigate methods here. Member
 * information lives in a pager whose pages SimplePagerAdapter holds by view id. The member-section
 * page is added once in onViewCreated; the max-points, Velocity sign-in and signed-in pages are
 * added and removed on the presenter's request, so a getView on those ids relies on the matching
 * add having run. The standard points figure is tracked in storedPoints, so a changed balance
 * counts up or down from the last value shown.
 */
package com.dorredor.android.sydarex.ui.home

import android.Manifest
import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.release.R as ReleaseR
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocitySignedIn
import com.dorredor.android.sydarex.presentation.common.SimplePagerAdapter
import com.dorredor.android.sydarex.presentation.common.UriLaunchType
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarousel
import com.dorredor.android.sydarex.presentation.custom.CommonErrorView
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel
import com.dorredor.android.sydarex.presentation.custom.VelocityAutosweepTile
import com.dorredor.android.sydarex.presentation.custom.WelcomeOfferOnboardingTileV2
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity
import com.dorredor.android.sydarex.presentation.velocity.VelocitySignInActivity
import com.dorredor.android.sydarex.ui.base.DDBaseFragment
import com.dorredor.android.sydarex.ui.custom.SmoothNestedScrollView
import com.dorredor.android.sydarex.ui.custom.WrapHeightViewPager
import com.dorredor.android.sydarex.utils.SydarexLocale
import com.dorredor.android.sydarex.utils.ViewUtils
import com.dorredor.android.sydarex.utils.WidgetUtils
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.text.NumberFormat
import javax.inject.Inject
import kotlin.math.roundToLong
import timber.log.Timber

class HomeFragment : DDBaseFragment(), HomePresenter.Display, HomePresenter.Router {

    /**
     * Bound to this fragment in onCreateView via inject(this, this); the permission callback and
     * every click or refresh listener below call into it.
     */
    @Inject lateinit var presenter: HomePresenter

    @Inject lateinit var config: Configuration

    /**
     * Supplies the observable that onViewCreated hands to getOfferCategorySubscriber.
     */
    @Inject lateinit var getOfferCategoriesUseCase: GetOfferCategoriesUseCase

    @Inject lateinit var getGroupedOffersUseCase: GetGroupedOffersUseCase

    @Inject lateinit var analyticsDataStore: AnalyticsDataStore

    /**
     * Holds the member carousel's pages, keyed by view id. It is created in onViewCreated, and as
     * a lateinit it throws UninitializedPropertyAccessException if any display method reads it
     * earlier.
     */
    private lateinit var memberAdapter: SimplePagerAdapter

    /**
     * Built at construction with onOfferCategoriesUpdated as its callback, so every emission of
     * the use case's observable lands there once subscribed in onViewCreated.
     */
    private val getOfferCategorySubscriber = ObservableSubscriber(this::onOfferCategoriesUpdated)

    /**
     * Last points value written to memberPoints, seeded from presenter.getStoredPoints(). It is
     * the start value of the count animation and the value new points are compared against: with
     * 1200 stored, a card reporting 1500 animates 1200 to 1500, while a card reporting 1200 is
     * written directly.
     */
    private var storedPoints = 0L

    /**
     * Scroll offset in pixels at which the max-member toolbar switches style. It is read from a
     * dimension resource in onViewCreated and stays 0.0 until then.
     */
    private var toolbarChangeScrollLimit = 0.0

    /**
     * Registered as a property initialiser because the Activity Result API requires registration
     * before the fragment is started. requestNotificationPermissions launches it. A refusal sends
     * the user to the grant-permissions screen through the presenter, and the result is logged
     * either way.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (!isGranted) presenter.navigateToGrantPermissions()
            Timber.i("isGranted: $isGranted")
        }

    /**
     * Matches on the literal display name "Activated offers". Other categories are ignored, and if
     * none matches, the carousel keeps its previous content. requireView needs the view to exist
     * when an emission arrives.
     */
    private fun onOfferCategoriesUpdated(offerCategories: List<OfferCategory>) {
        offerCategories.firstOrNull { it.displayName == "Activated offers" }?.let { category ->
            requireView().findViewById<OfferCarousel>(R.id.activatedOffersCarousel).setOfferCategory(category)
        }
    }

    /**
     * Injection happens here, after inflation and before onViewCreated, so the presenter and use
     * cases are ready when onViewCreated subscribes and calls into the presenter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        activityComponent.inject(this)
        // Passes the fragment twice: once as HomePresenter.Display for the view updates and once
        // as HomePresenter.Router for the navigate methods.
        presenter.inject(this, this)
        return view
    }

    /**
     * Order matters here. memberAdapter and its member page, storedPoints and
     * toolbarChangeScrollLimit are all set before onIntentReceived and onPostCreate, so presenter
     * callbacks triggered from those calls find the pager, the stored points and the scroll limit
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getOfferCategorySubscriber.subscribe(getOfferCategoriesUseCase.getOfferCategories())
        presenter.controlWelcomeOfferOnboarding()
        // With scale true, the refresh spinner scales in and travels from 100 px to 300 px from
        // the top rather than using its default offsets.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setProgressViewOffset(true, 100, 300)

        memberAdapter = SimplePagerAdapter(requireActivity())
        // The member page takes its id from the release R class, while the other pages added later
        // use ids from the main R class.
        memberAdapter.addView(R.layout.view_home_section, ReleaseR.id.memberSection)
        requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel).adapter = memberAdapter

        // Pull-to-refresh and the retry buttons on the error views all call the same presenter
        // method.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
            .setOnRefreshListener { presenter.onSwipeToRefresh() }

        storedPoints = presenter.getStoredPoints()
        // getDimension converts the resource's unit to pixels, so the threshold compares directly
        // with scrollY.
        toolbarChangeScrollLimit =
            requireActivity().resources.getDimension(R.dimen.home_scroll_toolbar_change_threshold).toDouble()
        // The flag comes from the hosting activity's intent and defaults to false when the extra
        // is absent.
        val isFromBackgroundFetch: Boolean = requireActivity().intent.getBooleanExtra("extra_is_from_background_fetch", false)
        presenter.onIntentReceived(isFromBackgroundFetch)

        presenter.onPostCreate()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Both the presenter and the activated-offers carousel are resumed and paused together
        // with the fragment.
        presenter.onResume()
        requireView().findViewById<OfferCarousel>(R.id.activatedOffersCarousel).onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        requireView().findViewById<OfferCarousel>(R.id.activatedOffersCarousel).onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's teardown follows the view's lifetime, matching onViewCreated, where its
        // work starts.
        presenter.onDestroy()
    }

    override fun showLoadingIndicator() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = true
    }

    override fun hideLoadingIndicator() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    /**
     * Disabling the SwipeRefreshLayout also blocks the pull gesture, not only the spinner.
     */
    override fun disableRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isEnabled = false
    }

    override fun enableRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isEnabled = true
    }

    /**
     * The loading state hides the main and error views and shows the Lottie loader tinted with
     * app_color_light2. The max variant below differs only in tinting the same loader white.
     */
    override fun showStandardMemberLoadingIndicator() {
        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        val loadingIcon = standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading)
        updateLottieViewFilterColor(loadingIcon, R.color.app_color_light2)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.GONE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility = View.VISIBLE
    }

    /**
     * Uses the same standardMemberSectionView as the standard loader. Only the tint colour
     * differs, so the loader stays visible on the max gradient background.
     */
    override fun showSydarexMaxMemberLoadingIndicator() {
        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        val loadingIcon = standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading)
        updateLottieViewFilterColor(loadingIcon, R.color.white)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.GONE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility = View.VISIBLE
    }

    /**
     * Besides swapping the Velocity page to its loader, this also hides the autosweep tile until
     * content or an error arrives.
     */
    override fun showVelocityMemberLoadingIndicator() {
        val velocityMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        val loadingIcon = velocityMemberSection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading)
        updateLottieViewFilterColor(loadingIcon, R.color.app_color_light2)
        velocityMemberSection.findViewById<LinearLayout>(R.id.velocityMemberSection).visibility = View.GONE
        velocityMemberSection.findViewById<CommonErrorView>(R.id.velocitySectionError).visibility = View.GONE
        velocityMemberSection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading).visibility = View.VISIBLE
        requireView().findViewById<VelocityAutosweepTile>(R.id.velocityAutosweepTile).hide()
    }

    override fun updateCatalogues(catalogues: List<Catalogue>) {
        requireView().findViewById<CatalogueCarousel>(R.id.catalogueCarousel).updateCatalogues(catalogues)
    }


    override fun showCataloguesLoading() {
        requireView().findViewById<CatalogueCarousel>(R.id.catalogueCarousel).showCatalogueLoading()
    }

    override fun showCataloguesError() {
        requireView().findViewById<CatalogueCarousel>(R.id.catalogueCarousel).showErrorState()
    }

    /**
     * Passes shouldAnimate true, so a points change counts up or down after a delay. The home
     * widgets are refreshed straight away.
     */
    override fun updateStandardMemberViewWithCardResponse(
        card: Card
    ) {
            setBalancePointsToStandardMemberView(card.points, card.redeemableValue, true)
            WidgetUtils.refresh(requireContext())
    }


    override fun updateVelocityMemberViewWithCardResponse(
        card: Card
    ) {
        // Velocity members' points are not written into this page. They go to the hosting
        // MainActivity, and the cast requires that host.
        if (activity != null) (activity as MainActivity).setPointsBalanceResponse(card.points)
        WidgetUtils.refresh(requireContext())
    }

    override fun showStandardMemberFirstName(firstName: String) {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
            .findViewById<TextView>(R.id.memberName).text = getString(R.string.home_member_name, firstName)
    }

    /**
     * Replaces every occurrence of the resource placeholder text in the server-provided
     * contentText with the first name. If the placeholder is missing, contentText is shown
     * unchanged.
     */
    override fun showVelocityMemberFirstName(contentText: String, firstName: String) {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.velocityMemberSectionView)
            .findViewById<TextView>(R.id.memberNameVelocity).text =
            contentText.replace(this.getString(R.string.member_name_placeholder), firstName)
    }

    override fun showSydarexPointsTransfered(contentText: String, points: Long) {
        val velocityMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        // The number format uses the locale from SydarexLocale.Australia, so digit grouping
        // follows that locale, for example 12345 becoming "12,345" where the grouping character is
        // a comma.
        val numberFormat = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        val formattedPoints = numberFormat.format(points)
        velocityMemberSection.findViewById<TextView>(R.id.memberVelocityPoints).text =
            contentText.replace(
                this.getString(R.string.sydarex_points_transferred_placeholder),
                formattedPoints
            )
    }

    /**
     * After the placeholder is substituted, boldText styles the first match of the formatted
     * number within the sentence using VelocityCardPoints.
     */
    override fun showWorthVelocityPoints(contentText: String, worthPoints: Long) {
        val velocityMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        val formattedPoints = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(worthPoints)
        val updatedContentText =
            contentText.replace(this.getString(R.string.velocity_points_transferred_placeholder), formattedPoints)
        velocityMemberSection.findViewById<TextView>(R.id.worthVelocityPoints).text =
            boldText(velocityMemberSection.context, updatedContentText, formattedPoints, R.style.VelocityCardPoints)
    }

    /**
     * Follows the same substitute-then-style steps as showWorthVelocityPoints, but with the
     * balance placeholder and the VelocityCardBalance style.
     */
    override fun showSydarexPointBalance(contentText: String, sydarexBalance: Long) {
        val velocityMemberSection: View = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        val formattedBalance: String = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(sydarexBalance)
        val updatedContentText: String =
            contentText.replace(this.getString(R.string.sydarex_point_balance_placeholder), formattedBalance)
        velocityMemberSection.findViewById<TextView>(R.id.sydarexBalanceText).text =
            boldText(velocityMemberSection.context, updatedContentText, formattedBalance, R.style.VelocityCardBalance)
    }

    /**
     * The dollars line is always rewritten at once. The points line either animates after a delay
     * or is written immediately, depending on shouldAnimate and whether the points differ from
     * storedPoints.
     */
    private fun setBalancePointsToStandardMemberView(
        points: Long,
        sydarexDollars: BigDecimal,
        shouldAnimate: Boolean
    ) {
        val standardMemberSection: View = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        // The currency format is used here, unlike the plain number format used for points, so the
        // value gets that locale's currency symbol and decimals.
        val formattedDollars: String = NumberFormat.getCurrencyInstance(SydarexLocale.Australia.locale).format(sydarexDollars)
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
            .findViewById<TextView>(R.id.memberSydarexDollars).text =
            boldText(
                standardMemberSection.context,
                this.getString(R.string.home_member_sydarex_dollars_v2, formattedDollars), formattedDollars, R.style.MemberCardRedeemableSydarexDollar
            )
        // On the animated path, storedPoints keeps its old value until the animation ends. A
        // second call arriving before then compares against the old value and schedules another
        // animation. The 1000 ms delay is the same length as the animation itself.
        if (shouldAnimate && points != storedPoints) {
            Handler(Looper.getMainLooper()).postDelayed({ animatePoints(points) }, 1000)
        } else {
            // home_member_points serves as a format pattern, and the already grouped number is its
            // argument.
            val pointsTitle: String = this.getString(R.string.home_member_points)
            val formattedPoints: String = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
                .format(points)
            memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
                .findViewById<TextView>(R.id.memberPoints).text =
                String.format(pointsTitle, formattedPoints)
            // Recording the value here means a later call with the same points takes this direct
            // path instead of animating.
            storedPoints = points
        }
    }

    /**
     * Counts the displayed points from storedPoints to points over one second. Each frame rewrites
     * memberPoints, and the final value is recorded and sent to MainActivity when the count ends.
     * If setup throws IllegalStateException, the catch writes the final text directly instead.
     */
    private fun animatePoints(points: Long) {
        try {
            val pointsTitle = this.getString(R.string.home_member_points)
            val formattedPoints = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
            val animatePoints = ValueAnimator()
            // Object values have no default evaluator, so the TypeEvaluator set below is what
            // turns the two Long endpoints into per-frame values.
            animatePoints.setObjectValues(storedPoints, points)
            // The update listener is attached only if memberPoints is present at start. Without it
            // the animation still runs and the end listener still records the value.
            if (null != view?.findViewById<TextView>(R.id.memberPoints)) {
                animatePoints.addUpdateListener { animation ->
                    try {
                        // The view is checked again on every frame because it may be gone by then.
                        // The resulting NullPointerException is caught and logged.
                        if (null != view!!.findViewById<TextView>(R.id.memberPoints)) {

                            view!!.findViewById<TextView>(R.id.memberPoints)
                                .text = String.format(
                                pointsTitle, formattedPoints.format(
                                    animation
                                        .animatedValue
                                )
                            )
                        }
                    } catch (e: NullPointerException) {
                        Timber.e(e)
                    }
                }
            }
            // Linear interpolation rounded to the nearest Long. Counting from 1000 to 1500 at
            // fraction 0.4 gives 1000 + 500 × 0.4 = 1200; counting from 1500 down to 1000 at 0.4
            // gives 1500 − 500 × 0.4 = 1300. The branch only sets the sign of the step.
            animatePoints.setEvaluator(TypeEvaluator<Long> { fraction, startValue, endValue ->
                if (endValue >= startValue) {
                    (startValue + (endValue - startValue) * fraction).roundToLong()
                } else {
                    (startValue - (startValue - endValue) * fraction).roundToLong()
                }
            })
            animatePoints.duration = 1000
            animatePoints.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Records the target so the next balance compares against the shown value, and
                // only then hands the balance to MainActivity. The Velocity path instead sends it
                // immediately.
                override fun onAnimationEnd(animation: Animator) {
                    storedPoints = points
                    if (activity != null) (activity as MainActivity).setPointsBalanceResponse(points)
                }

                // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled count
                // still stores the target points.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatePoints.start()
        } catch (e: IllegalStateException) {
            // Fallback path: it skips the count and writes the final formatted points, the stored
            // value and the MainActivity balance in one step.
            Timber.e(e)
            try {
                if (null != view!!.findViewById<TextView>(R.id.memberPoints)) {
                    val formattedPoints = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
                    val pointsFormat = this.getString(R.string.home_member_points)
                    view!!.findViewById<TextView>(R.id.memberPoints).text =
                        String.format(pointsFormat, formattedPoints.format(points))
                    storedPoints = points
                    (activity as MainActivity).setPointsBalanceResponse(points)
                }
            } catch (nullPointerException: NullPointerException) {
                Timber.e(nullPointerException)
            }
        }
    }

    /**
     * Only the Velocity sign-in request code is handled, and resultCode is not checked, so the
     * presenter is told sign-in completed whether the activity finished or was backed out of.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_VELOCITY_SIGN_IN) {
            presenter.onVelocitySignInComplete()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun logFacebookAnalyticsEvent(tag: String) {
        // Logs an event named by tag through a logger bound to the hosting activity.
        AppEventsLogger.newLogger(requireActivity()).logEvent(tag)
    }

    /**
     * Sets the toolbar style for the current scroll position first, then switches it only when the
     * scroll crosses the threshold. With a limit of 200, scrolling from 150 to 250 gives the
     * standard toolbar, 250 to 150 gives the max toolbar, and 180 to 190 changes nothing. A
     * position exactly at 200 counts as neither until it is left.
     */
    override fun showSydarexMaxMemberSection() {
        setupInitialToolbarDisplayForMaxMember()
        requireView().findViewById<SmoothNestedScrollView>(R.id.nestedScroll).setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY < toolbarChangeScrollLimit && oldScrollY >= toolbarChangeScrollLimit) {
                    updateToMaxToolbar()
                }
                if (scrollY > toolbarChangeScrollLimit && oldScrollY <= toolbarChangeScrollLimit) {
                    updateToStandardToolbar()
                }
            }
        )

        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.VISIBLE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility = View.GONE

        // Max members get white text over a gradient background. showSydarexStandardMemberSection
        // restores the standard colours.
        standardMemberSection.findViewById<TextView>(R.id.memberName).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        standardMemberSection.findViewById<TextView>(R.id.memberPoints).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        standardMemberSection.findViewById<TextView>(R.id.memberSydarexDollars).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))

        // The gradient is set on the whole pager, so it sits behind every page, not only the
        // member page.
        requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel).background = ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_sydarex_max)
    }

    /**
     * Swaps the scroll listener for a no-op, so the toolbar stops switching but keeps whatever
     * style it last had. It also restores the text colours and background that the max section
     * changed.
     */
    override fun showSydarexStandardMemberSection() {
        requireView().findViewById<SmoothNestedScrollView>(R.id.nestedScroll)
            .setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> })

        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.VISIBLE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility =
            View.GONE

        standardMemberSection.findViewById<TextView>(R.id.memberName).setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.sydarexDarkGrey)
        )
        standardMemberSection.findViewById<TextView>(R.id.memberPoints).setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.app_color_primary_dark)
        )
        standardMemberSection.findViewById<TextView>(R.id.memberSydarexDollars).setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.sydarexDarkGrey)
        )

        // The card-dollars text is recoloured only while its row is shown;
        // showCardSydarexDollarBalance controls that row.
        if (standardMemberSection.findViewById<LinearLayout>(R.id.memberCardSydarexDollarsLayout).visibility == View.VISIBLE) {
            standardMemberSection.findViewById<TextView>(R.id.memberCardSydarexDollarsText).setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.app_color_primary_dark)
            )
        }
        requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel).background = ContextCompat.getDrawable(requireActivity(), R.drawable.member_section_background)
    }

    /**
     * Shows the error view in place of the content and loader. Its retry button triggers the same
     * refresh as a pull.
     */
    override fun showStandardMemberSectionError() {
        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility =
            View.GONE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.VISIBLE

        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError)
            .setOnRefreshClickListener {
                presenter.onSwipeToRefresh()
            }
    }

    /**
     * Identical to the standard error state, because both max and standard members use
     * standardMemberSectionView.
     */
    override fun showSydarexMaxMemberSectionError() {
        val standardMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView)
        standardMemberSection.findViewById<ConstraintLayout>(R.id.memberSectionMain).visibility = View.GONE
        standardMemberSection.findViewById<LottieAnimationView>(R.id.memberSectionLoading).visibility =
            View.GONE
        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.VISIBLE

        standardMemberSection.findViewById<CommonErrorView>(R.id.memberSectionError)
            .setOnRefreshClickListener {
                presenter.onSwipeToRefresh()
            }
    }

    /**
     * Hides the autosweep tile as well, so stale Velocity content is not left under the error.
     */
    override fun showVelocityMemberSectionError() {
        val velocityMemberSection = memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        velocityMemberSection.findViewById<LinearLayout>(R.id.velocityMemberSection).visibility =
            View.GONE
        velocityMemberSection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading).visibility =
            View.GONE
        velocityMemberSection.findViewById<CommonErrorView>(R.id.velocitySectionError).visibility =
            View.VISIBLE
        velocityMemberSection.findViewById<CommonErrorView>(R.id.velocitySectionError)
            .setOnRefreshClickListener { presenter.onSwipeToRefresh() }
        requireView().findViewById<VelocityAutosweepTile>(R.id.velocityAutosweepTile).hide()
    }

    /**
     * These four toggles only change which half of the single member page is visible; no pages are
     * added or removed.
     */
    override fun showStandardMemberSection() {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
            .visibility = View.VISIBLE
    }

    override fun showVelocityMemberSection() {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.velocityMemberSectionView)
            .visibility = View.VISIBLE
    }

    override fun hideStandardMemberSection() {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
            .visibility = View.GONE
    }

    override fun hideVelocityMemberSection() {
        memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.velocityMemberSectionView)
            .visibility = View.GONE
    }

    override fun hideSydarexMaxMemberPointsSection() {
        // Removes the page from the adapter using the pager itself, so the pager reflects the
        // removal.
        memberAdapter.removeView(requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel), R.id.maxPointsSection)
    }

    override fun showSydarexMaxMemberPointsSection() {
        // Adds the max-points page, which the show and hide methods for max points and their empty
        // state then look up by R.id.maxPointsSection.
        memberAdapter.addView(R.layout.view_home_max_points_section, R.id.maxPointsSection)
    }

    /**
     * Toggles only the empty message; the populated block is controlled separately by
     * showSydarexMaxPoints and hideSydarexMaxPoints, so the presenter must pair them.
     */
    override fun showSydarexMaxPointsEmptyState() {
        // Expects the page added by showSydarexMaxMemberPointsSection.
        memberAdapter.getView(R.id.maxPointsSection).findViewById<LinearLayout>(R.id.maxPointsEmptyMessage)
            .visibility = View.VISIBLE
    }

    override fun hideSydarexMaxPointsEmptyState() {
        memberAdapter.getView(R.id.maxPointsSection).findViewById<LinearLayout>(R.id.maxPointsEmptyMessage)
            .visibility = View.GONE
    }

    /**
     * All totals arrive already formatted as strings. Only the all-time label is built here, with
     * the oldest month and year inserted through a format resource.
     */
    override fun showSydarexMaxPoints(
        oldestTransactionMonthYear: String,
        allTimePointsTotal: String,
        currentMonthPointsTotal: String,
        previousMonthPointsTotal: String
    ) {

        val pointsSection = memberAdapter.getView(R.id.maxPointsSection)
        pointsSection.findViewById<ConstraintLayout>(R.id.sydarexMaxPointsPopulated).visibility = View.VISIBLE
        pointsSection.findViewById<TextView>(R.id.currentMonthTotal).text = currentMonthPointsTotal
        pointsSection.findViewById<TextView>(R.id.previousMonthTotal).text = previousMonthPointsTotal
        pointsSection.findViewById<TextView>(R.id.allTimePointsLabel).text =
            getString(R.string.all_time_points_collected, oldestTransactionMonthYear)
        pointsSection.findViewById<TextView>(R.id.allTimeTotal).text = allTimePointsTotal
    }

    override fun hideSydarexMaxPoints() {
        memberAdapter.getView(R.id.maxPointsSection)
            .findViewById<ConstraintLayout>(R.id.sydarexMaxPointsPopulated)
            .visibility = View.GONE
    }

    override fun showVelocityPointSection() {
        requireView().findViewById<VelocityAutosweepTile>(R.id.velocityAutosweepTile).show()
    }

    override fun hideVelocityPointSection() {
        requireView().findViewById<VelocityAutosweepTile>(R.id.velocityAutosweepTile).hide()
    }

    /**
     * Shows the Velocity member content and hides its loader and error view, then passes the
     * contents to the autosweep tile. The tile's visibility is left to showVelocityPointSection
     * and hideVelocityPointSection.
     */
    override fun setVelocityPointSectionViewContent(contentView: VelocityAutoSweepViewContents) {
        val velocitySection =  memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.velocityMemberSectionView)
        velocitySection.findViewById<LinearLayout>(R.id.velocityMemberSection).visibility =
            View.VISIBLE
        velocitySection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading).visibility =
            View.GONE
        velocitySection.findViewById<CommonErrorView>(R.id.velocitySectionError).visibility =
            View.GONE
        requireView().findViewById<VelocityAutosweepTile>(R.id.velocityAutosweepTile).setViewContent(contentView)
    }

    override fun showWelcomeOfferOnbaordingSection() {
        requireView().findViewById<WelcomeOfferOnboardingTileV2>(R.id.welcomeOfferTile).show()
    }

    override fun hideWelcomeOfferOnbaordingSection() {
        requireView().findViewById<WelcomeOfferOnboardingTileV2>(R.id.welcomeOfferTile).hide()
    }


    override fun showVelocitySignInSection() {
        // Adds the sign-in page that showVelocitySignInDetails later fills in and
        // hideVelocitySignInSection removes.
        memberAdapter.addView(R.layout.view_home_signin_velocity_member_section, R.id.signInVelocityMemberSection)
    }

    /**
     * Adds the sign-in page and leaves only its token-expired block visible; of the four blocks,
     * exactly one is shown. Null title, body or button text reach TextView.setText as null, which
     * displays as empty.
     */
    override fun showVelocityTokenExpiredError(title: String?, body: String?, buttonTitle: String?) {
        memberAdapter.addView(R.layout.view_home_signin_velocity_member_section, R.id.signInVelocityMemberSection)

        val velocitySignInSection: View = memberAdapter.getView(R.id.signInVelocityMemberSection)

        velocitySignInSection.findViewById<ConstraintLayout>(R.id.velocityTokenExpiredErrorSection).visibility =
            View.VISIBLE
        velocitySignInSection.findViewById<ConstraintLayout>(R.id.velocitySignInSection).visibility = View.GONE
        velocitySignInSection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading).visibility =
            View.GONE
        velocitySignInSection.findViewById<LinearLayout>(R.id.velocityGenericErrorSection).visibility =
            View.GONE
        velocitySignInSection.findViewById<TextView>(R.id.tokenExpiredTitle).text = title
        velocitySignInSection.findViewById<TextView>(R.id.tokenExpiredDescription).text = body
        velocitySignInSection.findViewById<Button>(R.id.tokenExpiredActionButton).text = buttonTitle
        velocitySignInSection.findViewById<Button>(R.id.tokenExpiredActionButton).setOnClickListener {
            // Here the button restarts sign-in, while the generic error's button below calls
            // onRefreshVelocitySignIn.
            presenter.onVelocitySignIn()
        }
    }

    /**
     * Mirrors the token-expired state with the generic-error block. Each null argument here falls
     * back to a string resource instead of showing empty text.
     */
    override fun showVelocitySignInGenericError(
        title: String?,
        body: String?,
        buttonTitle: String?
    ) {
        memberAdapter.addView(R.layout.view_home_signin_velocity_member_section, R.id.signInVelocityMemberSection)
        val velocitySignInSection: View = memberAdapter.getView(R.id.signInVelocityMemberSection)

        velocitySignInSection.findViewById<LinearLayout>(R.id.velocityGenericErrorSection).visibility = View.VISIBLE
        velocitySignInSection.findViewById<ConstraintLayout>(R.id.velocityTokenExpiredErrorSection).visibility =
            View.GONE
        velocitySignInSection.findViewById<ConstraintLayout>(R.id.velocitySignInSection).visibility = View.GONE
        velocitySignInSection.findViewById<LottieAnimationView>(R.id.velocitySectionLoading).visibility =
            View.GONE
        velocitySignInSection.findViewById<TextView>(R.id.velocityGenericErrorTitle).text =
            title ?: getString(R.string.velocity_sign_in_generic_error_title)
        velocitySignInSection.findViewById<TextView>(R.id.velocityGenericErrorText).text =
            body ?: getString(R.string.velocity_sign_in_generic_error_body)
        velocitySignInSection.findViewById<Button>(R.id.velocityGenericErrorActionButton).text =
            buttonTitle ?: getString(R.string.velocity_sign_in_generic_error_button)
        velocitySignInSection.findViewById<Button>(R.id.velocityGenericErrorActionButton).setOnClickListener {
            presenter.onRefreshVelocitySignIn()
        }
    }

    override fun showCardSydarexDollarBalance(dollarBalance: BigDecimal) {
        // compareTo is used rather than equals so that scale is ignored: a balance of 0.00 counts
        // as zero and hides the row, whereas equals would treat 0.00 and 0 as different.
        if (dollarBalance.compareTo(BigDecimal.ZERO) != 0) {
            val standardMemberSection: View =
                memberAdapter.getView(ReleaseR.id.memberSection).findViewById<View>(R.id.standardMemberSectionView)
            val formattedBalance: String =
                NumberFormat.getCurrencyInstance(SydarexLocale.Australia.locale)
                    .format(dollarBalance)

            standardMemberSection.findViewById<LinearLayout>(R.id.memberCardSydarexDollarsLayout)
                .visibility =
                View.VISIBLE

            standardMemberSection.findViewById<TextView>(R.id.memberCardSydarexDollarsText).text =
                boldText(
                    standardMemberSection.context,
                    this.getString(R.string.home_member_card_sydarex_dollars, formattedBalance),
                    formattedBalance,
                    R.style.MemberCardRedeemableCardDollar
                )

            standardMemberSection.findViewById<LinearLayout>(R.id.memberCardSydarexDollarsLayout)
                .setOnClickListener {
                    // Passes the already formatted currency string on, so the receiver shows
                    // exactly what the row shows.
                    presenter.onCardSydarexDollarsClicked(formattedBalance)
                }
        } else hideCardSydarexDollarBalance()
    }

    override fun hideCardSydarexDollarBalance() {
        memberAdapter.getView(ReleaseR.id.memberSection)
            .findViewById<View>(R.id.standardMemberSectionView).findViewById<LinearLayout>(R.id.memberCardSydarexDollarsLayout).visibility = View.GONE
    }

    override fun hideVelocitySignInSection() {
        memberAdapter.removeView(requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel), R.id.signInVelocityMemberSection)
    }

    /**
     * Adds the signed-in page and wires its link to the presenter. showVelocityAccountDetails
     * fills in the text afterwards.
     */
    override fun showVelocityAccountDetailsSection() {
        memberAdapter.addView(
            R.layout.view_home_signed_in_velocity_member_details_section,
            R.id.signedInVelocityMemberSection
        )

        memberAdapter.getView(R.id.signedInVelocityMemberSection)
            .findViewById<TextView>(R.id.velocityLink).setOnClickListener {
                presenter.onVisitVelocityAppClicked()
            }
    }

    override fun hideVelocityAccountDetailsSection() {
        memberAdapter.removeView(requireView().findViewById<WrapHeightViewPager>(R.id.memberCarousel), R.id.signedInVelocityMemberSection)
    }

    /**
     * Each server string in velocitySignedIn carries a placeholder that is replaced with a
     * locale-grouped number. For example, a creditStatus of 1500 is inserted as "1,500" where the
     * locale groups with commas.
     */
    override fun showVelocityAccountDetails(
        velocitySignedIn: VelocitySignedIn,
        creditStatusTitle: String,
        velocityPointsBalance: Long,
        creditStatus: Long
    ) {
        val velocityAccountSection: View = memberAdapter.getView(R.id.signedInVelocityMemberSection)

        velocityAccountSection.findViewById<TextView>(R.id.title).text = velocitySignedIn.headerTitle
        velocityAccountSection.findViewById<TextView>(R.id.velocityLink).text =
            velocitySignedIn.linkText

        velocityAccountSection.findViewById<TextView>(R.id.velocityPointBalanceTitle).text =
            velocitySignedIn.pointsBalanceTitle
        velocityAccountSection.findViewById<TextView>(R.id.statusCreditTitle).text =
            creditStatusTitle

        val formattedVelocityPointBalance: String =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
                .format(velocityPointsBalance)

        velocityAccountSection.findViewById<TextView>(R.id.velocityPointBalance).text =
            velocitySignedIn.velocityPointsBalance.replace(
                this.getString(R.string.velocity_ff_points_balance_placeholder),
                formattedVelocityPointBalance
            )

        val formattedStatusCredit: String =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
                .format(creditStatus)

        velocityAccountSection.findViewById<TextView>(R.id.statusCredit).text =
            velocitySignedIn.velocityStatusCredits.replace(
                this.getString(R.string.velocity_ff_status_credit_placeholder),
                formattedStatusCredit
            )
    }

    /**
     * Expects the sign-in page added by showVelocitySignInSection; each line looks the page up
     * again by its id.
     */
    override fun showVelocitySignInDetails(title: String, body: String, buttonTitle: String) {
        memberAdapter.getView(R.id.signInVelocityMemberSection).findViewById<TextView>(R.id.title).text = title
        memberAdapter.getView(R.id.signInVelocityMemberSection).findViewById<TextView>(R.id.description).text = body
        memberAdapter.getView(R.id.signInVelocityMemberSection).findViewById<Button>(R.id.signInButton).text = buttonTitle

        memberAdapter.getView(R.id.signInVelocityMemberSection)
            .findViewById<Button>(R.id.signInButton).setOnClickListener {
                presenter.onVelocitySignIn()
            }
    }

    /**
     * Builds a new information dialog each time and passes balance, an empty title, content and
     * button text as string arguments. It is shown through MainActivity's fragment manager under a
     * fixed tag.
     */
    override fun onCardSydarexDollarsClicked(balance: String) {
        val informationFragment =
            InformationCardBalanceFragment.newInstance()

        val argsBundle = Bundle()
        argsBundle.putString("balance", balance)
        argsBundle.putString("title", "")
        argsBundle.putString(
            "content",
            this.getString(R.string.home_member_card_sydarex_dollars_information_content)
        )
        argsBundle.putString("primary_button_text", this.getString(R.string.great_got_it))
        informationFragment.arguments = argsBundle

        if (!informationFragment.isAdded)
            informationFragment.show(
                (requireActivity() as MainActivity).supportFragmentManager,
                "Loaded sydarex dollars info"
            )
    }

    override fun requestNotificationPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so on older
        // devices nothing is requested and the launcher callback never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Timber.i("requestNotificationPermissions()")
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Positions strictly below the limit get the max toolbar, and any other position gets the
     * standard one. With a limit of 200, scrollY 0 gives max and scrollY 200 gives standard.
     */
    private fun setupInitialToolbarDisplayForMaxMember() {
        if (requireView().findViewById<SmoothNestedScrollView>(R.id.nestedScroll).scrollY < toolbarChangeScrollLimit) {
            updateToMaxToolbar()
        } else updateToStandardToolbar()
    }

    /**
     * Both toolbar helpers cast the host to MainActivity, which owns the toolbar styling.
     */
    private fun updateToStandardToolbar() {
        (requireActivity() as MainActivity).setToolbarDisplayToStandard()
    }

    private fun updateToMaxToolbar() {
        (requireActivity() as MainActivity).setToolbarDisplayToSydarexMax()
    }

    override fun setUp(view: View?) {
        // nothing needed here
    }

    /**
     * KeyPath("**") matches every layer of the animation, so the colour filter tints the whole
     * loader. SRC_ATOP keeps each layer's shape and replaces its colour.
     */
    private fun updateLottieViewFilterColor(view: LottieAnimationView, @ColorRes color: Int) {
        view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(resources.getColor(color, null), PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * On API 26 and below, the target text is only bolded. Above that, a text appearance span
     * applies the given style, so an API 26 device gets plain bold while API 28 gets the full
     * style.
     */
    private fun boldText(
        context: Context,
        originalString: CharSequence,
        targetText: CharSequence,
        @StyleRes styleId: Int
    ): CharSequence {
        return if (Build.VERSION.SDK_INT <= 26) {
            ViewUtils.boldText(originalString, targetText)
        } else {
            ViewUtils.formatTextAppearanceSpan(
                context,
                originalString,
                targetText,
                styleId
            )
        }
    }

    override fun navigateToOnboarding() {
        // Opens onboarding with false as the makeIntent flag, without finishing the current
        // activity.
        startActivity(OnboardingActivity.makeIntent(requireContext(), false))
    }

    override fun navigateToVelocityDeepLink(deepLinkUri: String) {
        // Launches the deep link outside the app. If the fragment is detached, context is null and
        // the safe call skips the launch.
        context?.launchUri(deepLinkUri.toAndroidUri(), UriLaunchType.LaunchExternal)
    }

    override fun navigateToVelocitySignIn(title: String, signInUrl: String, autoCloseUrl: String) {
        // Started for a result so that onActivityResult can recognise its return by
        // REQUEST_CODE_VELOCITY_SIGN_IN and notify the presenter.
        startActivityForResult(
            VelocitySignInActivity.getStartIntent(context, title, signInUrl, autoCloseUrl),
            REQUEST_CODE_VELOCITY_SIGN_IN
        )
    }

    override fun navigateToGrantPermissions() {
        startActivity(GrantPermissionsActivity.makeIntent(requireActivity()))
    }

    /**
     * Reports whether the user has allowed notifications for the app, which the presenter can use
     * before asking for the permission. The host is cast to MainActivity first.
     */
    override fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(requireActivity() as MainActivity)
            .areNotificationsEnabled()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()

        /**
         * Used both to start the Velocity sign-in activity and to match its result in
         * onActivityResult.
         */
        private const val REQUEST_CODE_VELOCITY_SIGN_IN = 1010
    }
}
