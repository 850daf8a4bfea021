/*
 * Builds a Google Wallet save-pass link by POSTing for a token through Retrofit and putting a
 * fixed base in front of it.
 */
package com.dorredor.android.sydarex.datalayer.wallet

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.domain.wallet.WalletRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.POST

class WalletService @Inject constructor(
    accessRetrofit: Retrofit,
) : WalletRepository {
    private val client = accessRetrofit.create(WalletClient::class.java)

    /**
     * Appends the returned string directly after the constant prefix with no separator or
     * escaping, so a token abc yields the prefix followed by abc. Because
     * mapErrorToDomainException is applied last, it converts errors from the request and from the
     * mapping alike.
     */
    override fun getSaveGoogleWalletUrl() =
        client
            .getGoogleWalletJWTToken()
            .cacheAndThreadSafely()
            .map { "$GOOGLE_WALLET_PASS_URL$it" }
            .mapErrorToDomainException()

    private interface WalletClient {
        @POST("digital/flybuysappbff/v1/passes/me/save/googlepass")
        fun getGoogleWalletJWTToken(): Single<String>
    }

    private companion object {
        const val GOOGLE_WALLET_PASS_URL = "https://pay.google.com/gp/v/save/"
    }
}
