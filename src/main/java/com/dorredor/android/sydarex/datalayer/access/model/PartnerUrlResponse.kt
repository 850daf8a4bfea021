/*
 * Gson model that reads the JSON "tokenValue" field into a nullable authenticated partner URL.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import com.google.gson.annotations.SerializedName

data class PartnerUrlResponse(@SerializedName("tokenValue") val authenticatedPartnerUrl: String?)
