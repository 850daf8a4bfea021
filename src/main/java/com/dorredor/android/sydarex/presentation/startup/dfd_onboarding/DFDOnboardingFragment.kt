/*
 * Shows the DFD onboarding notification as swipeable pages: once the presenter's content arrives,
 * it builds a ViewPager2 adapter with one slide per content entry, sets the button texts and wires
 * skip, action and arrow clicks to the presenter. A page scroll callback shows, hides and fades
 * the skip, forward, previous and action controls as the user nears either end, and a separate
 * callback moves the page indicator. When navigateBack emits, the hosting activity is finished.
 * Both subscriptions live in one CompositeDisposable that is cleared with each view and disposed
 * with the fragment.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.observeOnMain
import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification
import com.dorredor.android.sydarex.presentation.common.BaseFragment
import com.rd.PageIndicatorView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class DFDOnboardingFragment : BaseFragment() {

    @Inject
    override lateinit var presenter: DFDOnboardingPresenter

    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance() = DFDOnboardingFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that presenter is set before onCreateView reads content and
        // navigateBack.
        activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dfd_onboarding_fragment, container, false).apply {
            setupUI(this)
            setupRouter()
        }
    }

    private fun setupUI(view: View) {
        // Everything except the indicator waits for content to succeed, so the buttons have no
        // texts or listeners until then.
        presenter.content
            .doOnSuccess { data ->
                view.findViewById<ViewPager2>(R.id.view_pager).adapter = ScreenSlidePagerAdapter(
                    fragment = this, content = (data.content))

                view.findViewById<TextView>(R.id.skip).text = data.skipButton
                view.findViewById<Button>(R.id.action).text = data.submitButton.text

                setupButtonAnimations(view)
                setupAction(view)
                setupSkip(view)
                setupArrows(view)
            }
            .subscribe()
            .addTo(disposables)

        setupIndicator(view)
    }

    private fun setupRouter() {
        presenter.navigateBack
            .observeOnMain()
            .subscribe {
                // navigateBack ends the whole hosting activity, not only this fragment.
                requireActivity().finish()
            }
            .addTo(disposables)
    }

    @VisibleForTesting
    internal fun setupSkip(view: View) = view.findViewById<TextView>(R.id.skip).setOnClickListener {
        presenter.onSkip()
    }

    @VisibleForTesting
    internal fun setupAction(view: View) = view.findViewById<Button>(R.id.action).setOnClickListener {
        presenter.onSubmit()
    }

    @VisibleForTesting
    internal fun setupArrows(view: View) {
        view.findViewById<ImageView>(R.id.forward).setOnClickListener {
            presenter.onNext()

            // The presenter hears every forward click, but the page only advances when it is not
            // the last one; with 3 pages at item 2, 2 < 2 is false and the pager stays. Without an
            // adapter the bound is -1, so it never moves.
            if (view.findViewById<ViewPager2>(R.id.view_pager).currentItem < (view.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount ?: 0) - 1) {
                view.findViewById<ViewPager2>(R.id.view_pager).currentItem = view.findViewById<ViewPager2>(R.id.view_pager).currentItem + 1
            }
        }
        view.findViewById<ImageView>(R.id.previous).setOnClickListener {
            if (view.findViewById<ViewPager2>(R.id.view_pager).currentItem > 0) {
                view.findViewById<ViewPager2>(R.id.view_pager).currentItem = view.findViewById<ViewPager2>(R.id.view_pager).currentItem - 1
            }
        }
    }

    @VisibleForTesting
    internal fun setupButtonAnimations(view: View) {
        view.findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With 4 pages, settling on position 3 hides skip and forward; at position 2 they
                // fade as 1 - positionOffset while swiping toward the last page, and fade back in
                // when swiping back.
                if (position + 1 == view.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount) {
                    view.findViewById<TextView>(R.id.skip).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.forward).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.skip).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.forward).visibility = View.VISIBLE

                    if (position + 2 == view.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount) {
                        view.findViewById<TextView>(R.id.skip).alpha = 1 - positionOffset
                        view.findViewById<ImageView>(R.id.forward).alpha = 1 - positionOffset
                    }
                }

                // Previous is transparent on page 0 and fades in with the swipe offset while
                // leaving it; from page 1 on it is fully opaque.
                if (position == 0) {
                    view.findViewById<ImageView>(R.id.previous).alpha = positionOffset
                } else {
                    view.findViewById<ImageView>(R.id.previous).alpha = 1F
                }

                // With 4 pages, action stays gone at positions 0 and 1; at position 2 it fades in
                // with the offset, mirroring skip and forward fading out, and at position 3 it
                // keeps the alpha last set.
                if (position < (view.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount ?: 0) - 2) {
                    view.findViewById<Button>(R.id.action).visibility = View.GONE
                } else {
                    view.findViewById<Button>(R.id.action).visibility = View.VISIBLE

                    if (position + 2 == view.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount) {
                        view.findViewById<Button>(R.id.action).alpha = positionOffset
                    }
                }
            }
        })
    }

    private fun setupIndicator(view: View) {
        // This is registered right away, independent of content, so the indicator follows
        // whichever adapter is attached later.
        view.findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                view.findViewById<PageIndicatorView>(R.id.indicator).setSelection(position)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared with each view and disposed when the fragment is destroyed.
        disposables.dispose()
    }

    /**
     * One slide fragment is created per Content entry; FragmentStateAdapter ties the slides' state
     * to this fragment's child fragments and lifecycle.
     */
    class ScreenSlidePagerAdapter(
        fragment: Fragment,
        private val content: List<SplashOnboardingNotification.Content>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = content.size

        override fun createFragment(position: Int): Fragment = DfdOnboardingSlideFragment.newInstance(content[position])
    }
}
