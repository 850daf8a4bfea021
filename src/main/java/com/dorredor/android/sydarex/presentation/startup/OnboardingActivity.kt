/*
 * Hosts a ViewPager whose fragments are added one by one at the presenter's request. The intent
 * extras and the back key are passed to the presenter, which decides whether to step back a page,
 * open the main screen or just finish. Through PagerOwner, pages can move the pager forward or
 * back. The page indicator stays hidden until the presenter calls showPager.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MainTabs
import kotlinx.android.synthetic.main.onboarding_activity.*
import javax.inject.Inject

class OnboardingActivity : BaseActivity(), OnboardingPresenter.Display, OnboardingPresenter.Router, PagerOwner {

    private lateinit var onboardingPagerAdapter: OnboardingPagerAdapter

    @Inject
    override lateinit var presenter: OnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.onboarding_activity)
        activityComponent.inject(this)

        onboardingPagerAdapter = OnboardingPagerAdapter(supportFragmentManager)

        // The indicator follows page changes to mark the current page. onDestroy removes this
        // listener again.
        viewPagerOnboarding.addOnPageChangeListener(onboardingPageIndicatorView)
        viewPagerOnboarding.adapter = onboardingPagerAdapter
        // The indicator stays hidden unless the presenter reports more than one screen.
        onboardingPageIndicatorView.visibility = View.GONE

        presenter.inject(this, this)
        // A missing navigation extra defaults to true. The offer id may be null. The presenter
        // reads both values when it loads screens, so they are set here first.
        presenter.onIntentReceived(
            intent.getBooleanExtra(EXTRA_PERFORM_NAVIGATION_ON_COMPLETE, true),
            intent.getStringExtra(EXTRA_OFFER_ID)
        )
    }

    override fun onMoveToNext() {
        viewPagerOnboarding.let {
            // The pager only advances when a later page exists. With a count of 3 and currentItem
            // 2, nothing happens.
            if (it.adapter != null && it.currentItem < it.adapter!!.count - 1) {
                it.currentItem += 1
            }
        }
    }

    override fun onMoveToPrevious() {
        viewPagerOnboarding.let {
            if (it.adapter != null) {
                if (it.currentItem > 0) {
                    it.currentItem -= 1
                } else {
                    // On the first page, moving back closes the activity instead of paging.
                    finish()
                }
            }
        }
    }

    override fun addVelocityOnboardingScreen(isLastPage: Boolean, navigateOnComplete: Boolean) {
        onboardingPagerAdapter.addFragment(VelocityOnboardingFragment.newInstance(isLastPage, navigateOnComplete))
    }

    override fun showPager(count: Int) {
        onboardingPageIndicatorView.visibility = View.VISIBLE
        onboardingPageIndicatorView.count = count
    }

    override fun disableSwipe() {
        viewPagerOnboarding.canScroll = false
    }

    /**
     * super is not called. The presenter decides between closing onboarding and going back a page.
     */
    override fun onBackPressed() {
        presenter.onBackPressed(viewPagerOnboarding.currentItem == 0)
    }

    override fun navigateToMainActivity(offerId: String?) {
        // A null or empty offer id, such as the "" default from makeIntent, opens the plain home
        // screen. Any other id opens the OFFERS tab with that offer.
        val intent = if (offerId.isNullOrEmpty()) {
            MainActivity.makeIntent(this)
        } else {
            MainActivity.makeIntent(this, MainTabs.OFFERS, offerId)
        }

        startActivity(intent)
        finish()
    }

    override fun navigateBackAPage() = onMoveToPrevious()

    override fun finishOnboarding() = finish()

    override fun onDestroy() {
        // The listener is detached before the presenter and the activity are torn down.
        viewPagerOnboarding.removeOnPageChangeListener(onboardingPageIndicatorView)
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Pages live in a growing list. Only the current fragment is resumed; the others stay at a
     * lower lifecycle state.
     */
    private class OnboardingPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val onboardingPages = arrayListOf<Fragment>()

        override fun getCount(): Int {
            return onboardingPages.size
        }

        override fun getItem(position: Int): Fragment {
            return onboardingPages[position]
        }

        fun addFragment(fragment: Fragment) {
            onboardingPages.add(fragment)
            // Notifying the pager lets it pick up the new count after each added page.
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_OFFER_ID = "offer_id"
        private const val EXTRA_PERFORM_NAVIGATION_ON_COMPLETE = "perform_navigation_on_complete"

        /**
         * With the defaults, the activity navigates home on completion and carries no offer.
         */
        fun makeIntent(
            context: Context,
            navigateOnComplete: Boolean = true,
            offerId: String = ""
        ) = Intent(context, OnboardingActivity::class.java).apply {
            putExtra(EXTRA_PERFORM_NAVIGATION_ON_COMPLETE, navigateOnComplete)
            putExtra(EXTRA_OFFER_ID, offerId)
        }
    }
}
