/*
 * Converts the auto-sweep content response into domain types in one pass. The onboarding,
 * home-view and auto-transfer sections are each read from the response and rebuilt field by field
 * into their domain counterparts, with values passed through unchanged. The auto-transfer section
 * is built last within its block, because its two nested popups and its terms-and-conditions
 * object have to exist first to be passed into its constructor. The function keeps no state
 * between calls and changes only the types that hold the values.
 */
package com.dorredor.android.sydarex.datalayer.velocity.mapper

import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityAutoSweepViewContentsResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityAutoTransferViewContentResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityHomeViewContentResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityOnboardingContentResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityPopupContentResponse
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoTransferViewContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityHomeViewContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityOnboardingContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPopupContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityTermsAndConditions

/**
 *Takes [VelocityAutoSweepViewContentsResponse] object and maps it on / to[VelocityAutoSweepViewContents]
 *@param[response] : type[VelocityAutoSweepViewContentsResponse]
 **/
fun mapVelocityAutoSweepViewContentResponseToDomain(response: VelocityAutoSweepViewContentsResponse): VelocityAutoSweepViewContents {
    // Onboarding view content
    val velocityOnboardingContent = response.velocityOnboardingContent
    // Named arguments tie each response field to the domain field of the same name, so reordering
    // either constructor's parameters cannot silently swap two texts.
    val onboardingContent = VelocityOnboardingContent(
        title = velocityOnboardingContent.title,
        mainBody = velocityOnboardingContent.mainBody,
        button = velocityOnboardingContent.button
    )
    // Home view content
    val velocityHomeViewContent = response.velocityHomeViewContent
    // The home view carries singular variants (title4Singular, autoTransferNextTitleSingular)
    // beside their plural texts; both are passed through, and no choice between them by count is
    // made here.
    val homeViewContent = VelocityHomeViewContent(
        title1 = velocityHomeViewContent.title1,
        title2 = velocityHomeViewContent.title2,
        title3 = velocityHomeViewContent.title3,
        title4 = velocityHomeViewContent.title4,
        title4Singular = velocityHomeViewContent.title4Singular,
        velocityLinkText = velocityHomeViewContent.velocityLinkText,
        velocityLinkUrl = velocityHomeViewContent.velocityLinkUrl,
        autoTransferSwitchedOnHeader = velocityHomeViewContent.autoTransferSwitchedOnHeader,
        autoTransferSwitchedOnTitle = velocityHomeViewContent.autoTransferSwitchedOnTitle,
        autoTransferSwitchedOnBody = velocityHomeViewContent.autoTransferSwitchedOnBody,
        autoTransferSwitchedOnButton = velocityHomeViewContent.autoTransferSwitchedOnButton,
        autoTransferNextHeader = velocityHomeViewContent.autoTransferNextHeader,
        autoTransferNextTitle = velocityHomeViewContent.autoTransferNextTitle,
        autoTransferNextTitleSingular = velocityHomeViewContent.autoTransferNextTitleSingular,
        autoTransferNextBody = velocityHomeViewContent.autoTransferNextBody,
        autoTransferNextButton = velocityHomeViewContent.autoTransferNextButton
    )
    // AutoTransfer view content
    val autoTransferViewContent = response.velocityAutoTransferViewContent
    // Each popup is read from the response once and held here, because both its title and its body
    // are needed below.
    val toggleOffPopUpContent = autoTransferViewContent.toggleOffPopup
    val toggleOnPopUpContent = autoTransferViewContent.toggleOnPopup
    // Only the title of the terms and conditions is carried into the domain object; nothing else
    // from that part is read.
    val termsAndConditions =
        VelocityTermsAndConditions(title = autoTransferViewContent.termsAndConditions.title)

    // The on and off popups share the VelocityPopupContent type, so only the named arguments in
    // the constructor below keep toggleOnPopup and toggleOffPopup from being swapped.
    val toggleOffPopUpContentMapper =
        VelocityPopupContent(title = toggleOffPopUpContent.title, body = toggleOffPopUpContent.body)
    val toggleOnPopUpContentMapper =
        VelocityPopupContent(title = toggleOnPopUpContent.title, body = toggleOnPopUpContent.body)
    // The popups and the terms built above are nested here, so this value can only be built after
    // them.
    val autoTransferViewContentMapper = VelocityAutoTransferViewContent(
        title = autoTransferViewContent.title,
        body = autoTransferViewContent.body,
        toggleOnPopup = toggleOnPopUpContentMapper,
        toggleOffPopup = toggleOffPopUpContentMapper,
        termsAndConditions = termsAndConditions
    )
    // The three domain sections are combined under the same names the response uses for them.
    return VelocityAutoSweepViewContents(
        velocityOnboardingContent = onboardingContent,
        velocityHomeViewContent = homeViewContent,
        velocityAutoTransferViewContent = autoTransferViewContentMapper
    )
}
