/*
 * Builds the endpoint URLs for sync requests. Most builders start from buildServerBaseUrl, which
 * looks the server up in the database by id and normalizes its host. They then add a path and pass
 * optional parameters to appendQuery, which URL-encodes the values and joins them onto the URL.
 * The program and survey-link URLs instead start from caller-supplied base URLs, and the program
 * URL switches to a test loader endpoint when test mode is on.
 */
package com.brabelia.mobilesdk.sync.domain

import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.DbContext
import java.net.URLEncoder

/**
 * Class with urls used for external API request.
 */
internal object ServerUrls {

  /**
   * Creates URL in format
   * `[server-url]/mobilesurveysdk/api`, with `https://` prepended when the host has no scheme
   */
  fun buildServerBaseUrl(serverId: ServerId): String {
    // The non-null assertion throws if no server is stored for this id.
    val server = DbContext.DbContextHolder.getInstance().getServer().getServer(serverId)!!
    val hostName = server.host
    if (hostName.startsWith("http://") ||
      hostName.startsWith("https://")
    ) {
      return "${hostName}/mobilesurveysdk/api"
    }

    return "https://${hostName}/mobilesurveysdk/api"
  }

  /**
   * Creates url in format
   * if not testMode: `${programUrl}`
   *
   * if testMode: `${runtimeUrl}/loader/test/program?programKey=${programKey}`
   */
  fun buildProgramUrl(programUrl: String, runtimeUrl: String, programKey: String): String {
    val queryParams: Map<String, Any>
    val url: String

    if (TriggerSDK.testMode) {
      url = "${runtimeUrl}/loader/test/program"
      queryParams = mapOf(
        "programKey" to programKey
      )
    } else {
      url = programUrl
      // An empty map makes appendQuery return programUrl unchanged.
      queryParams = mapOf()
    }

    return appendQuery(url, queryParams)
  }

  /**
   * Creates url in format `${server-url}/mobilesurveysdk/api/packages/${surveyId}?clientVersion=${clientVersion}`
   */
  fun buildPackagesUrl(clientVersion: Int, serverId: ServerId, surveyId: SurveyId): String {
    val baseUrl = buildServerBaseUrl(serverId)
    val url = "$baseUrl/packages/$surveyId"

    val params = mapOf(
      "clientVersion" to clientVersion
    )

    return appendQuery(url, params)
  }

  /**
   * Creates url in format `${server-url}/mobilesurveysdk/api/hubs/${hubId}/customData/${tableName}`
   */
  fun buildCustomDataUrl(serverId: ServerId, hubId: Long, tableName: String): String {
    val baseUrl = buildServerBaseUrl(serverId)
    return "$baseUrl/hubs/$hubId/customData/$tableName"
  }

  fun buildSdkLoaderUrl(dfRuntime: String, programKey: String): String {
    // No slash is inserted, so dfRuntime must already end with one for the result to read
    // ".../sdk-loader".
    val url = "${dfRuntime}sdk-loader"

    val params = mapOf(
      "programKey" to programKey
    )

    return appendQuery(url, params)
  }

  /**
   * Creates url in format
   * `[server-url]/mobilesurveysdk/api/websurvey/[project-id]?programKey=[program-key]&scenarioId=[scenario-id]&customData=[custom-data]`
   */
  fun buildWebSurveyUrl(serverId: ServerId, projectId: SurveyId, scenarioId: Double, programKey: String, customData: Map<String, Any>): String {
    val baseUrl = buildServerBaseUrl(serverId)
    val url = "$baseUrl/websurvey/$projectId"

    val params = mapOf(
      "programKey" to programKey,
      "scenarioId" to scenarioId,
      "customData" to ExtModuleFactory.forObject(customData).toJson()
    )

    return appendQuery(url, params)
  }

  /**
   * cfrUrl is used as the base URL directly, with no server lookup.
   */
  fun buildSurveyLinkUrl(cfrUrl: String, surveyId: SurveyId, contactId: String): String {
    val params = mapOf(
      "projectId" to surveyId,
      "contactId" to contactId
    )
    return appendQuery(cfrUrl, params)
  }

  private fun appendQuery(url: String, queryParams: Map<String, Any>): String {
    if (queryParams.isEmpty()) {
      return url
    }

    val sb = StringBuilder(url)
    // A "?" at index 0 is not treated as an existing query, so only a later "?" switches the
    // separator to "&".
    if (url.indexOf("?") > 0) {
      sb.append("&")
    } else {
      sb.append("?")
    }

    val size = queryParams.size
    // Keys are appended without encoding, while each value is converted with toString and encoded
    // as UTF-8. "&" separates entries except after the last one, e.g. {programKey=a b} appends
    // "?programKey=a+b".
    queryParams.entries.forEachIndexed { index, entry ->
      sb.append(entry.key + "=" + URLEncoder.encode(entry.value.toString(), "UTF-8"))
      if (size != index + 1) {
        sb.append("&")
      }
    }

    return sb.toString()
  }

  fun buildAuthCodeUrl(serverId: ServerId): String {
    val baseUrl = buildServerBaseUrl(serverId)
    return "$baseUrl/auth/code"
  }

  fun buildRespondentsUrl(serverId: ServerId, surveyId: SurveyId): String {
    val baseUrl = buildServerBaseUrl(serverId)
    return "$baseUrl/respondents/$surveyId"
  }

  fun buildConfigsUrl(serverId: ServerId): String {
    val baseUrl = buildServerBaseUrl(serverId)
    return "$baseUrl/configs"
  }
}
