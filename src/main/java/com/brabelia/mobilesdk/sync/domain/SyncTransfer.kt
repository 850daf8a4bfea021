/*
 * Runs package downloads and respondent uploads on the IO dispatcher, using the request provider
 * of the attached SyncCore. A download that is not reported as not modified is imported, its
 * config is fetched, and the survey record is created or updated. An upload gathers a respondent's
 * stored value, responses, controls and program context into one payload. Both wrap the raw
 * request result in SyncResult, and attach must run before either is called.
 */
package com.brabelia.mobilesdk.sync.domain

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.PackageService
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.payloads.ProgramContext
import com.brabelia.mobilesdk.sync.payloads.RespondentPayload
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.HttpStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncTransfer : SyncContextHolder() {
  /**
   * This is read again from the attached context on each access, so attach must come before any
   * call.
   */
  private val requestProvider: ApiRequestProvider
    get() = syncContext.module.request

  suspend fun downloadPackage(hubId: String, programId: String, packageId: Int): SyncResult {
    return withContext(Dispatchers.IO) {
      val downloadResult = requestProvider.downloadPackage(hubId, programId, packageId)

      // A not-modified reply has no file to import, so the result is returned at once.
      if (downloadResult.statusCode == HttpStatus.NOT_MODIFIED) {
        return@withContext SyncResult(downloadResult)
      }

      val packageService = CoreContext.CoreContextAccessor.requireInstance().packages
      val fileInfo = downloadResult.toDownloadFileInfo()
      // The package id used from here on comes from the downloaded file name, not from the
      // packageId argument.
      val (_, currentPackageId) = PackageService.parseFileName(fileInfo.name)
      packageService.importPackage(fileInfo.location, hubId, programId, currentPackageId)
      val surveyConfig = packageService.fetchConfig(currentPackageId, hubId, programId)

      DbContext.DbContextHolder.getInstance().getSurvey().createOrUpdate(hubId, programId, currentPackageId, surveyConfig, false)

      return@withContext SyncResult(downloadResult)
    }
  }

  suspend fun uploadRespondent(hubId: String, programId: String, respondentId: String): SyncResult {
    return withContext(Dispatchers.IO) {
      // This only checks that the respondent exists: the value is discarded, and a missing
      // respondent throws ScriptException.
      DbContext.DbContextHolder.getInstance().getRespondent().getRespondent(
        hubId,
        programId,
        respondentId
      ) ?: throw ScriptException("Respondent is not exist: $respondentId")
      val respondentValue = DbContext.DbContextHolder.getInstance().getResponse().getRespondentValue(hubId, programId, respondentId)
      val responses = DbContext.DbContextHolder.getInstance().getResponse().getResponse(hubId, programId, respondentId)
      val responseControls = DbContext.DbContextHolder.getInstance().getResponse().getResponseControl(hubId, programId, respondentId)
      val programKey = DbContext.DbContextHolder.getInstance().getResponse().getCustomData(hubId, programId, respondentId, "programKey")
      val scenarioId = DbContext.DbContextHolder.getInstance().getResponse().getCustomData(hubId, programId, respondentId, "scenarioId")

      // This is built only when both custom values exist and scenarioId parses as a number. For
      // example, "3.7" gives scenario 3, while "abc" gives a null context.
      val programContext: ProgramContext? =
        if (programKey != null && scenarioId != null && scenarioId.toDoubleOrNull() != null) {
          ProgramContext(programKey, scenarioId.toDouble().toInt())
        } else {
          null
        }

      val respondentPayload = RespondentPayload(
        respondentValue,
        responses,
        responseControls,
        programContext,
        mutableListOf()
      )
      val uploadResult = requestProvider.uploadRespondent(hubId, programId, respondentPayload)

      return@withContext SyncResult(uploadResult)
    }
  }

}
