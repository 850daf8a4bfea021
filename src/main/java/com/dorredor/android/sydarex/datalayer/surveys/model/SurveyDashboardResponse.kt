/*
 * Models a nullable list of providers, each carrying text fields, two link lists and identifiers;
 * Link and Identifiers each pair a nullable type with a url or id.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class SurveyDashboardResponse(
    val providers: List<ProviderResponse>?
) {
    /**
     * Every field is nullable, so callers must check each before use.
     */
    data class ProviderResponse(
        val name: String?,
        val type: String?,
        val urls: List<Link>?,
        val description: String?,
        val duration: String?,
        val images: List<Link>?,
        val title: String?,
        val tileInText: String?,
        val tileOutText: String?,
        val header: String?,
        val identifiers: List<Identifiers>?
    )

    data class Link(
        val type: String?,
        val url: String?
    )

    data class Identifiers(
        val id: String?,
        val type: String?
    )
}
