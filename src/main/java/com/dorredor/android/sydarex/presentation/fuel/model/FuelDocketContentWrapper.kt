/*
 * Turns one OfferDetails into display-ready fields for a fuel docket, computing every value once
 * in the init block so the wrapper is read-only afterwards. Two flags steer the choices.
 * isPreferenceError swaps the banner and title for error personalisations and drops the roundel
 * and OR images, while isFuelPreferencePoints picks points keys over cents keys. Product offers
 * take their text and images from productOffer and other offers from the base fields. Missing text
 * becomes an empty string, while missing URLs stay null.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.PersonalisationKey
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.presentation.offers.mapper.mapTimeLeft

class FuelDocketContentWrapper(
    val offerDetails: OfferDetails,
    val isFuelPreferencePoints:Boolean,
    val isPreferenceError: Boolean
) {
    val isProductOffer: Boolean
    val isOfferHidden: Boolean
    val isOfferActivated: Boolean
    val fuelOfferRoundelUrl:String?
    val productOfferRoundelUrl:String?
    val fuelOfferTitle:String
    val appOfferSecondaryText:String
    val primaryDescription:String
    val secondaryDescription:String
    val termsAndConditions:String
    val orImageUrl:String?
    val heroBannerUrl:String?
    val licenseeImageUrl:String?
    val productTitle:String?
    val productOfferSubtitle:String?
    val productDescription:String?
    val isSecondaryActionVisible:Boolean
    val timeLeft: String

    init {
        isProductOffer = offerDetails.isProductOffer
        isOfferHidden = offerDetails.isHidden
        isOfferActivated = offerDetails.offerStatus == OfferStatus.ACTIVATED

        // The first personalisation whose key matches the points or cents roundel wins, and the
        // value is null when none matches.
        fuelOfferRoundelUrl = if(!isPreferenceError) {
            offerDetails.personalisations.firstOrNull {
                it.key == if (isFuelPreferencePoints)
                    PersonalisationKey.DFD_PointsRoundel
                else
                    PersonalisationKey.DFD_CentsRoundel
            }?.personalisationDetails
        } else {
            null
        }

        // Error state shows the error image; otherwise the offer image or the product background
        heroBannerUrl = if (isPreferenceError) {
            offerDetails.personalisations.firstOrNull {
                it.key == PersonalisationKey.DFD_ErrorImage
            }?.personalisationDetails
        } else {
            // Product offers use productOffer's background image rather than the OFFER_IMAGE
            // entry, so a null productOffer leaves no banner.
            if(!offerDetails.isProductOffer)
                offerDetails.images.firstOrNull {
                    it.type == Image.ImageType.OFFER_IMAGE.toString()
                }?.url
            else
                offerDetails.productOffer?.backgroundImage
        }

        // The OR image exists only for product offers shown without a preference error.
        orImageUrl = if(offerDetails.isProductOffer && !isPreferenceError) {
            offerDetails.personalisations.firstOrNull {
                it.key == PersonalisationKey.DFD_OrImage
            }?.personalisationDetails
        } else {
            null
        }

        productOfferRoundelUrl = if(offerDetails.isProductOffer && !isPreferenceError)
            offerDetails.productOffer?.offerTilesImage
        else
            null

        // Although typed as nullable, the three product text fields are never null. Non-product
        // offers and a null productOffer both yield "".
        productTitle = if(!offerDetails.isProductOffer)
            ""
        else
            offerDetails.productOffer?.productTitle ?: ""

        productOfferSubtitle = if(!offerDetails.isProductOffer)
            ""
        else
            offerDetails.productOffer?.subTitle ?: ""

        productDescription = if(!offerDetails.isProductOffer)
            ""
        else
            offerDetails.productOffer?.productDescription ?: ""

        // The licensee image ignores both flags and the offer type.
        licenseeImageUrl = offerDetails.images.firstOrNull {
            it.type == Image.ImageType.LICENSE_IMAGE.toString()
        }?.url

        timeLeft = offerDetails.mapTimeLeft()

        fuelOfferTitle = if (!isPreferenceError) {
            val fuelPrefTitle =
            offerDetails.personalisations.firstOrNull {
                it.key == if (isFuelPreferencePoints)
                        PersonalisationKey.DFD_PointsTitle
                    else
                        PersonalisationKey.DFD_CentsTitle
            }?.personalisationDetails ?: ""
            // The two parts are joined with no separator. With no matching title key and a null
            // productOffer, the result is "". The product title is appended whenever productOffer
            // is present, even if isProductOffer is false.
            fuelPrefTitle + (offerDetails.productOffer?.title ?: "")
        } else {
            offerDetails.personalisations.firstOrNull {
                it.key == PersonalisationKey.DFD_ErrorTitle
            }?.personalisationDetails ?: ""
        }

        appOfferSecondaryText = offerDetails.appOfferSecondaryText ?: ""

        primaryDescription = if(offerDetails.isProductOffer)
                                    offerDetails.productOffer?.primaryDescription ?: ""
                                else
                                    offerDetails.offerDescription

        secondaryDescription =  if(offerDetails.isProductOffer)
                                            offerDetails.productOffer?.secondaryDescription ?: ""
                                        else
                                            offerDetails.offerLongDescription
        // Product terms are built as base terms, two HTML line breaks, then product terms. If
        // productOffer or its terms are null, the text still ends with the two breaks.
        termsAndConditions = if(offerDetails.isProductOffer)
                                    offerDetails.termsCondition + "<br/><br/>" +
                                            (offerDetails.productOffer?.terms ?: "")
                                else
                                    offerDetails.termsCondition
        // The secondary action depends only on propositionId being non-null, whatever the offer
        // type or error state.
        isSecondaryActionVisible = offerDetails.propositionId != null

    }


}
