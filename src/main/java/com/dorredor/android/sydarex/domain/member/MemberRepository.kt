/*
 * Contract for loading and changing the signed-in member's profile. The member is available as a
 * stream through getMember and as a last-known snapshot. Each edit to name, email, mobile,
 * addresses or gender reports only success or failure. Scan, app and notification digital data
 * each pair a fetch with an update.
 */
package com.dorredor.android.sydarex.domain.member

import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataApp
import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataNotifications
import com.dorredor.android.sydarex.datalayer.member.model.MemberDigitalDataScan
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.domain.member.model.Member

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MemberRepository {

    fun getMember(): Observable<Resource<Member>>

    /**
     * Synchronous counterpart of getMember that gives one Resource instead of a stream, or null.
     */
    fun getLastKnownMember(): Resource<Member>?

    fun getStoredFirstName(): String?

    fun getSydarexNumber(): String?

    fun fetchMemberDetails(): Single<Member>

    /**
     * Takes both name parts despite its name, matching the two fields of Name.
     */
    fun saveSurname(firstname: String, surname: String): Completable

    fun setEmailVerificationRequired(value: Boolean)

    fun updateEmail(email: String): Completable

    fun resendEmailVerification(): Completable

    fun isMemberEmailVerified(): Boolean

    /**
     * Mobile verification spans three calls: this one supplies the number, and
     * resendVerificationCode and verifyMobileNumber take no number.
     */
    fun sendVerificationCode(mobileNumber: String): Completable

    fun resendVerificationCode(): Completable

    fun verifyMobileNumber(verificationCode: String): Completable

    fun saveResidentialAddress(address: Address): Completable

    fun savePostalAddress(address: Address): Completable

    fun saveGender(gender: Gender): Completable

    fun clearMemberDetails()

    /**
     * Each update...Field call takes no argument, so the value it writes is chosen by the
     * implementation.
     */
    fun fetchMemberScanDigitalData(): Single<MemberDigitalDataScan>

    fun updateMemberDigitalDataScanField(): Completable

    fun fetchMemberAppDigitalData(): Single<MemberDigitalDataApp>

    fun updateMemberDigitalDataAppField(): Completable

    fun fetchMemberNotificationsDigitalData(): Single<MemberDigitalDataNotifications>

    fun updateMemberDigitalDataNotificationsField(): Completable
}
