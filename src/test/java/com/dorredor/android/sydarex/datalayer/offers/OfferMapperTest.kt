/*
 * Checks the offer mappers on one Gson-parsed GetOffersResponse of six offers: a and b share group
 * g1, c is Activated, d is DISABLED, e is Hidden, and the last has no OfferId.
 */
package com.dorredor.android.sydarex.datalayer.offers

import com.dorredor.android.sydarex.datalayer.offers.mapper.ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME
import com.dorredor.android.sydarex.datalayer.offers.mapper.HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME
import com.dorredor.android.sydarex.datalayer.offers.mapper.mapOffersResponseToCategorisedOffers
import com.dorredor.android.sydarex.datalayer.offers.mapper.mapOffersResponseToDomain
import com.dorredor.android.sydarex.datalayer.offers.model.GetOffersResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class OfferMapperTest {

    /**
     * Builds one customer offer's JSON; a null id writes the JSON literal null, and every offer
     * gets the Grocery display category.
     */
    private fun offer(id: String?, status: String, group: String = "", hidden: Boolean = false) =
        """{"OfferId":${id?.let { "\"$it\"" }},"Status":"$status","Hidden":$hidden,"StartDate":"2020-01-01","EndDate":"2099-01-01",
           "Offer":{"GroupId":"$group","DisplayCategory":"Grocery","AppOfferTitle":"Offer $id"}}"""

    private val response = Gson().fromJson(
        """{"CustomerOffers":[${listOf(
            offer("a", "Available", group = "g1"),
            offer("b", "Available", group = "g1"),
            offer("c", "Activated"),
            offer("d", "DISABLED"),
            offer("e", "Available", hidden = true),
            offer(null, "Available")
        ).joinToString(",")}]}""",
        GetOffersResponse::class.java
    )

    @Test
    fun offersAreGroupedDisabledAndBrokenOnesDroppedAndHiddenOnesDisabled() {
        // Expected: a and b merge into one offer with two details, c and e stay single, and d and
        // the offer without an id are left out, in input order.
        val offers = mapOffersResponseToDomain(response, "")
        assertEquals(listOf(listOf("a", "b"), listOf("c"), listOf("e")), offers.map { offer -> offer.offerDetails.map { it.offerId } })
        // The merged offer carries its details' group id.
        assertEquals("g1", offers.first().groupId)
    }

    @Test
    fun activatedAndHiddenOffersGetTheirOwnCategories() {
        // Keys each category by display name to the ids of all its offers' details.
        val categories = mapOffersResponseToCategorisedOffers(response, "", dfdEnabled = false)
            .associate { category -> category.displayName to category.offers.flatMap { offer -> offer.offerDetails.map { it.offerId } } }
        // c and e go to the activated and hidden categories, leaving only a and b under Grocery.
        assertEquals(listOf("c"), categories[ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME])
        assertEquals(listOf("e"), categories[HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME])
        assertEquals(listOf("a", "b"), categories["Grocery"])
    }
}
