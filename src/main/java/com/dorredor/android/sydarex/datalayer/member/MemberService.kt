/*
 * Implements the member repository over a Retrofit REST client, covering profile fetches and
 * patches, email and mobile verification, and per-field digital-data flags. Profile reads and
 * writes feed a BehaviorSubject of Resource<Member>, which getMember exposes and
 * getLastKnownMember samples, and the card number and first name are also copied into
 * MemberDataStore. Outside the Stub environment, calls that change identity data block on
 * SydarexIdentity.forceRefreshCredentials once the server accepts them, and a failed refresh shows
 * up as Resource.error(null) on the subject. Mobile verification keeps state: sendVerificationCode
 * must succeed before verifyMobileNumber or resendVerificationCode, which reuse the reference it
 * stores.
 */
package com.dorredor.android.sydarex.datalayer.member

import android.annotation.SuppressLint

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.RefreshCredentialsCallback

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.common.model.PatchRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapEmailToVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapGenderToPatchRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapMemberResponseToDomain
import com.dorredor.android.sydarex.datalayer.member.mapper.mapMobileNumberToVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapPostalAddressToPatchRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapResidentialAddressToPatchRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapSurnameToPatchRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapToCompleteVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapToUpdateEmailRequest
import com.dorredor.android.sydarex.datalayer.member.model.CompleteMobileVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataApp
import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataNotifications
import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataScan
import com.dorredor.android.sydarex.datalayer.member.model.MemberResponse
import com.dorredor.android.sydarex.datalayer.member.model.MemberVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.model.MemberVerificationResponse
import com.dorredor.android.sydarex.datalayer.member.model.UpdateEmailRequest
import com.dorredor.android.sydarex.datalayer.member.model.UpdateMemberAppDigitalDataRequest
import com.dorredor.android.sydarex.datalayer.member.model.UpdateMemberNotificationsDigitalDataRequest
import com.dorredor.android.sydarex.datalayer.member.model.UpdateMemberScanDigitalDataRequest
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.domain.member.model.Member

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.runBlocking

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each public call returns an Rx type built from a MemberClient request, passed through
 * cacheAndThreadSafely and mapErrorToDomainException, so the HTTP request goes out only when the
 * caller subscribes.
 */
