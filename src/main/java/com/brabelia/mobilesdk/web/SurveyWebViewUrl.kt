/*
 * Holds a signed survey URL with the auth token to send alongside it.
 */
package com.brabelia.mobilesdk.web

class SurveyWebViewUrl(
        val url: String,
        val token: String
)
