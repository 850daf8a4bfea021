/*
 * Loads the current member from MemberRepository and turns each emitted value into display calls
 * for name, gender, email and its verification state, mobile number and address. It also turns
 * button taps into Router navigation. inject must run before onPostCreate, because display and
 * router are lateinit and the first emission calls display. onPostCreate, onResume, onPause and
 * onDestroy start, resubscribe, dispose and clear one shared member subscriber.
 */
package com.dorredor.android.sydarex.presentation.member

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MY_DETAILS_STATE
import com.dorredor.android.sydarex.domain.analytics.model.UPDATE_EMAIL_SETTINGS_STATE
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat
import com.dorredor.android.sydarex.presentation.member.mapper.formatMobileNumber
import com.dorredor.android.sydarex.presentation.member.mapper.toStringRes
import javax.inject.Inject
import timber.log.Timber

class MyDetailsPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val memberRepository: MemberRepository,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase
) : Presenter {

    interface Display {

        fun setName(firstName: String, surname: String)

        fun setGender(gender: Int)

        fun setEditGenderButtonText(buttonLabel: Int)

        fun setEmailAddress(email: String)

        fun showEmailVerifiedIndicator()

        fun showEmailUnverifiedIndicator()

        fun setMobileNumber(mobile: String)

        fun setResidentialAddress(address: String)

        fun setEditAddressButtonText(text: Int)

        fun navigateToEditMobileNumber()
    }

    interface Router {

        fun navigateBack()

        fun navigateToEditName()

        fun navigateToAddGender()

        fun navigateToEditMobileNumber()

        fun navigateToUpdateAddress()

        fun navigateToSecureScreen(screen: SecureScreen, requiredAuthorization: AuthorizationMethod)
    }

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Kept as a field so the lifecycle methods act on the same subscription; only onNext is
     * supplied.
     */
    private val getMemberSubscriber = ObservableSubscriber(
        onNext = this::onMemberRefreshed
    )

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // The screen-view analytics state is tracked on each onPostCreate, not on every resume.
        getMemberSubscriber.subscribe(memberRepository.getMember())
        analyticsRepository.trackState(MY_DETAILS_STATE)
    }

    override fun onResume() {
        getMemberSubscriber.resubscribe()
    }

    override fun onPause() {
        getMemberSubscriber.dispose()
    }

    override fun onDestroy() {
        getMemberSubscriber.clear()
    }

    private fun onMemberRefreshed(member: Resource<Member>) {
        // A Resource with a null value updates nothing, so the views keep whatever they last
        // showed.
        member.value?.let {
            display.setName(it.firstName.formatName(), it.surname.formatName())
            setGender(it.gender)
            display.setEmailAddress(it.email.address)
            setEmailUnverifiedIndicator(it.email.isVerified)
            // A member with no mobile number gets an empty string, which clears any number shown
            // before.
            display.setMobileNumber(it.mobileNumber?.formatMobileNumber() ?: "")
            setResidentialAddress(it.residentialAddress)
        }
    }

    private fun setGender(gender: Gender?) {
        // toStringRes is called on a nullable Gender, so the mapper also produces a resource for
        // the missing case.
        display.setGender(gender.toStringRes())
        // No gender yet gives the "add" label; any set gender gives "edit".
        display.setEditGenderButtonText(if (gender == null) R.string.add else R.string.edit)
    }

    private fun setEmailUnverifiedIndicator(isVerified: Boolean) {
        if (isVerified) {
            display.showEmailVerifiedIndicator()
        } else {
            display.showEmailUnverifiedIndicator()
        }
    }

    private fun setResidentialAddress(address: Address?) {
        // Same pattern as gender: a null address is still formatted, and the button reads "add"
        // until an address exists.
        display.setResidentialAddress(address.toDisplayFormat())
        display.setEditAddressButtonText(if (address == null) R.string.add else R.string.edit)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * Name, gender, mobile and address taps route straight to their screens; only the email edit
     * goes through an authorization lookup first.
     */
    fun onEditNameClicked() {
        router.navigateToEditName()
    }

    fun onAddGenderClicked() {
        router.navigateToAddGender()
    }

    fun onEditEmailClicked() {
        // Analytics is recorded before the lookup, so it is tracked even when the lookup fails.
        analyticsRepository.trackState(UPDATE_EMAIL_SETTINGS_STATE)
        // A fresh subscriber is made for each tap. On success it opens the EDIT_EMAIL secure
        // screen with the returned method. On error it only logs, leaving the user on this screen.
        SingleSubscriber<AuthorizationMethod>(
            onSuccess = { router.navigateToSecureScreen(SecureScreen.EDIT_EMAIL, it) },
            onError = { Timber.e(it) }
        ).subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
    }

    fun onEditMobileNumberClicked() {
        router.navigateToEditMobileNumber()
    }

    fun onEditAddressClicked() {
        router.navigateToUpdateAddress()
    }
}
