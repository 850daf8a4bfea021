/*
 * Loads the member from MemberRepository and turns it into formatted values for a Display, while
 * click handlers turn user actions into Router navigation and analytics events. The lifecycle
 * drives the single member subscription: onPostCreate subscribes and records the screen state,
 * onResume resubscribes, onPause disposes and onDestroy clears it. inject must be called before
 * any lifecycle callback or click, since display and router are set only there.
 */
package com.dorredor.android.sydarex.presentation.member

import androidx.annotation.StringRes
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MY_DETAILS_STATE
import com.dorredor.android.sydarex.domain.analytics.model.UPDATE_EMAIL_SETTINGS_STATE
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.formatMobileNumber
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat
import javax.inject.Inject

class PersonalDetailsPresenter @Inject constructor(
        private val analyticsRepository: AnalyticsRepository,
        private val memberRepository: MemberRepository)
    : Presenter {

    interface Display {
        fun setName(firstName: String, surname: String)
        fun setGender(gender: Gender?)
        fun setEmailAddress(email: String)
        fun showEmailUnverifiedIndicator()
        fun showEmailVerifiedIndicator()
        fun setMobileNumber(mobile: String)
        fun setResidentialAddress(address: String)
        fun setEditAddressButtonText(hasAddress: Boolean)
        fun showErrorMessage(@StringRes title: Int, @StringRes message: Int)
        fun navigateToEditMobileNumber()
    }

    interface Router {
        fun navigateBack()
        fun navigateToEditName()
        fun navigateToAddGender()
        fun navigateToEditEmail()
        fun navigateToEditMobileNumber()
        fun navigateToUpdateAddress()
    }

    /**
     * Both are lateinit and set only by inject; a member update or click arriving before inject
     * throws.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    public override fun onPostCreate() {
        // The getMember observable is handed over only here; the later callbacks just resubscribe,
        // dispose or clear the same subscriber.
        getMemberSubscriber.subscribe(memberRepository.getMember())
        analyticsRepository.trackState(MY_DETAILS_STATE)
    }

    public override fun onResume() {
        getMemberSubscriber.resubscribe()
    }

    public override fun onPause() {
        getMemberSubscriber.dispose()
    }

    public override fun onDestroy() {
        getMemberSubscriber.clear()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Every emission of the member observable is passed to onMemberRefreshed.
     */
    private val getMemberSubscriber = ObservableSubscriber(::onMemberRefreshed)
    internal fun onMemberRefreshed(member: Resource<Member>) {
        val membership = member.value

        // A Resource without a value leaves every field as it was, and nothing here reports an
        // error to the user.
        if (membership != null) {
            display.setName(membership.firstName.formatName(), membership.surname.formatName())
            setGender(membership.gender)
            display.setEmailAddress(membership.email.address)
            setEmailUnverifiedIndicator(membership.email.isVerified)
            // A member without a mobile number shows an empty string instead of the text "null".
            display.setMobileNumber(membership.mobileNumber?.formatMobileNumber() ?: "")
            setResidentialAddress(membership.residentialAddress)
        }
    }

    private fun setGender(gender: Gender?) {
        display.setGender(gender)
    }

    private fun setEmailUnverifiedIndicator(isEmailVerified: Boolean) {
        // Despite the method name, true shows the verified indicator and false the unverified one.
        if (isEmailVerified)
            display.showEmailVerifiedIndicator()
        else
            display.showEmailUnverifiedIndicator()
    }

    private fun setResidentialAddress(address: Address?) {
        // The address is formatted even when null, and its presence alone picks the button label,
        // e.g. null gives the "add" label.
        display.setResidentialAddress(address.toDisplayFormat())
        display.setEditAddressButtonText(address != null)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onEditNameClicked() {
        router.navigateToEditName()
    }

    fun onAddGenderClicked() {
        router.navigateToAddGender()
    }

    fun onEditEmailClicked() {
        // Only the email editor records an analytics state, and it does so before navigating.
        analyticsRepository.trackState(UPDATE_EMAIL_SETTINGS_STATE)
        router.navigateToEditEmail()
    }

    fun onEditMobileNumberClicked() {
        router.navigateToEditMobileNumber()
    }

    fun onEditAddressClicked() {
        router.navigateToUpdateAddress()
    }
}
