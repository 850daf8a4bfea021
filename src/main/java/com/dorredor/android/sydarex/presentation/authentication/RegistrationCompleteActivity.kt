/*
 * Runs the screen shown after registration: a two-page pager holding an onboarding page and a
 * send-card page, plus a toolbar with back and skip controls. The activity acts only as view and
 * router for RegistrationCompletePresenter. Clicks, the address search result and back presses all
 * go to the presenter. The presenter answers through the Display methods, which toggle buttons,
 * the loading state, the address text and errors, and through the Router methods, which switch
 * pages or start other activities. Page views are reached through the pager adapter by root id, so
 * the adapter must exist before any presenter callback touches a page.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimplePagerAdapter
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.custom.NoSwipeViewPager
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class RegistrationCompleteActivity :
    BaseActivity(),
    RegistrationCompletePresenter.Display,
    RegistrationCompletePresenter.Router
{

////////////////////////////////////////////////////////////////////////////////////////////////////
//region Init
////////////////////////////////////////////////////////////////////////////////////////////////////

@Inject
override lateinit var presenter: RegistrationCompletePresenter

// Assigned in onCreate; Display methods reach page views through it, so any call before the
// assignment throws Kotlin's uninitialized-property exception.
private lateinit var registrationAdapter: SimplePagerAdapter

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_registration_complete)
    // Injection must run before presenter.inject, because the lateinit presenter has no value
    // until the component sets it.
    getActivityComponent().inject(this)
    // Hands this activity to the presenter as both its Display and its Router.
    presenter.inject(this, this)

    // Setup pager
    val adapter =
        SimplePagerAdapter(
            this
        )
    // Keep this add order in step with ONBOARDING_PAGE and SEND_CARD_PAGE, which the router
    // methods set as the pager's current item.
    adapter.addView(
        R.layout.view_registration_onboarding,
        R.id.onboardingRoot
    )
    adapter.addView(
        R.layout.view_registration_send_card,
        R.id.sendCardRoot
    )

    val pager =
        findViewById<NoSwipeViewPager>(R.id.contentPager)
    pager.adapter = adapter
    registrationAdapter = adapter

    // Onboarding page interactions
    val onboardingView = registrationAdapter.getView(R.id.onboardingRoot)
    onboardingView.findViewById<Button>(R.id.addAddressButton)
        .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onAddAddressClicked()
            }
        })
    // This button and the toolbar's skipMenuButton both call onSkipClicked, so the presenter
    // handles skip the same way from either place.
    onboardingView.findViewById<Button>(R.id.skipButton)
        .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onSkipClicked()
            }
        })

    // Send card page interactions
    val sendCardView =
        registrationAdapter.getView(R.id.sendCardRoot)
    sendCardView.findViewById<LoadingButton>(R.id.sendCardButton)
        .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onSendCardClicked()
            }
        })
    // A tap on the address field goes to the presenter rather than being handled as text entry
    // here.
    sendCardView.findViewById<EditText>(R.id.addressEditText)
        .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onAddressClicked()
            }
        })

    // Send card description with underlined clickable link
    val linkText =
        getString(R.string.send_card_clickable)
    // updateDrawState does not call the superclass, so only the underline is applied and the span
    // keeps the paint's current color instead of the link color.
    val clickableSpan =
        object : ClickableSpan() {
            override fun onClick(view: View) {
                presenter
                    .onLearnHowToSpendDollarsClicked()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = true
            }
        }
    val linkSpan =
        TextSpan(
            linkText,
            clickableSpan
        )
    val title =
        sendCardView.findViewById<SpannableTextView>(R.id.sendCardDescription)
    title.setTextSpans(
        getString(R.string.send_card_description),
        listOf(linkSpan)
    )

    // Toolbar
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    // Up navigation starts hidden, with its arrow icon set in advance, so showBackButton and
    // hideBackButton only need to flip it on or off; a null title keeps the toolbar free of the
    // activity label.
    getSupportActionBar()?.apply {
        setDisplayHomeAsUpEnabled(false)
        this.title = null
        setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
    }
    findViewById<Button>(R.id.skipMenuButton)
        .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onSkipClicked()
            }
        })
}

// Only the home item is intercepted, and even then the call still falls through to super, whose
// result is returned for every item.
override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
        android.R.id.home -> {
            presenter.onBackClicked()
        }
    }
    return super.onOptionsItemSelected(item)
}

override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
) {
    // 3001 must match the request code passed in navigateToAddressSearch; other codes and
    // cancelled results skip the presenter and go straight to super.
    if (requestCode ==
        3001 &&
        resultCode == Activity.RESULT_OK
    ) {
        // A missing extra, or one that is not an AddressSearchResult, becomes null through the
        // safe cast, and the let then does nothing.
        val result =
            data?.getSerializableExtra(
                "c9b63501-68ac-47e0-a1cb-c35f7103b0f2"
            ) as? AddressSearchResult
        result?.let {
            presenter
                .onAddAddressSearchResultReceived(it)
        }
    }
    super.onActivityResult(
        requestCode,
        resultCode,
        data
    )
}

// super is not called, so the system back press never finishes the activity by itself; the
// presenter chooses what happens, for example navigateBack.
override fun onBackPressed() {
    presenter.onBackClicked()
}

//endregion

////////////////////////////////////////////////////////////////////////////////////////////////////
//region Presenter.Display
////////////////////////////////////////////////////////////////////////////////////////////////////

override fun showBackButton() {
    getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
}

override fun hideBackButton() {
    getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
}

override fun showSkipButton() {
    findViewById<Button>(R.id.skipMenuButton)
        .visibility = View.VISIBLE
}

// GONE, not INVISIBLE, so the button also gives up its space in the toolbar layout.
override fun hideSkipButton() {
    findViewById<Button>(R.id.skipMenuButton)
        .visibility = View.GONE
}

override fun showLoading() {
    registrationAdapter.getView(R.id.sendCardRoot)
        .findViewById<LoadingButton>(R.id.sendCardButton)
        .showLoading()
}

override fun hideLoading() {
    registrationAdapter.getView(R.id.sendCardRoot)
        .findViewById<LoadingButton>(R.id.sendCardButton)
        .hideLoading()
}

// The old input error is cleared before the text is set, so a chosen address removes a message
// left by showError.
override fun showAddress(addressLine: String) {
    registrationAdapter.getView(R.id.sendCardRoot)
        .let {
            it.findViewById<TextInputLayout>(R.id.addressInputLayout)
                .error =
                null
            it.findViewById<EditText>(R.id.addressEditText)
                .setText(addressLine)
        }
}

// error is a string resource id, resolved here into the text for the address input layout.
override fun showError(error: Int) {
    registrationAdapter.getView(R.id.sendCardRoot)
        .findViewById<TextInputLayout>(R.id.addressInputLayout).error =
        getString(error)
}

// message is passed as the format argument of welcome_title; the motion layout then plays its
// transition to the end state.
override fun showWelcomeMessage(message: String) {
    findViewById<TextView>(R.id.welcomeLabel)
        .text = getString(
        R.string
            .welcome_title,
        message
    )
    findViewById<MotionLayout>(R.id.motionLayout)
        .transitionToEnd()
}

//endregion

////////////////////////////////////////////////////////////////////////////////////////////////////
//region Presenter.Router
////////////////////////////////////////////////////////////////////////////////////////////////////

override fun navigateToSendCardScreen() {
    findViewById<NoSwipeViewPager>(R.id.contentPager)
        .currentItem =
        SEND_CARD_PAGE
}

override fun navigateBack() {
    // Only returns the pager to the onboarding page; it does not close the activity.
    findViewById<NoSwipeViewPager>(R.id.contentPager)
        .currentItem =
        ONBOARDING_PAGE
}

// The slide-up animation paired with hold keeps this screen still while the search screen enters
// over it.
override fun navigateToAddressSearch() {
    startActivityForResult(
        AddressSearchActivity.makeIntent(
            this,
            true
        ), 3001
    )
    overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
}

override fun navigateToSendCardOnboardingScreen() {
    val intent = SendCardOnboardingActivity.makeIntent(this)
    startModalActivity(intent)
}

override fun navigateToConfirmSkipAddressScreen() {
    val intent = ConfirmSkipAddressActivity.makeIntent(this)
    startModalActivity(intent)
}

override fun navigateToAppOnboarding() {
    val intent = PasscodeStartActivity.makeIntent(this)
    startActivity(intent)
    // finish takes this activity off the back stack, so back from the passcode screen does not
    // return here.
    finish()
}

override fun navigateToHome() {
    val intent = MainActivity.makeIntent(this)
    startActivity(intent)
    // As in navigateToAppOnboarding, finishing keeps the user from returning to registration from
    // home.
    finish()
}

//endregion

companion object {
    private const val ONBOARDING_PAGE = 0
    private const val SEND_CARD_PAGE = 1
    fun makeIntent(context: Context) = Intent(context, RegistrationCompleteActivity::class.java)
}
}
