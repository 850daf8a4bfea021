/*
 * Fetches the fuel docket view content over Retrofit, maps it to the domain model and publishes
 * each outcome through a BehaviorSubject that callers observe. Only a refresh pushes new states;
 * before one runs, observers see the initial idle resource. A failed refresh still publishes an
 * error resource: it carries the last loaded data if there is any, otherwise a response read from
 * the OkHttp cache, otherwise no data.
 */
package com.dorredor.android.sydarex.datalayer.fuel

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.data.cache.CachePeriod
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.fuel.mapper.mapContentViewResponseToDomain
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelDocketViewContentResponse
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketContentViewDomainResponse
import com.dorredor.android.sydarex.utils.CacheUtils
import com.dorredor.android.sydarex.utils.ServiceUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import okhttp3.Cache

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap

class FuelDocketService @Inject constructor(
  retrofit: Retrofit,
  private val cache: Cache
) : FuelDocketRepository {

  private val client: FuelDocketClient = retrofit.create(FuelDocketClient::class.java)

  /**
   * Holds the latest state, and as a BehaviorSubject it replays that state to each new subscriber,
   * so a subscriber gets the current content without waiting for a refresh.
   */
  private var fuelDocketContentViewSubject: BehaviorSubject<Resource<FuelDocketContentViewDomainResponse>> =
    BehaviorSubject.createDefault(Resource.idle())

  /**
   * The subject is updated as a side effect before the Completable completes or fails, so a failed
   * refresh leaves observers an error state while the caller still receives the mapped domain
   * exception.
   */
  override fun refreshFuelDocketContentView(isForcedRefresh: Boolean): Completable =
    client.getFuelDocketContentView(ServiceUtils.getForceRefreshHeader(isForcedRefresh)).cacheAndThreadSafely()
      .map(::mapContentViewResponseToDomain).doOnSuccess { response ->
        fuelDocketContentViewSubject.onNext(
          Resource.success(response)
        )
      }.doOnError { e ->
        val lastValue = fuelDocketContentViewSubject.value?.value
        // Data already loaded takes priority: an error that carries the last successful content
        // keeps that content available to observers.
        if (lastValue != null) {
          fuelDocketContentViewSubject.onNext(Resource.error(lastValue))
        } else {
          // Fall back to the last cached response when nothing has been loaded yet
          val cachedResponse = CacheUtils.readFromCache(
            e,
            cache,
            FuelDocketContentViewDomainResponse::class.java
          ) as? FuelDocketContentViewDomainResponse
          if (cachedResponse != null) {
            fuelDocketContentViewSubject.onNext(
              Resource.error(
                cachedResponse
              )
            )
          } else {
            // There is neither loaded nor cached data, so observers get an error that carries no
            // content.
            fuelDocketContentViewSubject.onNext(Resource.error())
          }
        }
      }.ignoreElement().mapErrorToDomainException()

  override fun getFuelDocketContentView(): Observable<Resource<FuelDocketContentViewDomainResponse>> {
    return fuelDocketContentViewSubject
  }

  /**
   * Returns true once any state carrying content has been emitted, including an error state built
   * from last loaded or cached data.
   */
  override fun isFuelDocketViewContentLoaded(): Boolean {
    return fuelDocketContentViewSubject.value?.value != null
  }

  private interface FuelDocketClient {
    @CachePeriod(minute = 60)
    @GET("digital/flybuysappbff/v1/data/viewContent?viewName=fueldocket")
    fun getFuelDocketContentView(@HeaderMap headers: Map<String, String>): Single<FuelDocketViewContentResponse>
  }
}
