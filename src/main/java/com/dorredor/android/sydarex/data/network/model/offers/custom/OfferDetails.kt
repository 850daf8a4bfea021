/*
 * Holds everything needed to show one offer's detail view as a Serializable data class, and
 * replaces the generated toString, hashCode and equals with hand-written ones. hashCode uses a
 * subset of the fields that equals compares, so two instances that are equal always hash alike.
 * Both ignore displayCategory, the two sort priorities, termsCondition, isActivationRequired,
 * styleTemplate and personalisations.
 */
package com.dorredor.android.sydarex.data.network.model.offers.custom

import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.CallToAction
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Personalisation
import com.dorredor.android.sydarex.datalayer.offers.model.OfferDetailsResponse
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import java.io.Serializable
import java.time.Instant
import java.util.Objects

/**
 * Model which contains the information used to display the details of an offer.
 */
data class OfferDetails(
  var offerId: String,

  // != null
  var offerType: OfferType,

  var displayCategory: String,

  var displaySortPriority: Int,

  val horizontalSortPriority: Int,

  var offerStatus: OfferStatus,

  var propositionId: String?,

  // != null
  var startDate: Instant,

  // != null
  var endDate: Instant,

  var isHidden: Boolean,

  // Hero Image. Can have more than one.
  var images: List<Image>,

  var partnerCode: String?,

  var callToActions: List<CallToAction>,

  var offerDescription: String,

  var offerLongDescription: String,

  var offerTitle: String,

  var termsCondition: String,

  var daysRemaining: Int,

  var isActivationRequired: Boolean,

  var appOfferSecondaryText: String?,

  var appOfferSecondaryLink: String?,

  val styleTemplate: OfferStyleTemplate,

  val personalisations: List<Personalisation>,

  val productOffer: OfferDetailsResponse.ProductOffer?,

  val isProductOffer: Boolean
) : Serializable {

  /**
   * Prints out the details of the offer.
   *
   * @return String
   */
  override fun toString(): String {
    // Builds a multi-line dump with trimIndent. partnerCode is printed under the label licensees.
    // images, isHidden, the sort and style fields and productOffer are left out, while the fixed
    // defaultHeroUrl is included.
    return """
        OfferDetails{
           offerId='$offerId',
           offerType='$offerType',
           offerStatus='$offerStatus',
           propositionId='$propositionId',
           startDate='$startDate',
           endDate='$endDate',
           licensees='$partnerCode',
           callToActions='$callToActions',
           offerDescription='$offerDescription',
           offerLongDescription='$offerLongDescription',
           offerTitle='$offerTitle',
           termsCondition='$termsCondition',
           daysRemaining='$daysRemaining',
           appOfferSecondaryText='$appOfferSecondaryText',
           appOfferSecondaryLink='$appOfferSecondaryLink',
           personalisations='$personalisations',
           isProductOffer='$isProductOffer',
           defaultHeroUrl='$defaultHeroUrl',
        }
        """.trimIndent()
  }

  // Fixed default hero image URL.
  val defaultHeroUrl: String
    get() = "https://cdn.offers.example/web/offerspage/default-card.jpg"

  override fun hashCode(): Int {
    // Objects.hash combines the listed values in order and counts a null propositionId or
    // partnerCode as 0. Lists hash by their elements, so two offers with equal image and
    // call-to-action contents get the same hash.
    return Objects.hash(
      offerId,
      offerType,
      offerStatus,
      propositionId,
      startDate,
      endDate,
      isHidden,
      images,
      partnerCode,
      callToActions,
      offerDescription,
      offerTitle,
      daysRemaining
    )
  }

  override fun equals(other: Any?): Boolean {
    // The same reference short-circuits every field check.
    if (this === other) return true
    // A data class cannot be subclassed, so this is-check also acts as an exact type check.
    if (other !is OfferDetails) return false

    // The Boolean and Int fields are compared first as cheap mismatches. The rest use ==, which is
    // null-safe for the nullable fields and compares lists element by element.
    if (isHidden != other.isHidden) return false
    if (daysRemaining != other.daysRemaining) return false
    if (offerId != other.offerId) return false
    if (offerType != other.offerType) return false
    if (offerStatus != other.offerStatus) return false
    if (propositionId != other.propositionId) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (images != other.images) return false
    if (partnerCode != other.partnerCode) return false
    if (callToActions != other.callToActions) return false
    if (offerDescription != other.offerDescription) return false
    // offerLongDescription, the secondary text and link, isProductOffer and productOffer count for
    // equality but are not part of hashCode.
    if (offerLongDescription != other.offerLongDescription) return false
    if (appOfferSecondaryText != other.appOfferSecondaryText) return false
    if (appOfferSecondaryLink != other.appOfferSecondaryLink) return false
    if (offerTitle != other.offerTitle) return false
    if (isProductOffer != other.isProductOffer) return false
    if (productOffer != other.productOffer) return false

    // Reached only when every compared field matches. For example, two offers that differ only in
    // termsCondition or displaySortPriority are equal.
    return true
  }
}
