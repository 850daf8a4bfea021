/*
 * Builds the domain sign-in, signed-in and error-message content from the pagination response.
 * Most text is passed through unchanged. The only derived values are the two sign-in URLs, which
 * are formed by prefixing a fixed host to the paths the response supplies. The two error texts are
 * built separately and then grouped into ErrorMessages before the final VelocityPaginationContent
 * is assembled.
 */
package com.dorredor.android.sydarex.datalayer.velocity.mapper

import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityPaginationContentResponse
import com.dorredor.android.sydarex.domain.velocity.model.CatchAllError
import com.dorredor.android.sydarex.domain.velocity.model.ErrorMessages
import com.dorredor.android.sydarex.domain.velocity.model.RefreshTokenExpiry
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPaginationContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocitySignIn
import com.dorredor.android.sydarex.domain.velocity.model.VelocitySignedIn

/**
 *Takes [VelocityPaginationContentResponse] object and maps it on / to[VelocityPaginationContent]
 *@param[response] : type[VelocityPaginationContentResponse]
 **/
fun mapVelocityPaginationContentResponseToDomain(
    response: VelocityPaginationContentResponse
): VelocityPaginationContent {
    // Both URLs are plain concatenation with no separator. A path of /signin gives the host
    // followed by /signin, while a path without a leading slash would be joined straight onto the
    // host name.
    val velocitySignInResponse = VelocitySignIn(
        headerTitle = response.velocitySignInResponse.headerTitle,
        body = response.velocitySignInResponse.body,
        buttonTitle = response.velocitySignInResponse.buttonTitle,
        signInUrl = "https://partners.example" + response.velocitySignInResponse.signInUrlPath,
        signInAutoCloseUrl = "https://partners.example" + response.velocitySignInResponse.signInAutoCloseUrlPath
    )

    // The signed-in balances are passed through as given, with no formatting or arithmetic.
    val velocitySignedInResponse = response.velocitySignedInResponse
    val velocitySignedIn = VelocitySignedIn(
        headerTitle = velocitySignedInResponse.headerTitle,
        linkUrl = velocitySignedInResponse.linkUrl,
        linkText = velocitySignedInResponse.linkText,
        pointsBalanceTitle = velocitySignedInResponse.pointsBalanceTitle,
        statusCreditTitle = velocitySignedInResponse.statusCreditTitle,
        statusCreditSingularTitle = velocitySignedInResponse.statusCreditSingularTitle,
        velocityPointsBalance = velocitySignedInResponse.velocityPointsBalance,
        velocityStatusCredits = velocitySignedInResponse.velocityStatusCredits
    )

    // The imports resolve the bare names CatchAllError and ErrorMessages to the domain package, so
    // the data-layer types of the same names are reached only through response.errorMessages.
    val refreshTokenExpiry = response.errorMessages.refreshTokenExpiry
    val refreshTokenExpiryResponse = RefreshTokenExpiry(
        header = refreshTokenExpiry.header,
        body = refreshTokenExpiry.body,
        footer = refreshTokenExpiry.footer
    )

    val catchAllError = response.errorMessages.catchAllError
    val catchAllErrorResponse = CatchAllError(
        header = catchAllError.header,
        body = catchAllError.body,
        footer = catchAllError.footer
    )

    // Both error texts must be built before this grouping, which takes them as arguments.
    val velocityErrorMessages = ErrorMessages(
        refreshTokenExpiry = refreshTokenExpiryResponse,
        catchAllError = catchAllErrorResponse
    )

    return VelocityPaginationContent(
        velocitySignIn = velocitySignInResponse,
        velocitySignedIn = velocitySignedIn,
        errorMessages = velocityErrorMessages
    )
}
