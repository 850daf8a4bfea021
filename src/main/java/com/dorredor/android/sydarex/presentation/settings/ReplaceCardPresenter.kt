/*
 * Drives a replacement-card screen: on creation it fetches the member's details and, when the
 * stored postal address passes isValid, shows it and keeps it as the manual address. The view and
 * navigation come in through inject, which must run before any callback touches display or router.
 * Addresses from search or manual entry then replace the held choice. A card request first saves
 * the chosen postal address and, only once that save completes, requests the replacement and
 * refreshes the card replacement status. Each step runs through its own subscriber, and all three
 * are disposed in onDestroy.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.usecase.RequestReplacementCardUseCase
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.isValid
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat
import javax.inject.Inject
import timber.log.Timber

class ReplaceCardPresenter @Inject constructor(
    private val cardRepository: CardRepository,
    private val memberRepository: MemberRepository,
    private val requestReplacementCardUseCase: RequestReplacementCardUseCase,
    private val updatePostalAddressUseCase: UpdatePostalAddressUseCase
) : Presenter {

    /**
     * Both are lateinit, so a member fetch that succeeds before inject has run throws when it
     * reaches display.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Written only by onGetMemberDetailsSuccess, so it reflects the stored address and not later
     * edits.
     */
    var isPostalAddressValid = false
    /**
     * A search result does not clear addressManualResult, so both can be held at once;
     * updatePostalAddress then uses the search result.
     */
    var addressSearchResult: AddressSearchResult? = null
    var addressManualResult: Address? = null

    private val updateAddressSubscriber = CompletableSubscriber(::onUpdateAddressSuccess, ::onUpdateAddressFailure)
    /**
     * Fetch errors are logged and leave isPostalAddressValid false.
     */
    private val getMemberDetailsSubscriber = ObservableSubscriber<Member>(::onGetMemberDetailsSuccess, { Timber.e(it) })
    /**
     * The success callback is empty because the success UI and the status refresh run in
     * doOnComplete, set up in onUpdateAddressSuccess.
     */
    private val requestReplacementCardUseCaseSubscriber =
        CompletableSubscriber({}, ::onRequestReplacementCardError)

    override fun onPostCreate() {
        getMemberDetailsSubscriber.subscribe(memberRepository.fetchMemberDetails().toObservable())
    }

    /**
     * A fetch still in flight is kept across pause and disposed in onDestroy.
     */
    override fun onPause() {
    }

    override fun onDestroy() {
        getMemberDetailsSubscriber.dispose()
        updateAddressSubscriber.dispose()
        requestReplacementCardUseCaseSubscriber.dispose()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onAddressClicked() {
        router.navigateToAddressSearch()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onRequestCardClicked() {
        requestReplacementCard()
    }

    fun onAddressSearchResultReceived(result: AddressSearchResult) {
        this.addressSearchResult = result
        display.showAddress(result.address)
    }

    /**
     * An invalid entry drops the held manual address but leaves any search result and the shown
     * text as they are. Example: a valid stored address is loaded, then an invalid one is entered;
     * the flag stays true, so the request passes the first check, but updatePostalAddress finds
     * nothing held and shows AddressRequired.
     */
    fun onAddressReceived(result: Address) {
        val validated = result.isValid()
        when {
            validated -> {
                this.addressManualResult = result
                this.addressSearchResult = null
                display.showAddress(result.toDisplayFormat())
            }

            !validated -> {
                this.addressManualResult = null
            }
        }
    }

    // A searched address takes precedence over a manually entered one
    private fun updatePostalAddress() {
        when {
            addressSearchResult != null -> {
                updateAddressSubscriber.subscribe(
                    updatePostalAddressUseCase.execute(addressSearchResult!!)
                        .doOnSubscribe {
                            display.showLoading()
                        }
                        .doOnError {
                            display.showError(ErrorType.Generic)
                        }
                        .doAfterTerminate {
                            display.hideLoading()
                        }
                )
            }
            addressManualResult != null -> {
                updateAddressSubscriber.subscribe(
                    updatePostalAddressUseCase.execute(addressManualResult!!)
                        .doOnSubscribe {
                            display.showLoading()
                        }
                        .doOnError {
                            display.showError(ErrorType.Generic)
                        }
                        .doAfterTerminate {
                            display.hideLoading()
                        }
                )
            }
            else -> {
                display.showError(ErrorType.AddressRequired)
            }
        }
    }

    /**
     * Runs only after the address update completes, so a card is never requested against an
     * address that failed to save.
     */
    private fun onUpdateAddressSuccess() {
        requestReplacementCardUseCaseSubscriber.subscribe(
            requestReplacementCardUseCase.execute()
                .doOnSubscribe {
                    display.showLoading()
                }
                .doOnComplete {
                    display.showRequestCardSuccess()
                    // The status refresh is started and its result ignored; its outcome does not
                    // affect the success already shown.
                    cardRepository.refreshCardReplacementStatus().subscribeIgnoreResult()
                }
                .doFinally {
                    display.hideLoading()
                }
        )
    }

    private fun onUpdateAddressFailure(throwable: Throwable) {
        display.showError(ErrorType.Generic)
        Timber.e(throwable)
    }

    /**
     * An invalid stored address leaves addressManualResult untouched and shows nothing, so the
     * user must pick or enter one.
     */
    private fun onGetMemberDetailsSuccess(member: Member) {
        val address = member.postalAddress
        isPostalAddressValid = address.isValid()
        if (isPostalAddressValid) {
            this.addressManualResult = address
            display.showAddress(address.toDisplayFormat())
        }
    }

    private fun requestReplacementCard() {
        // The flag reflects the member's stored postal address; a searched or valid entered
        // address also lets the request go ahead.
        if (!isPostalAddressValid && addressSearchResult == null && addressManualResult == null) {
            display.showError(ErrorType.ValidPostalAddress)
            return
        }
        updatePostalAddress()
    }

    private fun onRequestReplacementCardError(throwable: Throwable) {
        display.showError(ErrorType.Generic)
        Timber.e(throwable)
    }

    interface Display {
        fun showError(type: ErrorType)
        fun showLoading()
        fun hideLoading()
        fun showAddress(postalAddress: String)
        fun showRequestCardSuccess()
    }

    /**
     * ValidPostalAddress comes from the early check in requestReplacementCard; AddressRequired
     * comes from updatePostalAddress when that check passed but no address is held.
     */
    enum class ErrorType {
        AddressRequired,
        ValidPostalAddress,
        Generic
    }

    interface Router {
        fun navigateToAddressSearch()
        fun navigateBack()
    }
}
