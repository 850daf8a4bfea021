/*
 * Decides whether a redirect URL counts as a successful sign-in by checking it against the
 * expected success URL.
 */
package com.dorredor.android.sydarex.domain.velocity.usecase

import android.net.Uri

import javax.inject.Inject

class IsVelocitySignInSuccessfulUseCase @Inject constructor() {
  fun execute(
    redirectUrl: String,
    successUrl: String
  ): Boolean {
    val successUri = Uri.parse(successUrl)
    val redirectUri = Uri.parse(redirectUrl)
    // Each query parameter on the success URL must appear on the redirect with an equal value, and
    // a parameter missing from the redirect reads as null and fails; extra redirect parameters are
    // ignored.
    successUri.queryParameterNames.forEach { name ->
      if (redirectUri.getQueryParameter(name) != successUri.getQueryParameter(name)) return false
    }
    return successUri.authority == redirectUri.authority
  }
}
