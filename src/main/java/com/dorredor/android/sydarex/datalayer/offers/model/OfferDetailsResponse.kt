/*
 * Describes one offer's details as JSON fields, mapped by Gson through each SerializedName key,
 * with nested licensee and product-offer records. Nearly every outer property is nullable, so
 * callers must handle fields missing from the payload. The outer class and both nested types
 * implement Serializable, so the nested values can be serialized along with the offer. The
 * computed imageMap turns the image list into a lookup keyed by image type.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.CallToAction
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Personalisation
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults of 0, false and 9997 apply only when Kotlin code builds the object without those
 * arguments. For imageMap, associate keeps the last entry for a repeated key: two images typed
 * "banner" with URLs a and b give "banner" to b. A null images list yields an empty map, and the
 * map is rebuilt on every read.
 */
data class OfferDetailsResponse(
    @SerializedName("ActivationRequiredFlag")
    val activationRequiredFlag: Boolean?,
    @SerializedName("Terms")
    val terms: String?,
    @SerializedName("GroupId")
    val groupId: String?,
    @SerializedName("AppOfferTitle")
    val appOfferTitle: String?,
    @SerializedName("AppOfferShortDescription")
    val appOfferShortDescription: String?,
    @SerializedName("AppOfferLongDescription")
    val appOfferLongDescription: String?,
    @SerializedName("AppOfferSecondaryText")
    val appOfferSecondaryText: String?,
    @SerializedName("AppOfferSecondaryLink")
    val appOfferSecondaryLink: String?,
    @SerializedName("DisplayCategory")
    val displayCategory: String?,
    @SerializedName("DisplaySortPriority")
    val displaySortPriority: Int? = 0,
    @SerializedName("IsDigitalCoupon")
    val isDigitalCoupon: Boolean?,
    @SerializedName("IsCssOffer")
    val isCssOffer: Boolean?,
    @SerializedName("Images")
    val images: List<Image>?,
    @SerializedName("Licensees")
    val licensees: List<LicenseeResponse?>?,
    @SerializedName("CallToActions")
    val callToActions: List<CallToAction?>?,
    @SerializedName("StyleTemplate")
    val styleTemplate: String?,
    @SerializedName("Personalisations")
    val personalisations: List<Personalisation?>?,
    @SerializedName("IsProductOfferPresent")
    val isProductOfferPresent: Boolean? = false,
    @SerializedName("ProductOffer")
    val productOffer: ProductOffer?,
    @SerializedName("HorizontalSortPriority")
    val horizontalSortPriority: Int? = 9997,
) : Serializable {
    // Holds a single nullable code, and licensees may contain null entries as well as be null
    // itself.
    data class LicenseeResponse(
        @SerializedName("Code")
        val code: String?,
    ) : Serializable

    // Unlike the outer class, every property here is a non-null String, and the JSON key "TnC"
    // fills terms.
    data class ProductOffer(
        @SerializedName("ProductId")
        val productId: String,
        @SerializedName("Group")
        val group: String,
        @SerializedName("Title")
        val title: String,
        @SerializedName("PrimaryDescription")
        val primaryDescription: String,
        @SerializedName("SecondaryDescription")
        val secondaryDescription: String,
        @SerializedName("BackgroundImage")
        val backgroundImage: String,
        @SerializedName("SubTitle")
        val subTitle: String,
        @SerializedName("ProductTitle")
        val productTitle: String,
        @SerializedName("ProductDescription")
        val productDescription: String,
        @SerializedName("OfferTilesImage")
        val offerTilesImage: String,
        @SerializedName("TnC")
        val terms: String,
    ) : Serializable

    // Image type to image URL; empty when there are no images
    val imageMap: Map<String, String>
        get() = images?.associate { it.type to it.url } ?: mapOf()
}
