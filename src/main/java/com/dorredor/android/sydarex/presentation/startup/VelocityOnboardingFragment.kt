/*
 * Shows one onboarding page, likely hosted in a pager, and forwards its single button tap to the
 * presenter, which picks among going home, moving to the next page, or finishing. onCreate passes
 * the page arguments to the presenter before any view exists. The presenter is bound as Display
 * and Router only in onViewCreated, because the show methods need the inflated view.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseFragment
import com.dorredor.android.sydarex.ui.home.MainActivity
import javax.inject.Inject

class VelocityOnboardingFragment : BaseFragment(), VelocityOnboardingPresenter.Display, VelocityOnboardingPresenter.Router {

    @field:Inject
    override lateinit var presenter: VelocityOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        // If the bundle is absent, isLastPage falls back to false and navigateOnFinish to true. If
        // the bundle exists but lacks the navigate key, getBoolean returns false. newInstance
        // always writes both keys.
        presenter.handleArguments(
            arguments?.getBoolean(ARG_IS_LAST_PAGE, false) ?: false,
            arguments?.getBoolean(ARG_NAVIGATE_ON_FINISH) ?: true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_velocity_onboarding, container, false)
        view.findViewById<Button>(R.id.greatGotItButton).setOnClickListener {
            presenter.onActionButtonClicked()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding happens after inflation because the show methods call requireView, which throws
        // until onCreateView has returned a view.
        presenter.inject(this, this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The host activity is finished after starting home, so onboarding does not stay in the back
     * stack.
     */
    override fun navigateToHome() {
        startActivity(MainActivity.makeIntent(requireContext()))
        requireActivity().finish()
    }

    /**
     * This only advances when the host activity implements PagerOwner. Otherwise nothing happens.
     */
    override fun moveToNextPage() {
        (requireActivity() as? PagerOwner)?.onMoveToNext()
    }

    override fun finish() {
        requireActivity().finish()
    }

    /**
     * A text update is skipped when the id is not present in the inflated layout.
     */
    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.velocityOnboardingTitle)?.text = title
    }

    override fun showDescription(description: String) {
        requireView().findViewById<TextView>(R.id.velocityOnboardingDesc)?.text = description
    }

    override fun showButtonTest(buttonText: String) {
        requireView().findViewById<Button>(R.id.greatGotItButton)?.text = buttonText
    }

    companion object {
        private const val ARG_IS_LAST_PAGE = "isLastPage"
        private const val ARG_NAVIGATE_ON_FINISH = "navigateOnFinish"
        /**
         * navigateOnFinish defaults to true, so callers only pass it to keep the user from being
         * sent home on the final page.
         */
        fun newInstance(isLastPage: Boolean, navigateOnFinish: Boolean = true): Fragment {
            return VelocityOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_LAST_PAGE, isLastPage)
                    putBoolean(ARG_NAVIGATE_ON_FINISH, navigateOnFinish)
                }
            }
        }
    }
}
