/*
 * Converts the nullable legacy token exchange DTO into the domain response, whose two tokens are
 * non-null.
 */
package com.dorredor.android.sydarex.datalayer.access.mapper

import com.dorredor.android.sydarex.datalayer.access.model.LegacyTokenExchangeResponseDto
import com.dorredor.android.sydarex.datalayer.access.model.TokenExchangeResponse
import com.dorredor.android.sydarex.datalayer.common.RequireUtil

fun mapLegacyTokenExchangeResponseDtoToDomain(responseDto: LegacyTokenExchangeResponseDto): TokenExchangeResponse {
    // Each token is passed to RequireUtil with its field name and the whole DTO, and its result
    // fills a non-null field.
    val accessToken = RequireUtil.requireNotNull(responseDto.accessToken, "accessToken", responseDto)
    val userToken = RequireUtil.requireNotNull(responseDto.userToken, "userToken", responseDto)
    // Both checks run before construction, so a response is only built once both tokens are
    // present.
    return TokenExchangeResponse(
        userToken = userToken,
        accessToken = accessToken
    )
}