@SuppressLint("CheckResult")
class MemberService constructor(
    retrofit: Retrofit,
    private val memberDataStore: MemberDataStore,
) : MemberRepository {

    /**
     * Retrofit builds the implementation of the private MemberClient interface at construction, so
     * the base URL and converters come from the injected Retrofit instance.
     */
    private val client = retrofit.create(MemberClient::class.java)

    /**
     * Set only by sendVerificationCode's success handler and read by verifyMobileNumber and
     * resendVerificationCode. Reading this lateinit property before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verificationReferenceNumber: String
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber. It holds nothing until
     * the first fetch or patch, so getLastKnownMember returns null until then.
     */
    internal var memberSubject: BehaviorSubject<Resource<Member>> = BehaviorSubject.create()

    /**
     * When false, isMemberEmailVerified reports true whatever the member's email state is.
     */
    private var requireEmailVerification = true

    /**
     * Adapts two lambdas to the RefreshCredentialsCallback interface, forwarding onSuccess and
     * onError to them unchanged.
     */
    private fun refreshCredentialsCallback(
        onSuccessAction: () -> Unit,
        onErrorAction: (error: AuthenticationException) -> Unit
    ): RefreshCredentialsCallback =
        object : RefreshCredentialsCallback {
            override fun onSuccess() = onSuccessAction()
            override fun onError(exception: AuthenticationException) = onErrorAction(exception)
        }

    override fun getLastKnownMember(): Resource<Member>? {
        return memberSubject.value
    }

    /**
     * Observers attach to the current subject instance. clearMemberDetails swaps in a new
     * instance, so a stream obtained earlier receives nothing it emits afterwards.
     */
    override fun getMember(): Observable<Resource<Member>> {
        return memberSubject.threadSafely()
    }

    override fun fetchMemberDetails(): Single<Member> {
        // Subscribing emits loading carrying the previous member, if any. For example, with
        // success(m1) on the subject, a fetch emits loading(m1), then success(m2) or error(m1), so
        // the UI keeps showing m1 until new data arrives.
        return client.getMember()
            .map(::mapMemberResponseToDomain)
            .doOnSubscribe { memberSubject.onNext(Resource.loading(memberSubject.value?.value)) }
            .doOnSuccess { member ->
                memberDataStore.apply {
                    // Kept in the data store so getSydarexNumber and getStoredFirstName work even
                    // when memberSubject holds no member.
                    memberCardNumber = member.sydarexNumber
                    firstName = member.firstName
                }
                memberSubject.onNext(Resource.success(member))
            }
            .doOnError { memberSubject.onNext(Resource.error(memberSubject.value?.value)) }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun isMemberEmailVerified(): Boolean {
        return if (requireEmailVerification) {
            // Returns false when no member has been loaded, when the email is null, or when it is
            // unverified.
            getLastKnownMember()?.value?.email?.isVerified ?: false
        } else true
    }

    override fun setEmailVerificationRequired(value: Boolean) {
        requireEmailVerification = value
    }

    override fun getStoredFirstName(): String? {
        return memberDataStore.firstName
    }

    override fun saveSurname(firstname: String, surname: String): Completable {
        // The mapper turns both names into one PatchRequest, which patchMember sends as a
        // single-element JSON Patch list.
        return mapSurnameToPatchRequest(firstname, surname).patchMember()
    }

    override fun saveGender(gender: Gender): Completable {
        return mapGenderToPatchRequest(gender).patchMember()
    }

    override fun updateEmail(email: String): Completable {
        return client.updateEmail(mapToUpdateEmailRequest(email))
            .doOnComplete {
                // In the Stub environment the email update completes without refreshing
                // credentials.
                if (SharedConfiguration.environment != Environment.Stub) {
                    // runBlocking holds the completion callback until the refresh finishes. An
                    // exception is caught, so the Completable still completes and the failure only
                    // reaches memberSubject.
                    runBlocking {
                        try {
                            SydarexIdentity.forceRefreshCredentials()
                        } catch (e: Exception) {
                            memberSubject.onNext(Resource.error(null))
                        }
                    }
                }
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun saveResidentialAddress(address: Address): Completable {
        return mapResidentialAddressToPatchRequest(address).patchMember()
    }

    override fun savePostalAddress(address: Address): Completable {
        return mapPostalAddressToPatchRequest(address).patchMember()
    }

    private fun PatchRequest.patchMember(): Completable {
        // The PATCH endpoint takes a list of operations, so the single request is wrapped with
        // listOf. The default Content-Type argument marks the body as JSON Patch.
        return client.updateMember(listOf(this))
            .map(::mapMemberResponseToDomain)
            .doOnSuccess { member ->
                if (SharedConfiguration.environment != Environment.Stub) {
                    // The patched member is published only after the credential refresh returns.
                    // If the refresh throws, observers get error(null) rather than the server's
                    // updated member, yet the returned Completable still completes.
                    runBlocking {
                        try {
                            SydarexIdentity.forceRefreshCredentials()
                            memberSubject.onNext(Resource.success(member))
                        } catch (e: Exception) {
                            memberSubject.onNext(Resource.error(null))
                        }
                    }
                } else {
                    // In the Stub environment there is no refresh, so the server response is
                    // published straight away.
                    memberSubject.onNext(Resource.success(member))
                }
            }
            .cacheAndThreadSafely()
            .ignoreElement()
            .mapErrorToDomainException()
    }

    override fun getSydarexNumber(): String? {
        return memberDataStore.memberCardNumber
    }

    override fun resendEmailVerification(): Completable {
        // The verification request carries no argument, and the update=true query is added by the
        // client's default parameter. The response is discarded, so no reference is stored for
        // email verification.
        return client.sendMemberVerification(mapEmailToVerificationRequest())
            .cacheAndThreadSafely()
            .ignoreElement()
            .mapErrorToDomainException()
    }

    override fun sendVerificationCode(mobileNumber: String): Completable {
        return client.sendMemberVerification(mapMobileNumberToVerificationRequest(mobileNumber))
            .cacheAndThreadSafely()
            .doOnSuccess { response -> verificationReferenceNumber = response.reference!! }
            .ignoreElement()
            .mapErrorToDomainException()
    }

    override fun verifyMobileNumber(verificationCode: String): Completable {
        // Uses the reference from the last sendVerificationCode call, so a new send replaces the
        // reference that this code is checked against.
        return client.completeMobileNumberVerification(
            verificationReferenceNumber,
            mapToCompleteVerificationRequest(verificationCode)
        )
            .doOnComplete {
                if (SharedConfiguration.environment != Environment.Stub) {
                    runBlocking {
                        try {
                            // The refresh comes before the member fetch. If the refresh throws,
                            // the fetch is skipped and error(null) is published instead.
                            SydarexIdentity.forceRefreshCredentials()

                            // The fetch's loading, success or error states go to memberSubject,
                            // not to the Completable returned here.
                            fetchMemberDetails().subscribeIgnoreResult()
                        } catch (e: Exception) {
                            memberSubject.onNext(Resource.error(null))
                        }
                    }
                }
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun resendVerificationCode(): Completable {
        // Asks the server to send a new OTP for the existing reference; the stored reference is
        // left as it is.
        return client.resendVerificationCodeToMobileNumber(verificationReferenceNumber)
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun fetchMemberAppDigitalData(): Single<MemberDigitalDataApp> {
        return client.getMemberAppDigitalData()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun updateMemberDigitalDataAppField(): Completable {
        // The request is always built with true, so this call can set the app flag but never clear
        // it. The scan and notifications updates below do the same.
        return client.updateMemberDigitalDataAppField(UpdateMemberAppDigitalDataRequest(true))
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun fetchMemberScanDigitalData(): Single<MemberDigitalDataScan> {
        // Each digital-data fetch asks for one section through the fields query in the client's
        // path.
        return client.getMemberScanDigitalData()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun updateMemberDigitalDataScanField(): Completable {
        return client.updateMemberDigitalDataScanField(UpdateMemberScanDigitalDataRequest(true))
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun fetchMemberNotificationsDigitalData(): Single<MemberDigitalDataNotifications> {
        return client.getMemberNotificationsDigitalData()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun updateMemberDigitalDataNotificationsField(): Completable {
        return client.updateMemberDigitalDataNotificationsField(
            UpdateMemberNotificationsDigitalDataRequest(
                true
            )
        )
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    /**
     * Call on sign-out. Afterwards getLastKnownMember returns null until a new fetch or patch
     * publishes a member.
     */
    override fun clearMemberDetails() {
        memberDataStore.apply {
            // Resets every stored member field, including the subscription and linked-account
            // flags, so getSydarexNumber and getStoredFirstName return null afterwards.
            memberCardNumber = null
            barCode = null
            firstName = null
            points = null
            redeemableValue = null
            isSubscribedToSydarexMax = false
            isVelocityAccountLinked = false
        }
        // A fresh subject is created because a BehaviorSubject cannot be emptied; completing the
        // old one would end it for good instead.
        memberSubject = BehaviorSubject.create()
    }

    /**
     * A leading slash in a Retrofit path resolves against the base URL's host and drops any path
     * the base URL has. The profile and digital-data calls use service prefixes, while the email
     * and verification calls start at /v1.
     */
    private interface MemberClient {
        @GET("/ms-member-profile/v1/members/me")
        fun getMember(): Single<MemberResponse>

        @PATCH("/ms-member-profile/v1/members/me")
        fun updateMember(
            @Body request: List<PatchRequest>,
            @Header(HEADER_CONTENT_TYPE) contentType: String = PATH_JSON
        ): Single<MemberResponse>

        /**
         * Returns Completable, so any response body is ignored and only the HTTP status decides
         * success.
         */
        @PUT("/v1/members/me/email")
        fun updateEmail(
            @Body request: UpdateEmailRequest
        ): Completable

        @POST("/v1/members/me/verifications")
        fun sendMemberVerification(
            @Body verificationRequest: MemberVerificationRequest,
            @Query("update") update: String = UPDATE_VALUE
        ): Single<MemberVerificationResponse>

        /**
         * The {reference} placeholder is filled from REFERENCE_NUMBER_PATH, and the two must stay
         * identical or Retrofit rejects the method.
         */
        @POST("/v1/members/me/verifications/{reference}/resend-otp")
        fun resendVerificationCodeToMobileNumber(
            @Path(REFERENCE_NUMBER_PATH) referenceNumber: String
        ): Completable

        @POST("/v1/members/me/verifications/{reference}/complete")
        fun completeMobileNumberVerification(
            @Path(REFERENCE_NUMBER_PATH) referenceNumber: String,
            @Body requestBody: CompleteMobileVerificationRequest
        ): Completable

        @GET("/ms-digital-data/v1/experience/me/digitaldata?fields=app")
        fun getMemberAppDigitalData(): Single<MemberDigitalDataApp>

        /**
         * The three PUTs share one endpoint and differ only in request body type, which selects
         * the section being updated.
         */
        @PUT("/ms-digital-data/v1/experience/me/digitaldata")
        fun updateMemberDigitalDataAppField(@Body request: UpdateMemberAppDigitalDataRequest): Completable

        @GET("/ms-digital-data/v1/experience/me/digitaldata?fields=scan")
        fun getMemberScanDigitalData(): Single<MemberDigitalDataScan>

        @PUT("/ms-digital-data/v1/experience/me/digitaldata")
        fun updateMemberDigitalDataScanField(@Body request: UpdateMemberScanDigitalDataRequest): Completable

        @GET("/ms-digital-data/v1/experience/me/digitaldata?fields=notifications")
        fun getMemberNotificationsDigitalData(): Single<MemberDigitalDataNotifications>

        @PUT("/ms-digital-data/v1/experience/me/digitaldata")
        fun updateMemberDigitalDataNotificationsField(@Body request: UpdateMemberNotificationsDigitalDataRequest): Completable
    }

    private companion object {
        const val HEADER_CONTENT_TYPE = "Content-Type"
        /**
         * The JSON Patch media type, which matches the list-of-operations body sent by
         * updateMember.
         */
        const val PATH_JSON = "application/json-patch+json"
        /**
         * A string because Retrofit sends query values as text; it becomes update=true on
         * sendMemberVerification.
         */
        const val UPDATE_VALUE = "true"
        const val QUERY_UPDATE = "update"
        const val REFERENCE_NUMBER_PATH = "reference"
    }
}
