/*
 * Fetches fuel onboarding and fuel offer data over Retrofit and keeps the latest mapped results in
 * BehaviorSubjects that callers observe. The refresh methods are the only writers. Each maps the
 * response to a domain model and pushes it into a subject, but only once the returned Completable
 * is subscribed, so observers see nothing until a refresh runs. Offer failures go to a separate
 * error stream, and that stream is replaced with a fresh one after each successful offer fetch.
 */
package com.dorredor.android.sydarex.datalayer.fuel

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.fuel.mapper.mapFuelOfferResponseToDomain
import com.dorredor.android.sydarex.datalayer.fuel.mapper.mapFuelOnboardingResponseToDomain
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelOfferResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelOnboardingResponse
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET

class FuelService @Inject constructor(apigeeRetrofit: Retrofit) : FuelRepository {

    private val client = apigeeRetrofit.create(FuelClient::class.java)
    private var fuelOnboardingSubject = BehaviorSubject.create<FuelOnboarding>()
    private var fuelOfferSubject = BehaviorSubject.create<FuelOffer>()
    @Volatile
    private var fuelOfferErrorSubject = BehaviorSubject.create<Throwable>()
    /**
     * Emits whichever error subject is current, and getFuelOfferError switches to the newest one
     * each time it changes.
     */
    private val fuelOfferErrorSubjects = BehaviorSubject.createDefault(fuelOfferErrorSubject)

    override fun refreshFuelOnboarding(): Completable {
        return client.getFuelOnboarding()
            .map(::mapFuelOnboardingResponseToDomain)
            .doOnSuccess { fuelOnboardingSubject.onNext(it) }
            .ignoreElement()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun getFuelOnboarding(): Observable<FuelOnboarding> {
        return fuelOnboardingSubject.threadSafely()
    }

    override fun refreshFuelOffer(): Completable {
        return client.getFuelOffer()
            .map(::mapFuelOfferResponseToDomain)
            .doOnSuccess {
                fuelOfferSubject.onNext(it)
                // Reset the error subject upon a successful pull
                synchronized(fuelOfferErrorSubjects) {
                    fuelOfferErrorSubject = BehaviorSubject.create()
                    fuelOfferErrorSubjects.onNext(fuelOfferErrorSubject)
                }
            }
            .doOnError { fuelOfferErrorSubject.onNext(it) }
            .ignoreElement()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    override fun getFuelOffer(): Observable<FuelOffer> {
        return fuelOfferSubject.threadSafely()
    }

    /**
     * Returns null until a refresh succeeds, and again after clearFuelContents.
     */
    override fun getFuelOfferValue(): FuelOffer? {
        return fuelOfferSubject.value
    }

    override fun getFuelOfferError(): Observable<Throwable> {
        return fuelOfferErrorSubjects.switchMap { it }.threadSafely()
    }

    override fun isFuelOfferPresent() = fuelOfferSubject.hasValue()

    /**
     * Replaces the subjects rather than clearing them, so anyone already subscribed stays on the
     * old subject and gets no later values; the getters must be called again.
     */
    override fun clearFuelContents() {
        fuelOnboardingSubject = BehaviorSubject.create()
        fuelOfferSubject = BehaviorSubject.create()
    }

    interface FuelClient {
        @GET("/v1/fuel/onboarding")
        fun getFuelOnboarding(): Single<FuelOnboardingResponse>

        @GET("/v1/fuel/offer")
        fun getFuelOffer(): Single<FuelOfferResponse>
    }
}
