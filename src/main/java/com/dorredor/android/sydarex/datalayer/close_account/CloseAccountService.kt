/*
 * Implements CloseAccountRepository by sending a close-account POST through a Retrofit client
 * built from the injected instance. The reason string becomes a CloseAccountRequest body, and the
 * returned Completable passes through cacheAndThreadSafely and then mapErrorToDomainException.
 */
package com.dorredor.android.sydarex.datalayer.close_account

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.close_account.mapper.mapToCloseAccountRequest
import com.dorredor.android.sydarex.datalayer.close_account.model.CloseAccountRequest
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class CloseAccountService @Inject constructor(
  accessRetrofit: Retrofit
) : CloseAccountRepository {

  /**
   * The client is created once per service instance from the injected Retrofit.
   */
  private val accessClient = accessRetrofit.create(CloseAccountClient::class.java)

  override fun requestCloseAccount(reasonForClosure: String): Completable {
    return accessClient.requestCloseAccount(mapToCloseAccountRequest(reasonForClosure))
        .cacheAndThreadSafely()
        .mapErrorToDomainException()
  }

  private interface CloseAccountClient {

    /**
     * The path has no leading slash, so Retrofit resolves it against the injected instance's base
     * URL.
     */
    @POST("digital/flybuysappbff/v1/members/me/close")
    fun requestCloseAccount(
      @Body closeAccountRequest: CloseAccountRequest
    ): Completable
  }
}
