/*
 * Shows one splash or onboarding page whose title, description, button label and hero image the
 * presenter pushes in through showContent. onCreate reads the creation arguments and hands them to
 * the presenter. onCreateView binds this fragment to the presenter as its Display and Router, and
 * the action button's clicks go back to the presenter. The presenter then picks a route: open the
 * offers tab, move to the next page, or finish the activity.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseFragment
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MainTabs
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_fuel_docket_splash_onboarding.view.*

class FuelDocketSplashFragment :
    BaseFragment(),
    FuelDocketSplashPresenter.Display,
    FuelDocketSplashPresenter.Router {

    @Inject
    override lateinit var presenter: FuelDocketSplashPresenter

    private val picasso: Picasso = Picasso.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next step, which uses the lateinit presenter.
        activityComponent.inject(this)
        // Missing arguments fall back to false for isLastPage, true for navigateOnFinish and null
        // for offerId.
        presenter.handleArguments(
            isLastPage = arguments?.get(ARG_IS_LAST_PAGE) as Boolean? ?: false,
            navigateOnFinish = arguments?.get(ARG_NAVIGATE_ON_FINISH) as Boolean? ?: true,
            offerId = arguments?.get(ARG_OFFER_ID) as String?
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_fuel_docket_splash_onboarding, container, false).apply {
        // showContent dereferences view with !!, so the presenter should call it only after this
        // binding, while the view exists.
        presenter.inject(
            display = this@FuelDocketSplashFragment,
            router = this@FuelDocketSplashFragment
        )
        greatGotItButton.setOnClickListener {
            presenter.onActionButtonClicked()
        }
    }

    override fun showContent(
        title: String,
        description: String,
        buttonTitle: String,
        imageUrl: String
    ) {
        view!!.apply {
            textViewTitle.text = title
            textViewDescription.text = description
            greatGotItButton.text = buttonTitle
            // Picasso loads the image asynchronously and fills imageViewHero when it arrives.
            picasso.load(imageUrl).into(imageViewHero)
        }
    }

    override fun navigateToOffers() {
        // Opens MainActivity on the offers tab with the offer id from the arguments, which may be
        // null. It then finishes the host activity, so going back does not return here.
        startActivity(MainActivity.makeIntent(requireContext(), MainTabs.OFFERS, getArguments()?.get(ARG_OFFER_ID) as String?))
        requireActivity().finish()
    }

    override fun navigateToNextPage() {
        // Only a host activity that implements PagerOwner can advance. In any other host this call
        // does nothing.
        if (requireActivity() is PagerOwner) {
            (requireActivity() as PagerOwner).onMoveToNext()
        }
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {

        private const val ARG_IS_LAST_PAGE: String = "isLastPage"
        private const val ARG_NAVIGATE_ON_FINISH: String = "navigateOnFinish"
        private const val ARG_OFFER_ID: String = "offerId"

        /**
         * Values go into the arguments Bundle rather than constructor parameters, so the framework
         * can recreate the fragment with them.
         */
        fun newInstance(isLastPage: Boolean, navigateOnFinish: Boolean = true, offerId: String?): Fragment {
            return FuelDocketSplashFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_LAST_PAGE, isLastPage)
                    putBoolean(ARG_NAVIGATE_ON_FINISH, navigateOnFinish)
                    putString(ARG_OFFER_ID, offerId)
                }
            }
        }
    }
}
