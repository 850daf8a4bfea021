/*
 * Fetches single-sign-on data through a Retrofit client and keeps the latest SSO token in
 * AccessDataStore. fetchSSOToken stores each token it fetches successfully, and on any error it
 * falls back to the stored token instead of failing. neatIdeasUrl requests the partner's
 * authenticated URL and converts failures into domain exceptions.
 */
package com.dorredor.android.sydarex.datalayer.access

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.access.model.PartnerUrlResponse
import com.dorredor.android.sydarex.datalayer.access.model.SingleSignOnTokenResponse
import com.dorredor.android.sydarex.datalayer.common.RequireUtil
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository

import io.reactivex.Single

import java.net.URL

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

class SingleSignOnService(
    retrofit: Retrofit,
    private val accessDataStore: AccessDataStore
) : SingleSignOnRepository {

    /**
     * Retrofit generates the implementation of the private interface below.
     */
    private val client = retrofit.create(SingleSignOnClient::class.java)

    override fun fetchSSOToken(): Single<String> {
        return client.getSingleSignOnToken()
            .cacheAndThreadSafely()
            .map { response ->
                val tokenText = RequireUtil.requireNotNull(response.memberEcntToken, "memberEcntToken", response.javaClass)
                accessDataStore.singleSignOnToken = tokenText
                tokenText
            }
            .onErrorResumeNext { Single.just(accessDataStore.singleSignOnToken) }
    }

    /**
     * Reads the store with no request, returning whatever the last successful fetch or a migration
     * left there.
     */
    override val cachedSSOToken: String get() = accessDataStore.singleSignOnToken

    /**
     * A custom getter, so each read builds a new request chain.
     */
    override val neatIdeasUrl: Single<URL> get() {
        return client.getPartnerUrl(NEAT_IDEAS)
            .cacheAndThreadSafely()
            .map { URL(it.authenticatedPartnerUrl!!) }
            .mapErrorToDomainException()
    }

    private interface SingleSignOnClient {
        /**
         * Relative paths resolve against the Retrofit instance's base URL.
         */
        @GET(value = "digital/flybuysappbff/v1/data/member/ecntToken")
        fun getSingleSignOnToken(): Single<SingleSignOnTokenResponse>

        @GET(value = "digital/flybuysappbff/v1/data/accounts/{partner}/token")
        fun getPartnerUrl(@Path(value = "partner") partner: String): Single<PartnerUrlResponse>
    }

    private companion object {
        @Deprecated("")
        const val NEAT_IDEAS = "NEAT_IDEAS"
    }
}
