/*
 * Maps each fuel docket content emission to splash screen text. A successful load with a splash
 * notification supplies its fields, and any other case yields five empty strings.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketSplashViewContent
import io.reactivex.Observable
import javax.inject.Inject

class GetFuelDocketSplashContentUseCase @Inject constructor(private val fuelDocketRepository: FuelDocketRepository) {

    fun execute(): Observable<FuelDocketSplashViewContent> {
        return fuelDocketRepository.getFuelDocketContentView()
            .map { response ->
                when (response.state) {
                    Resource.ResourceState.SUCCESS -> {
                        response.value?.splashNotification?.let {
                            return@map FuelDocketSplashViewContent(title = it.title,
                                description = it.mainBody,
                                lastPageButtonTitle = it.fuelDocketButtonTitle,
                                nextPageButtonTitle = it.velocityButtonTitle,
                                imageURL = it.imageURL
                            )
                        }
                    }
                    else -> return@map FuelDocketSplashViewContent("", "", "", "", "")
                }
                // Reached only when the state is SUCCESS but the value or its splashNotification
                // is null; the lambda still needs a final result, so it returns the same empty
                // content as the else branch.
                return@map FuelDocketSplashViewContent("", "", "", "", "")
            }
    }
}
