package com.dorredor.android.sydarex.domain.access

import io.reactivex.Single
import java.net.URL

interface SingleSignOnRepository {
    val neatIdeasUrl: Single<URL>
    /**
     * Empty when nothing is cached; fetchSSOToken() obtains a fresh token.
     */
    val cachedSSOToken: String
    fun fetchSSOToken(): Single<String>
}
