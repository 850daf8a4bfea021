/*
 * Decides whether to show the fuel docket product notification by zipping the seen flag from state
 * management with the first fuel docket content emission. When the flag is true the result is
 * ProductNotificationAlreadySeen; otherwise it carries the notification's title, body, button and
 * image.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketContentViewDomainResponse
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class GetProductNotificationDetailsUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository,
    private val stateManagementRepository: StateManagementRepository
) {

    fun execute(): Single<ProductNotificationDetailsResponse> {
        return Single.zip(
            stateManagementRepository.getHasSeenFuelDocketProductNotification(false),
            fuelDocketRepository.getFuelDocketContentView().firstOrError(),
            BiFunction { hasProductActivationBeenViewed: Boolean, fuelDocketContentView: Resource<FuelDocketContentViewDomainResponse> ->
                if (hasProductActivationBeenViewed) {
                    ProductNotificationAlreadySeen(true)
                } else {
                    // A null content value throws at !!. onErrorReturn then maps that, like a
                    // failure of either source, to ProductNotificationAlreadySeen(true), so errors
                    // give the same result as a notification already seen.
                    fuelDocketContentView.value!!.productNotification.let {
                        ProductNotificationContent(it.title, it.mainBody, it.button, it.imageURL)
                    }
                }
            })
            .onErrorReturn { ProductNotificationAlreadySeen(true) }
    }
}
